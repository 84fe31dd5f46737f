/*
 * Holds one payment line of an invoice as six strings and carries it between Android components
 * inside a Parcel. The public constructor fills the fields directly. writeToParcel and the Parcel
 * constructor have to keep the same six-field order, because a Parcel returns values by position,
 * not by name. Android uses CREATOR to rebuild single instances and arrays from parcelled data.
 */
package com.quaritra.tvsepay.objects.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoicePaymentList implements Parcelable {

    /**
     * All six fields are kept as text, the amount included, so any arithmetic on TransactionAmount
     * needs parsing by the caller. Nothing here checks or defaults a value, so any field may be
     * null.
     */
    String PaymentMethod;
    String TransRefNumber;
    String TransRefDesc;
    String TransactionStatus;
    String TransactionAmount;
    String UserPaymentAccountID;

    public InvoicePaymentList(String paymentMethod, String transRefNumber, String transRefDesc, String transactionStatus, String transactionAmount, String userPaymentAccountID) {
        PaymentMethod = paymentMethod;
        TransRefNumber = transRefNumber;
        TransRefDesc = transRefDesc;
        TransactionStatus = transactionStatus;
        TransactionAmount = transactionAmount;
        UserPaymentAccountID = userPaymentAccountID;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other would, for example, put the reference number into PaymentMethod.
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
     * The Parcelable contract requires this public static field. createFromParcel hands off to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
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

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null and the matching readString gives null back, so unset fields
        // survive the round trip as null. The flags argument is not used.
        parcel.writeString(PaymentMethod);
        parcel.writeString(TransRefNumber);
        parcel.writeString(TransRefDesc);
        parcel.writeString(TransactionStatus);
        parcel.writeString(TransactionAmount);
        parcel.writeString(UserPaymentAccountID);
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getTransRefNumber() {
        return TransRefNumber;
    }

    public void setTransRefNumber(String transRefNumber) {
        TransRefNumber = transRefNumber;
    }

    public String getTransRefDesc() {
        return TransRefDesc;
    }

    public void setTransRefDesc(String transRefDesc) {
        TransRefDesc = transRefDesc;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getUserPaymentAccountID() {
        return UserPaymentAccountID;
    }

    public void setUserPaymentAccountID(String userPaymentAccountID) {
        UserPaymentAccountID = userPaymentAccountID;
    }


}
