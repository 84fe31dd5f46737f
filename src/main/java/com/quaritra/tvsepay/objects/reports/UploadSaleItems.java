/*
 * Carries one tax-rate row of the small-invoice summary between Android components as a
 * Parcelable. writeToParcel writes the five strings in field order, and CREATOR rebuilds the row
 * through the protected Parcel constructor, which reads them back in that same order. There are
 * getters but no setters, and the only constructor takes a Parcel, so code outside this package
 * can only read the values.
 */
package com.quaritra.tvsepay.objects.reports;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tax-rate row of the small (B2CS) invoice summary: the rate and its taxable value and tax
 * amounts, kept as strings as received.
 */
public class UploadSaleItems implements Parcelable {
    String rate;
    String taxable_value;
    String cgst_amount;
    String sgst_amount;
    String igst_amount;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected UploadSaleItems(Parcel in) {
        rate = in.readString();
        taxable_value = in.readString();
        cgst_amount = in.readString();
        sgst_amount = in.readString();
        igst_amount = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and final.
     */
    public static final Creator<UploadSaleItems> CREATOR = new Creator<UploadSaleItems>() {
        @Override
        public UploadSaleItems createFromParcel(Parcel in) {
            return new UploadSaleItems(in);
        }

        @Override
        public UploadSaleItems[] newArray(int size) {
            return new UploadSaleItems[size];
        }
    };

    public String getRate() {
        return rate;
    }

    public String getTaxable_value() {
        return taxable_value;
    }

    public String getCgst_amount() {
        return cgst_amount;
    }

    public String getSgst_amount() {
        return sgst_amount;
    }

    public String getIgst_amount() {
        return igst_amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. Adding or moving a field needs the same change in the
        // Parcel constructor, or every later string lands in the wrong field.
        dest.writeString(rate);
        dest.writeString(taxable_value);
        dest.writeString(cgst_amount);
        dest.writeString(sgst_amount);
        dest.writeString(igst_amount);
    }
}
