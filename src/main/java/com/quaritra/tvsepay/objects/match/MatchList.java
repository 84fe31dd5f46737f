package com.quaritra.tvsepay.objects.match;

import java.util.ArrayList;

/**
 * The pending-approval reply, {status, message, data: [...]}: the invoices waiting for this
 * merchant's approval.
 */
public class MatchList {

    ArrayList<MatchInvoiceList> data;

    public ArrayList<MatchInvoiceList> getData() {
        return data;
    }
}
