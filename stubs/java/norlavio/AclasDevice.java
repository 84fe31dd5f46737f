/*
 * Stand-in for the Aclas terminal SDK's device handle (norlavio.AclasDevice), which no registry serves.
 * Only the members the app calls. AclasFactory hands none out here; an unopened device answers -1.
 */
package norlavio;

public class AclasDevice {

    /** Opens the device on the given port; negative when it fails. */
    public int AclasOpen(String port) {
        return -1;
    }

    public int AclasClose() {
        return -1;
    }

    /** Reads item {@code index} into data; returns the byte count, negative on failure. */
    public int AclasRead(byte[] data, int index) {
        return -1;
    }

    /** Writes count bytes of data as item {@code index}; returns the byte count, negative on failure. */
    public int AclasWrite(byte[] data, int count, int index) {
        return -1;
    }
}
