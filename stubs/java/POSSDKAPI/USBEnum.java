/*
 * Stand-in for the SNBC POS SDK's USB enumeration (POSSDKAPI.USBEnum), which no registry serves. Only
 * the members the app calls. No SNBC printer is attached here: both enumerations find none.
 */
package POSSDKAPI;

import android.content.Context;

public class USBEnum {

    public USBEnum(Context context) {
    }

    /** Fills names of USB-class printers into the given slots; returns how many: none here. */
    public int USBEnumDevice(String[] devices) {
        return 0;
    }

    /** Fills ids of USB (API) printers into the given slots; returns how many: none here. */
    public int USBAPIEnumDevice(String[] devices) {
        return 0;
    }
}
