package com.quaritra.tvsepay.objects.reports;

/**
 * The outlet-report reply, {status, message, data: {...}}, for both the sale and the purchase
 * report.
 */
public class SaleReports {

    SaleReportData data;

    public SaleReportData getData() {
        return data;
    }
}
