/*
 * Stand-in for the Aclas terminal SDK's USB port lookup (CommDevice.USBPort), which no registry serves.
 * Only the member the app calls. No USB serial device is attached here: no name is found.
 */
package CommDevice;

public class USBPort {

    /** The device node of the USB serial port with the given index: absent, "". */
    public static String getDeviceName(int index) {
        return "";
    }
}
