/*
 * Holds the refund side of an invoice: identifiers, payment method, refund reference and
 * description, status, and the total refunded. It is Parcelable, so the protected constructor and
 * writeToParcel must stay in step, reading and writing six strings followed by one double. CREATOR
 * rebuilds instances from a parcel, and the getters and setters give direct access to each field.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceRefundPaymentDetailsList implements Parcelable {
    String ID ;
    String InvoiceID ;
    String PaymentMethod ;
    String RefundRefNumber ;
    String RefundRefDesc ;
    String TransactionStatus ;
    /**
     * The only numeric field: a primitive double, so it is never null and defaults to 0.0. It is
     * written last with writeDouble and read last with readDouble.
     */
    double TotalRefundAmount ;

    /**
     * Reads the six strings and then the double in the same order writeToParcel uses. Moving the
     * double to a different position would misread it and the strings around it.
     */
    protected InvoiceRefundPaymentDetailsList(Parcel in) {
        ID = in.readString();
        InvoiceID = in.readString();
        PaymentMethod = in.readString();
        RefundRefNumber = in.readString();
        RefundRefDesc = in.readString();
        TransactionStatus = in.readString();
        TotalRefundAmount = in.readDouble();
    }

    public static final Creator<InvoiceRefundPaymentDetailsList> CREATOR = new Creator<InvoiceRefundPaymentDetailsList>() {
        @Override
        public InvoiceRefundPaymentDetailsList createFromParcel(Parcel in) {
            return new InvoiceRefundPaymentDetailsList(in);
        }

        @Override
        public InvoiceRefundPaymentDetailsList[] newArray(int size) {
            return new InvoiceRefundPaymentDetailsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(InvoiceID);
        dest.writeString(PaymentMethod);
        dest.writeString(RefundRefNumber);
        dest.writeString(RefundRefDesc);
        dest.writeString(TransactionStatus);
        // Must stay the last write to match the constructor's final readDouble. Writing it as a
        // string instead would break that pairing.
        dest.writeDouble(TotalRefundAmount);
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public String getRefundRefNumber() {
        return RefundRefNumber;
    }

    public void setRefundRefNumber(String refundRefNumber) {
        RefundRefNumber = refundRefNumber;
    }

    public String getRefundRefDesc() {
        return RefundRefDesc;
    }

    public void setRefundRefDesc(String refundRefDesc) {
        RefundRefDesc = refundRefDesc;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public double getTotalRefundAmount() {
        return TotalRefundAmount;
    }

    public void setTotalRefundAmount(double totalRefundAmount) {
        TotalRefundAmount = totalRefundAmount;
    }
}
