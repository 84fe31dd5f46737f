/*
 * Carries the internal identifiers of an invoice (outlet, terminal, user and customer) along with
 * its payment mode, status and transaction reference, and passes them between Android components
 * through a Parcel. Two fields are ints and five are strings. The Parcel constructor must call
 * readInt and readString in exactly the sequence in which writeToParcel writes them.
 */
package com.quaritra.tvsepay.objects.internalinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInternalInfo implements Parcelable {

    int MerchantOutletID;
    String TerminalID;
    String UserID;
    int CustomerID;
    String PaymentMode;
    String InvoiceStatus;
    String TransactionReference;

    public int getMerchantOutletID() {
        return MerchantOutletID;
    }

    public void setMerchantOutletID(int merchantOutletID) {
        MerchantOutletID = merchantOutletID;
    }

    public String getTerminalID() {
        return TerminalID;
    }

    public void setTerminalID(String terminalID) {
        TerminalID = terminalID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }

    public String getTransactionReference() {
        return TransactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        TransactionReference = transactionReference;
    }


    /**
     * Static accessor for CREATOR. The field is declared further down, but it is initialised when
     * the class loads, before this method can run.
     */
    public static Creator<InvoiceInternalInfo> getCREATOR() {
        return CREATOR;
    }
    /**
     * Reads an int, two strings, an int and then three strings. Reading a string where an int was
     * written would throw every following value out of place.
     */
    protected InvoiceInternalInfo(Parcel in) {
        MerchantOutletID = in.readInt();
        TerminalID = in.readString();
        UserID = in.readString();
        CustomerID = in.readInt();
        PaymentMode = in.readString();
        InvoiceStatus = in.readString();
        TransactionReference = in.readString();
    }

    public static final Creator<InvoiceInternalInfo> CREATOR = new Creator<InvoiceInternalInfo>() {
        @Override
        public InvoiceInternalInfo createFromParcel(Parcel in) {
            return new InvoiceInternalInfo(in);
        }

        @Override
        public InvoiceInternalInfo[] newArray(int size) {
            return new InvoiceInternalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. This write order is the contract that the Parcel constructor
     * above depends on, so any new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MerchantOutletID);
        dest.writeString(TerminalID);
        dest.writeString(UserID);
        dest.writeInt(CustomerID);
        dest.writeString(PaymentMode);
        dest.writeString(InvoiceStatus);
        dest.writeString(TransactionReference);
    }
}
