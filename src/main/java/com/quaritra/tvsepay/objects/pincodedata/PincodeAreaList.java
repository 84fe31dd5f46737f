package com.quaritra.tvsepay.objects.pincodedata;

/**
 * One post office of a pincode: its location id (text, parsed by callers), its name and the GST
 * state code of its state.
 */
public class PincodeAreaList {
    String ID;
    String officename;
    String GSTStateCode;

    public String getID() {
        return ID;
    }

    public String getOfficename() {
        return officename;
    }

    public String getGSTStateCode() {
        return GSTStateCode;
    }
}
