/*
 * Holds one payment made against an invoice: an int ID plus text fields for the invoice, payment
 * account, method, transaction reference, status and amount. It implements Parcelable so Android
 * can pass it between components. The Parcel constructor and writeToParcel must visit the fields
 * in the same order, because a parcel stores values by position only. CREATOR is how the framework
 * rebuilds an instance, and the getters and setters expose every field except
 * UserPaymentAccountID.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoicePaymentDetailsList implements Parcelable {
    /**
     * The only non-string field in this class. It goes through writeInt and readInt, and a
     * mismatch here, such as reading it with readString, would shift every later field by one
     * slot.
     */
    int   ID;
    String InvoiceID ;
    /**
     * This class gives it no getter or setter, so it is filled only by the Parcel constructor and
     * written back only by writeToParcel.
     */
    String UserPaymentAccountID ;
    String PaymentMethod ;
    String TransRefNumber ;
    String TransRefDesc ;
    String TransactionStatus ;
    /**
     * The amount is kept as text and never parsed here, so a caller doing arithmetic must convert
     * it and handle null, which writeString and readString carry through unchanged.
     */
    String TransactionAmount ;
    protected InvoicePaymentDetailsList(Parcel in) {
        ID = in.readInt();
        InvoiceID = in.readString();
        UserPaymentAccountID = in.readString();
        PaymentMethod = in.readString();
        TransRefNumber = in.readString();
        TransRefDesc = in.readString();
        TransactionStatus = in.readString();
        TransactionAmount = in.readString();
    }

    /**
     * The Parcelable contract requires a public static field with exactly this name, which the
     * framework uses to turn a parcel back into an instance through the protected constructor.
     */
    public static final Creator<InvoicePaymentDetailsList> CREATOR = new Creator<InvoicePaymentDetailsList>() {
        @Override
        public InvoicePaymentDetailsList createFromParcel(Parcel in) {
            return new InvoicePaymentDetailsList(in);
        }

        @Override
        public InvoicePaymentDetailsList[] newArray(int size) {
            return new InvoicePaymentDetailsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(InvoiceID);
        dest.writeString(UserPaymentAccountID);
        dest.writeString(PaymentMethod);
        dest.writeString(TransRefNumber);
        dest.writeString(TransRefDesc);
        dest.writeString(TransactionStatus);
        dest.writeString(TransactionAmount);
    }


    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        InvoiceID = invoiceID;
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

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
