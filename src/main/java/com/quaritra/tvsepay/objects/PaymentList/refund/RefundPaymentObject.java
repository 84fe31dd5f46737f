/*
 * Wraps a List of RefundPaymentList entries for passing in a Parcel. It is built either from a
 * caller's list or from a Parcel, where createTypedArrayList uses RefundPaymentList.CREATOR to
 * rebuild each element that writeToParcel wrote with writeTypedList.
 */
package com.quaritra.tvsepay.objects.PaymentList.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundPaymentObject implements Parcelable {
    public static final Creator<RefundPaymentObject> CREATOR = new Creator<RefundPaymentObject>() {
        @Override
        public RefundPaymentObject createFromParcel(Parcel in) {
            return new RefundPaymentObject(in);
        }

        @Override
        public RefundPaymentObject[] newArray(int size) {
            return new RefundPaymentObject[size];
        }
    };
    List<RefundPaymentList> invoicepaymentdetails;

    /**
     * Keeps the caller's list reference as is; an empty list parcels as a zero count, and a null
     * list comes back as null.
     */
    public RefundPaymentObject(List<RefundPaymentList> invoicepaymentdetails) {
        this.invoicepaymentdetails = invoicepaymentdetails;
    }

    protected RefundPaymentObject(Parcel in) {
        invoicepaymentdetails = in.createTypedArrayList(RefundPaymentList.CREATOR);
    }

    public List<RefundPaymentList> getInvoicepaymentdetails() {
        return invoicepaymentdetails;
    }

    public void setInvoicepaymentdetails(List<RefundPaymentList> invoicepaymentdetails) {
        this.invoicepaymentdetails = invoicepaymentdetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(invoicepaymentdetails);
    }
}
