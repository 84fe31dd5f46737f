package com.quaritra.tvsepay.objects.outletuser;

/**
 * One outlet of a merchant: its id (kept as text, as it is compared with the "OutletId" pref), its
 * name and whether it is active.
 */
public class OutLetUserList {
    String ID;
    String Name;
    boolean AccountActiveStatus;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public boolean isAccountActiveStatus() {
        return AccountActiveStatus;
    }
}
