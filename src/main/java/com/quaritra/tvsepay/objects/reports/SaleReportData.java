/*
 * Carries a whole sale report as a Parcelable: invoice totals, the report type, the date range, a
 * discount and a list of per-payment-option rows. Every scalar value, counts and amounts included,
 * is kept as a String and never parsed here. writeToParcel writes the nine strings in declaration
 * order and then the typed list, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.quaritra.tvsepay.objects.reports;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SaleReportData implements Parcelable {
    String InvoiceCount;
    String InvoiceTotalCost;
    String InvoiceTotalGST;
    String InvoiceOtherCost;
    String InvoiceSubTotal;
    String ReportType;
    String FromDate;
    String ToDate;
    String DiscountPrice;
    /**
     * Breakdown rows, one SalePaymentReportList each; the list is written and read through that
     * class's own writeToParcel and CREATOR.
     */
    ArrayList<SalePaymentReportList> PaymentReport;


    /**
     * Field order here must match writeToParcel exactly, because a Parcel is read sequentially
     * with no field names.
     */
    protected SaleReportData(Parcel in) {
        InvoiceCount = in.readString();
        InvoiceTotalCost = in.readString();
        InvoiceTotalGST = in.readString();
        InvoiceOtherCost = in.readString();
        InvoiceSubTotal = in.readString();
        ReportType = in.readString();
        FromDate = in.readString();
        ToDate = in.readString();
        DiscountPrice = in.readString();
        // createTypedArrayList rebuilds each row with SalePaymentReportList.CREATOR; if a null
        // list was written, the field is null again here, not an empty list.
        PaymentReport = in.createTypedArrayList(SalePaymentReportList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InvoiceCount);
        dest.writeString(InvoiceTotalCost);
        dest.writeString(InvoiceTotalGST);
        dest.writeString(InvoiceOtherCost);
        dest.writeString(InvoiceSubTotal);
        dest.writeString(ReportType);
        dest.writeString(FromDate);
        dest.writeString(ToDate);
        dest.writeString(DiscountPrice);
        // writeTypedList writes the element count and then each row's own fields, so it must stay
        // last to match the read order in the constructor.
        dest.writeTypedList(PaymentReport);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInvoiceCount() {
        return InvoiceCount;
    }

    public void setInvoiceCount(String invoiceCount) {
        InvoiceCount = invoiceCount;
    }

    public String getInvoiceTotalCost() {
        return InvoiceTotalCost;
    }

    public void setInvoiceTotalCost(String invoiceTotalCost) {
        InvoiceTotalCost = invoiceTotalCost;
    }

    public String getInvoiceTotalGST() {
        return InvoiceTotalGST;
    }

    public void setInvoiceTotalGST(String invoiceTotalGST) {
        InvoiceTotalGST = invoiceTotalGST;
    }

    public String getInvoiceOtherCost() {
        return InvoiceOtherCost;
    }

    public void setInvoiceOtherCost(String invoiceOtherCost) {
        InvoiceOtherCost = invoiceOtherCost;
    }

    public String getInvoiceSubTotal() {
        return InvoiceSubTotal;
    }

    public void setInvoiceSubTotal(String invoiceSubTotal) {
        InvoiceSubTotal = invoiceSubTotal;
    }

    public String getReportType() {
        return ReportType;
    }

    public void setReportType(String reportType) {
        ReportType = reportType;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it changes this report.
     */
    public ArrayList<SalePaymentReportList> getPaymentReport() {
        return PaymentReport;
    }

    public void setPaymentReport(ArrayList<SalePaymentReportList> paymentReport) {
        PaymentReport = paymentReport;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    /**
     * Entry point the platform uses to build SaleReportData from a Parcel, and arrays of it for
     * bundles.
     */
    public static final Creator<SaleReportData> CREATOR = new Creator<SaleReportData>() {
        @Override
        public SaleReportData createFromParcel(Parcel in) {
            return new SaleReportData(in);
        }

        @Override
        public SaleReportData[] newArray(int size) {
            return new SaleReportData[size];
        }
    };
}
