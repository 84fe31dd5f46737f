/*
 * Integer results of the USB host link. Zero means success and one means already connected. Each
 * negative value names a failure, from a missing device, permission or service to an interface or
 * endpoint problem.
 */
package com.fentavel.sdk.usb;

/**
 * Result codes of the USB host link.
 */
public class USBConstants {
    public static final int USB_STATUS_OK = 0;
    public static final int USB_HAS_CONNECTED = 1;
    public static final int USB_DEVICE_DISCONN = -1;
    public static final int USB_NO_PERMISSION = -2;
    public static final int USB_DEVICE_OPENERR = -3;
    public static final int USB_INFCOUNT_ERR = -4;
    public static final int USB_OPEN_INTERERR = -5;
    public static final int USB_NO_ENDPOINT = -6;
    public static final int USB_POINT_NULL = -7;
    public static final int USB_GET_SERVICE_FAIL = -8;
    public static final int USB_NO_USB_DEVICE = -9;
    public static final int USB_NOT_FIND_DEVICE = -10;
}
