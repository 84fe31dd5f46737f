package com.quaritra.tvsepay.objects.PaymentList.paymentlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class plo implements Parcelable {
    public final static Creator<plo> CREATOR = new Creator<plo>() {

        @SuppressWarnings({
                "unchecked"
        })
        public plo createFromParcel(Parcel in) {
            return new plo(in);
        }

        public plo[] newArray(int size) {
            return (new plo[size]);
        }

    };
    List<PTM> data;

    protected plo(Parcel in) {
        // A list written as null reads back as null, not empty, so callers of getData must allow
        // for null.
        data = in.createTypedArrayList(PTM.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeTypedList(data);
    }

    public List<PTM> getData() {
        return data;
    }

    /**
     * Takes only an ArrayList, although the field and getter use List.
     */
    public void setData(ArrayList<PTM> data) {
        this.data = data;
    }


}
