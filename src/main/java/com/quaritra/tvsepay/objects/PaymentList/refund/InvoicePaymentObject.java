/*
 * Holds an ArrayList of InvoicePaymentList entries behind the getJsonArray and setJsonArray pair,
 * and declares a CREATOR so Android can build instances from a Parcel.
 */
package com.quaritra.tvsepay.objects.PaymentList.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InvoicePaymentObject implements Parcelable {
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
    /**
     * Package-private and reachable outside the package only through getJsonArray and
     * setJsonArray; the setter stores the caller's list reference, so later changes to that list
     * show through the getter.
     */
    ArrayList<InvoicePaymentList> invoicepaymentdetails;

    protected InvoicePaymentObject(Parcel in) {
    }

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
    public void writeToParcel(Parcel dest, int flags) {
    }
}
