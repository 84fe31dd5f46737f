package com.quaritra.tvsepay.objects.purchaselist;

import java.util.ArrayList;

/**
 * The purchase-history reply, {status, message, data: [...]}.
 */
public class PurchaseList {

    ArrayList<PurchaseInvoiceList> data;

    public ArrayList<PurchaseInvoiceList> getData() {
        return data;
    }
}
