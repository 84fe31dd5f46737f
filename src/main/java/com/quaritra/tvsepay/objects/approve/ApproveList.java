/*
 * Carries an invoice identifier together with an approval flag, which is kept as a string, and can
 * pass through a Parcel. writeToParcel writes the int before the string, and the Parcel
 * constructor reads them in that same order.
 */
package com.quaritra.tvsepay.objects.approve;

import android.os.Parcel;
import android.os.Parcelable;

public class ApproveList implements Parcelable {

    int InvoiceID;
    String isApproved;

    public ApproveList(int invoiceID, String isApproved) {
        InvoiceID = invoiceID;
        this.isApproved = isApproved;

    }

    public int getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(int invoiceID) {
        InvoiceID = invoiceID;
    }

    public String getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(String isApproved) {
        this.isApproved = isApproved;
    }


    /**
     * Reads InvoiceID with readInt first and then isApproved with readString. Swapping these two
     * calls would read string data as the integer.
     */
    public ApproveList(Parcel in) {
        InvoiceID = in.readInt();
        isApproved = in.readString();
    }

    public static final Creator<ApproveList> CREATOR = new Creator<ApproveList>() {
        @Override
        public ApproveList createFromParcel(Parcel in) {
            return new ApproveList(in);
        }

        @Override
        public ApproveList[] newArray(int size) {
            return new ApproveList[size];
        }
    };

    /**
     * Returns zero because neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(InvoiceID);
        dest.writeString(isApproved);

    }
}
