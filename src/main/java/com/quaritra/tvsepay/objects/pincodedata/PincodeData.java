package com.quaritra.tvsepay.objects.pincodedata;

import java.util.ArrayList;

/**
 * The getAreaByPostCode answer, read with Gson: the post offices of one pincode under "data".
 */
public class PincodeData {
    ArrayList<PincodeAreaList> data;

    public ArrayList<PincodeAreaList> getData() {
        return data;
    }
}
