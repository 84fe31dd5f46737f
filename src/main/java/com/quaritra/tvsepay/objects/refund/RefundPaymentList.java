/*
 * Holds one payment record as six strings for a refund and moves it through a Parcel. Both
 * writeToParcel and the Parcel constructor use the same field order as InvoicePaymentList, so six
 * strings written by one type can be read back by the other.
 */
package com.quaritra.tvsepay.objects.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundPaymentList implements Parcelable {

    /**
     * All values stay as strings, amount included. None is validated, and each may be null after
     * unparcelling.
     */
    String PaymentMethod;
    String TransRefNumber;
    String TransRefDesc;
    String TransactionStatus;
    String TransactionAmount;
    String UserPaymentAccountID;

    /**
     * This is the only constructor. Outside this package and subclasses, an instance can only be
     * obtained by unparcelling through CREATOR.
     */
    protected RefundPaymentList(Parcel in) {
        PaymentMethod = in.readString();
        TransRefNumber = in.readString();
        TransRefDesc = in.readString();
        TransactionStatus = in.readString();
        TransactionAmount = in.readString();
        UserPaymentAccountID = in.readString();
    }

    /**
     * Required by the Parcelable contract. It is also what RefundPaymentObject passes to
     * createTypedArrayList to rebuild its list.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same six-string order as the Parcel constructor reads. Changing one side alone misaligns
        // every later field.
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
