/*
 * Holds one payment record as six String fields and makes it Parcelable. The six-argument
 * constructor sets the fields, writeToParcel writes them in declaration order, and the Parcel
 * constructor reads them back in the same order; getters and setters expose each field
 * individually.
 */
package com.quaritra.tvsepay.objects.PaymentList.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoicePaymentList implements Parcelable {

    public static final Creator<InvoicePaymentList> CREATOR = new Creator<InvoicePaymentList>() {
        @Override
        public InvoicePaymentList createFromParcel(Parcel in) {
            return new InvoicePaymentList(in);
        }

        @Override
        public InvoicePaymentList[] newArray(int size) {
            return new InvoicePaymentList[size];
        }
    };
    /**
     * All six values are plain Strings, including TransactionAmount, so no numeric checks or
     * formatting happen here; a null is stored and parcelled as null.
     */
    String PaymentMethod;
    String TransRefNumber;
    String TransRefDesc;
    String TransactionStatus;
    String TransactionAmount;
    String UserPaymentAccountID;

    /**
     * Parameter names differ in case from some fields, but each maps to the field of the same
     * spelling, in the same order as the Parcel layout.
     */
    public InvoicePaymentList(String paymentMethod, String transRefNumber, String transRefDesc,
                              String transactionStatus, String TransactionAmount, String UserPaymentAccountID) {
        this.PaymentMethod = paymentMethod;
        this.TransRefNumber = transRefNumber;
        this.TransRefDesc = transRefDesc;
        this.TransactionStatus = transactionStatus;
        this.TransactionAmount = TransactionAmount;
        this.UserPaymentAccountID = UserPaymentAccountID;

    }

    /**
     * Public so the CREATOR can call it; the read order must mirror writeToParcel exactly, since
     * Parcel strings carry no field names and a mismatch silently swaps values such as
     * TransRefNumber and TransRefDesc.
     */
    public InvoicePaymentList(Parcel in) {
        PaymentMethod = in.readString();
        TransRefNumber = in.readString();
        TransRefDesc = in.readString();
        TransactionStatus = in.readString();
        TransactionAmount = in.readString();
        UserPaymentAccountID = in.readString();
    }

    /**
     * Written in declaration order; flags are not used.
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
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
