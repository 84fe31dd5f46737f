/*
 * Wraps a list of PaymentTypeModel entries so the whole list can travel in a Parcel. writeToParcel
 * writes it as a typed list, and the Parcel constructor rebuilds it through
 * PaymentTypeModel.CREATOR, so each element keeps the field order that class writes and reads.
 */
package com.quaritra.tvsepay.objects.PaymentList.paymentlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentListObject implements Parcelable {
    public final static Creator<PaymentListObject> CREATOR = new Creator<PaymentListObject>() {

        @SuppressWarnings({
                "unchecked"
        })
        public PaymentListObject createFromParcel(Parcel in) {
            return new PaymentListObject(in);
        }

        public PaymentListObject[] newArray(int size) {
            return (new PaymentListObject[size]);
        }

    };
    /**
     * Declared as List, but setData accepts only an ArrayList; a null list is written as a
     * negative count and read back as null.
     */
    List<PaymentTypeModel> data;

    protected PaymentListObject(Parcel in) {
        data = in.createTypedArrayList(PaymentTypeModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeTypedList(data);
    }

    public List<PaymentTypeModel> getData() {
        return data;
    }

    public void setData(ArrayList<PaymentTypeModel> data) {
        this.data = data;
    }


}
