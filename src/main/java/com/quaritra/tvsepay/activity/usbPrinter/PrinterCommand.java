/*
 * Enumerates two printer command languages, ESC and TSC.
 */
package com.quaritra.tvsepay.activity.usbPrinter;

public enum  PrinterCommand {
    ESC,
    TSC;
}
