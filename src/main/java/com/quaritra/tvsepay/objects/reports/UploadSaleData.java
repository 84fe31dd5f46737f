/*
 * Wraps a single UploadBCSInvoice so it can be passed as a Parcelable. The invoice is written with
 * writeParcelable, which records its class, and read back with readParcelable using that class's
 * loader.
 */
package com.quaritra.tvsepay.objects.reports;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaritra.tvsepay.reports.UploadBCSInvoice;

public class UploadSaleData implements Parcelable {
    UploadBCSInvoice B2CS_Invoice;

    public UploadBCSInvoice getB2CS_Invoice() {
        return B2CS_Invoice;
    }

    public void setB2CS_Invoice(UploadBCSInvoice b2CS_Invoice) {
        B2CS_Invoice = b2CS_Invoice;
    }

    /**
     * Exposes the same static CREATOR instance through a getter.
     */
    public static Creator<UploadSaleData> getCREATOR() {
        return CREATOR;
    }

    protected UploadSaleData(Parcel in) {
        // Supplying UploadBCSInvoice's class loader lets the Parcel resolve the class name stored
        // by writeParcelable and find that class's CREATOR.
        B2CS_Invoice = in.readParcelable(UploadBCSInvoice.class.getClassLoader());
    }

    public static final Creator<UploadSaleData> CREATOR = new Creator<UploadSaleData>() {
        @Override
        public UploadSaleData createFromParcel(Parcel in) {
            return new UploadSaleData(in);
        }

        @Override
        public UploadSaleData[] newArray(int size) {
            return new UploadSaleData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwards the caller's flags to the nested invoice's own writeToParcel.
        dest.writeParcelable(B2CS_Invoice, flags);
    }
}
