package com.quaritra.tvsepay.objects.outletuser;

import java.util.ArrayList;

/**
 * The getOutletInfoByMerchantID answer, read with Gson: the merchant's outlets under "data".
 */
public class OutLetUser {
    ArrayList<OutLetUserList> data;

    public ArrayList<OutLetUserList> getData() {
        return data;
    }
}
