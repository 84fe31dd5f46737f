/*
 * Stand-in for the Aclas terminal SDK's device factory (norlavio.AclasFactory), which no registry serves.
 * Only the members the app calls. No Aclas device is attached here: every device type answers null.
 */
package norlavio;

public class AclasFactory {
    private static final AclasFactory INSTANCE = new AclasFactory();

    public static AclasFactory getInstance() {
        return INSTANCE;
    }

    /** The device of the given type (1 display, 5 scanner, ...): absent, null. */
    public AclasDevice GetAclasDevice(int type) {
        return null;
    }
}
