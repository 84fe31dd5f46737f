/*
 * Finds the first attached USB device, gets permission for it, opens a connection on its first
 * interface and then writes strings to its bulk OUT endpoint as UTF-8. The constructor registers
 * usbReceiver for the permission action on API 26 and later. detectAndConnect picks a device and
 * calls requestPermission, which either opens the device at once or asks the system; the system's
 * reply arrives in usbReceiver, which then calls openDevice. The connection and endpoint fields
 * are shared state that sendCommand reads; when they are unset it restarts detection instead of
 * sending. cleanup unregisters the receiver and closes the connection.
 */
package com.quaritra.tvsepay.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

public class UsbHelper {
    private static final String TAG = "UsbHelper";
    /**
     * The permission request's broadcast and the receiver's filter both use this action, so they
     * must share one value.
     */
    private static final String ACTION_USB_PERMISSION = "com.quaritra.tvse_pay_retail.USB_PERMISSION";

    private Context context;
    private UsbManager usbManager;
    /**
     * Set by detectAndConnect before permission is granted, so it can be non-null while
     * usbConnection is still null; setBaudRate needs both.
     */
    private UsbDevice usbDevice;
    /**
     * Null until openDevice succeeds and again after cleanup; sendCommand treats null as not
     * ready.
     */
    private UsbDeviceConnection usbConnection;
    /**
     * Bulk endpoints taken from interface 0; each stays null when that interface has no bulk
     * endpoint in that direction.
     */
    private UsbEndpoint usbEndpointOut, usbEndpointIn;
    private PendingIntent permissionIntent;

    public UsbHelper(Context context) {
        this.context = context;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // Register receiver for permission response
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // Registered only on API 26 and later, with the not-exported flag so other apps cannot
        // deliver to it; below that no receiver is registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        permissionIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent(ACTION_USB_PERMISSION),
                PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * Only the first entry of the manager's map is used, because the loop breaks after one pass,
     * so map order rather than vendor or product id decides the device. With nothing attached it
     * only logs and returns.
     */
    public void detectAndConnect() {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList.isEmpty()) {
            Log.e(TAG, "No USB devices found.");
            return;
        }

        Iterator<UsbDevice> iterator = deviceList.values().iterator();
        while (iterator.hasNext()) {
            UsbDevice device = iterator.next();
            Log.d(TAG, "Device: " + device.getDeviceName() + " VID=" + device.getVendorId() + " PID=" + device.getProductId());
            usbDevice = device;
            requestPermission(usbDevice);
            break;
        }
    }

    private void requestPermission(UsbDevice device) {
        // With permission already held the device opens synchronously; otherwise the result
        // arrives later through usbReceiver.
        if (usbManager.hasPermission(device)) {
            openDevice(device);
        } else {
            // The intent is limited to this package and, from API 31, made mutable so the system
            // can add the device and grant extras that onReceive reads; below API 31 no flags are
            // passed.
            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            usbManager.requestPermission(device, permissionIntent);
        }
    }

    /**
     * Only interface 0 is searched, and endpoint direction picks the field, so if several bulk
     * endpoints share a direction the last one wins. Both fields are cleared first so endpoints
     * from an earlier device cannot carry over.
     */
    private void openDevice(UsbDevice device) {
        if (device.getInterfaceCount() == 0) {
            Log.e(TAG, "No interfaces found on USB device.");
            return;
        }

        UsbInterface usbInterface = device.getInterface(0);
        usbEndpointOut = null;
        usbEndpointIn = null;

        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    usbEndpointOut = endpoint;
                } else if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    usbEndpointIn = endpoint;
                }
            }
        }

        // Any earlier connection is closed before it is replaced, so a reconnect or a second grant
        // does not leave the old one open.
        if (usbConnection != null) {
            usbConnection.close();
        }
        usbConnection = usbManager.openDevice(device);
        if (usbConnection != null) {
            // Passing true forces a kernel driver bound to the interface to detach so this app can
            // claim it.
            usbConnection.claimInterface(usbInterface, true);
            Log.d(TAG, "USB device connected successfully.");
        } else {
            Log.e(TAG, "Failed to open USB connection.");
        }
    }

    /**
     * Sends a vendor OUT control request that carries no data and has a one-second timeout; it
     * returns true when controlTransfer returns zero or more, and false when there is no
     * connection or device or when an exception occurs.
     */
    private boolean setBaudRate(int baudRate) {
        if (usbConnection == null || usbDevice == null) return false;

        try {
            int requestType = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT;
            int request = 0x9A;
            int value = 0x0000;
            int index = 0;
            int result = usbConnection.controlTransfer(requestType, request, value, index, null, 0, 1000);
            return result >= 0;
        } catch (Exception e) {
            Log.e(TAG, "Exception setting baud rate", e);
            return false;
        }
    }

    /**
     * When not ready it starts detection and returns without sending, so the caller must send the
     * command again once connected. Otherwise the command goes as one bulk transfer of its UTF-8
     * bytes with a 1000 ms timeout, and a negative result counts as failure.
     */
    public void sendCommand(String command) {
        if (usbConnection == null || usbEndpointOut == null) {
            Log.e(TAG, "USB not ready. Try reconnecting.");
            detectAndConnect();
            return;
        }

        byte[] commandBytes = command.getBytes(StandardCharsets.UTF_8);
        int result = usbConnection.bulkTransfer(usbEndpointOut, commandBytes, commandBytes.length, 1000);

        // Both toasts are posted to the main looper so they are shown on the UI thread whatever
        // thread called sendCommand.
        if (result >= 0) {
            Log.d(TAG, "Data sent: " + command);

            // Show success toast on main thread
            new Handler(context.getMainLooper()).post(() ->
                    Toast.makeText(context, "Data sent successfully!", Toast.LENGTH_SHORT).show()
            );
        } else {
            Log.e(TAG, "Failed to send data.");

            // Show failure toast on main thread
            new Handler(context.getMainLooper()).post(() ->
                    Toast.makeText(context, "Failed to send data!", Toast.LENGTH_SHORT).show()
            );
        }
    }

    /**
     * Handles only the permission action. It opens the device carried in the intent extra rather
     * than the usbDevice field, and a grant that carries no device is ignored.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if (granted) {
                    if (device != null) {
                        openDevice(device);
                    }
                } else {
                    Log.e(TAG, "USB permission denied.");
                }
            }
        }
    };

    /**
     * An error from unregistering, such as when the receiver was never registered below API 26, is
     * swallowed so the connection below still gets closed. Setting the connection to null makes
     * sendCommand treat the helper as not ready.
     */
    public void cleanup() {
        try {
            context.unregisterReceiver(usbReceiver);
        } catch (Exception e) {
        }
        if (usbConnection != null) {
            usbConnection.close();
            usbConnection = null;
        }
    }
}
