/*
 * Wraps a status, a message and a list of DiscountDataModel entries for passing through an Android
 * Parcel. The list is stored as a count followed by each entry in order. The Parcel constructor
 * rebuilds it by reading that count and calling the entry creator that many times.
 */
package com.quaritra.tvsepay.objects.discount

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DiscountModel(
    var status:Int=0,
    var message:String="",
    var data: ArrayList<DiscountDataModel> = ArrayList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        kotlin.run {
            val size = parcel.readInt()
            val list = ArrayList<DiscountDataModel>(size)
            for (i in 0 until size) {
                list.add(DiscountDataModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
        // No null flag is written because data is non-nullable. An empty list writes just 0 and
        // reads back as an empty list.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountModel> {
        override fun createFromParcel(parcel: Parcel): DiscountModel {
            return DiscountModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscountModel?> {
            return arrayOfNulls(size)
        }
    }
}
