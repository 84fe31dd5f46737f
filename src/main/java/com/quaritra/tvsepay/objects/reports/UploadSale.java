package com.quaritra.tvsepay.objects.reports;

/**
 * The small-invoice upload reply, {status, message, data: {B2CS_Invoice: {items: [...]}}}.
 */
public class UploadSale {

    UploadSaleData data;

    public UploadSaleData getData() {
        return data;
    }
}
