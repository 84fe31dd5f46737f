/*
 * Carries one payment record as six String fields and is Parcelable so it can ride inside
 * RefundPaymentObject's typed list. Its only constructor reads from a Parcel, so outside this
 * package and its subclasses new instances come from CREATOR, and setters can then change each
 * field.
 */
package com.quaritra.tvsepay.objects.PaymentList.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundPaymentList implements Parcelable {
    public static final Creator<RefundPaymentList> CREATOR = new Creator<RefundPaymentList>() {
        @Override
        public RefundPaymentList createFromParcel(Parcel in) {
            return new RefundPaymentList(in);
        }

        @Override
        public RefundPaymentList[] newArray(int size) {
            return new RefundPaymentList[size];
        }
    };
    /**
     * Same six fields in the same order as InvoicePaymentList, so both produce the same Parcel
     * layout of six strings.
     */
    String PaymentMethod;
    String TransRefNumber;
    String TransRefDesc;
    String TransactionStatus;
    String TransactionAmount;
    String UserPaymentAccountID;


    /**
     * Protected, so it is reachable from CREATOR, subclasses and this package; the reads follow
     * writeToParcel's order field by field, and a reordering on either side would shift values,
     * for example TransactionStatus landing in TransactionAmount.
     */
    protected RefundPaymentList(Parcel in) {
        PaymentMethod = in.readString();
        TransRefNumber = in.readString();
        TransRefDesc = in.readString();
        TransactionStatus = in.readString();
        TransactionAmount = in.readString();
        UserPaymentAccountID = in.readString();
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.PaymentMethod = paymentMethod;
    }

    public String getTransRefNumber() {
        return TransRefNumber;
    }

    public void setTransRefNumber(String TransRefNumber) {
        this.TransRefNumber = TransRefNumber;
    }

    public String getTransRefDesc() {
        return TransRefDesc;
    }

    public void setTransRefDesc(String TransRefDesc) {
        this.TransRefDesc = TransRefDesc;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String TransactionStatus) {
        this.TransactionStatus = TransactionStatus;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String TransactionAmount) {
        this.TransactionAmount = TransactionAmount;
    }

    public String getUserPaymentAccountID() {
        return UserPaymentAccountID;
    }

    public void setUserPaymentAccountID(String UserPaymentAccountID) {
        this.UserPaymentAccountID = UserPaymentAccountID;
    }

    /**
     * No file descriptors are written, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields as nullable strings in declaration order, ignoring flags; both the
     * Parcel constructor and RefundPaymentObject's list reading depend on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PaymentMethod);
        dest.writeString(TransRefNumber);
        dest.writeString(TransRefDesc);
        dest.writeString(TransactionStatus);
        dest.writeString(TransactionAmount);
        dest.writeString(UserPaymentAccountID);
    }
}
