/*
 * Wraps a list of InvoicePaymentList records in a Parcelable type, with getJsonArray and
 * setJsonArray as the only way to read or replace that list.
 */
package com.quaritra.tvsepay.objects.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InvoicePaymentObject implements Parcelable {
    /**
     * Shared by reference: setJsonArray stores the caller's list object and getJsonArray returns
     * that same object, so a change made through either side is seen by both.
     */
    ArrayList<InvoicePaymentList> invoicepaymentdetails;

    protected InvoicePaymentObject(Parcel in) {
    }

    /**
     * Android rebuilds instances through this field, and createFromParcel always goes through the
     * protected Parcel constructor.
     */
    public static final Creator<InvoicePaymentObject> CREATOR = new Creator<InvoicePaymentObject>() {
        @Override
        public InvoicePaymentObject createFromParcel(Parcel in) {
            return new InvoicePaymentObject(in);
        }

        @Override
        public InvoicePaymentObject[] newArray(int size) {
            return new InvoicePaymentObject[size];
        }
    };

    public ArrayList<InvoicePaymentList> getJsonArray() {
        return invoicepaymentdetails;
    }

    public void setJsonArray(ArrayList<InvoicePaymentList> invoicepaymentdetails) {
        this.invoicepaymentdetails = invoicepaymentdetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
