/*
 * Wraps a list of RefundPaymentList records so the whole list can be passed as one Parcelable.
 * writeToParcel writes it with writeTypedList, and the Parcel constructor rebuilds it with
 * createTypedArrayList using RefundPaymentList.CREATOR.
 */
package com.quaritra.tvsepay.objects.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundPaymentObject implements Parcelable {
    /**
     * Shared by reference: the constructor, setter and getter all pass the same list object, with
     * no copy.
     */
    List<RefundPaymentList> invoicepaymentdetails;

    public RefundPaymentObject(List<RefundPaymentList> invoicepaymentdetails) {
        this.invoicepaymentdetails = invoicepaymentdetails;
    }

    protected RefundPaymentObject(Parcel in) {
        // Pairs with writeTypedList in writeToParcel. A null list is written as a -1 length and
        // comes back as null, while an empty list comes back as a new empty ArrayList.
        invoicepaymentdetails = in.createTypedArrayList(RefundPaymentList.CREATOR);
    }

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
    public void writeToParcel(Parcel parcel, int i) {
        // Each element is written through its own writeToParcel, which is why the read side needs
        // RefundPaymentList.CREATOR.
        parcel.writeTypedList(invoicepaymentdetails);
    }
}
