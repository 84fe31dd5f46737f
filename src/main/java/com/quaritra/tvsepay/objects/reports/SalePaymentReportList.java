/*
 * Holds one row of a sale report as three text fields (a payment option name, a transaction count
 * and a transaction value) and lets it cross Android component boundaries as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the fields in the same order, and CREATOR is
 * how the platform rebuilds instances from a Parcel.
 */
package com.quaritra.tvsepay.objects.reports;

import android.os.Parcel;
import android.os.Parcelable;

public class SalePaymentReportList implements Parcelable {
    String PaymentOptionName;
    String TransactionCount;
    String TransactionValue;

    /**
     * Reads the three strings in the same order writeToParcel writes them; reordering either side
     * would put values into the wrong fields.
     */
    protected SalePaymentReportList(Parcel in) {
        PaymentOptionName = in.readString();
        TransactionCount = in.readString();
        TransactionValue = in.readString();
    }

    public String getPaymentOptionName() {
        return PaymentOptionName;
    }

    public void setPaymentOptionName(String paymentOptionName) {
        PaymentOptionName = paymentOptionName;
    }

    public String getTransactionCount() {
        return TransactionCount;
    }

    public void setTransactionCount(String transactionCount) {
        TransactionCount = transactionCount;
    }

    public String getTransactionValue() {
        return TransactionValue;
    }

    public void setTransactionValue(String transactionValue) {
        TransactionValue = transactionValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor reads back.
        dest.writeString(PaymentOptionName);
        dest.writeString(TransactionCount);
        dest.writeString(TransactionValue);
    }

    @Override
    public int describeContents() {
        // Returns no special-content flags, since only plain strings are written.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects; it is also what
     * SaleReportData passes to createTypedArrayList.
     */
    public static final Creator<SalePaymentReportList> CREATOR = new Creator<SalePaymentReportList>() {
        @Override
        public SalePaymentReportList createFromParcel(Parcel in) {
            return new SalePaymentReportList(in);
        }

        @Override
        public SalePaymentReportList[] newArray(int size) {
            return new SalePaymentReportList[size];
        }
    };
}
