/*
 * Carries an invoice-history result between Android components as a Parcelable: a message string,
 * an int status and a list of InvoiceHistoryList records. CREATOR calls the Parcel constructor,
 * which must read the three values in the same order writeToParcel writes them.
 */
package com.quaritra.tvsepay.objects.invoicehistory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InvoiceHistory implements Parcelable {

    protected InvoiceHistory(Parcel in) {
        message = in.readString();
        status = in.readInt();
        // createTypedArrayList gives back null when writeTypedList was handed a null list, so data
        // can arrive null rather than empty.
        data = in.createTypedArrayList(InvoiceHistoryList.CREATOR);
    }

    public static final Creator<InvoiceHistory> CREATOR = new Creator<InvoiceHistory>() {
        @Override
        public InvoiceHistory createFromParcel(Parcel in) {
            return new InvoiceHistory(in);
        }

        @Override
        public InvoiceHistory[] newArray(int size) {
            return new InvoiceHistory[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<InvoiceHistoryList> getData() {
        return data;
    }

    public void setData(ArrayList<InvoiceHistoryList> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeTypedList(data);
    }

    String message;
    int status;
    ArrayList<InvoiceHistoryList> data;
}
