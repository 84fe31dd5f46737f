/*
 * Wraps a list of UploadSaleItems so that it can be passed as a Parcelable. The list is written
 * with writeTypedList and read back with createTypedArrayList using UploadSaleItems.CREATOR. Its
 * only constructor takes a Parcel, so instances here come from parcelling, and setItems replaces
 * the list afterwards.
 */
package com.quaritra.tvsepay.reports;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaritra.tvsepay.objects.reports.UploadSaleItems;

import java.util.ArrayList;

public class UploadBCSInvoice implements Parcelable{


    public static final Creator<UploadBCSInvoice> CREATOR = new Creator<UploadBCSInvoice>() {
        @Override
        public UploadBCSInvoice createFromParcel(Parcel in) {
            return new UploadBCSInvoice(in);
        }

        @Override
        public UploadBCSInvoice[] newArray(int size) {
            return new UploadBCSInvoice[size];
        }
    };
    ArrayList<UploadSaleItems> items;

    public ArrayList<UploadSaleItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<UploadSaleItems> items) {
        this.items = items;
    }


    public static Creator<UploadBCSInvoice> getCREATOR() {
        return CREATOR;
    }

    protected UploadBCSInvoice(Parcel in) {

        // Must stay paired with writeTypedList in writeToParcel. Both sides rely on the
        // UploadSaleItems parcel format.
        items = in.createTypedArrayList(UploadSaleItems.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(items);
    }
}
