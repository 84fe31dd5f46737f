/*
 * Holds a status, a message and a list of version entries, and flattens them into an Android
 * Parcel so they can be passed between components. writeToParcel and the Parcel constructor must
 * keep the same field order: status, then message, then data. Each nested VersionNumModelData is
 * written and read by its own methods at its place in the list.
 */
package com.quaritra.tvsepay.objects

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class VersionNumModel(
    var status:Int? = 0,
    var message:String? = "",
    var data: ArrayList<VersionNumModelData>? = ArrayList(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The size is read only when the presence flag was 1, which matches writeToParcel
            // writing no size for a null list.
            val size = parcel.readInt()
            val list = ArrayList<VersionNumModelData>(size)
            for (i in 0 until size) {
                list.add(VersionNumModelData.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val statusValue = status
        if (statusValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A status of 5 becomes the two ints 1 and 5, while a null status becomes the single
            // int 0.
            parcel.writeInt(statusValue)
        }
        parcel.writeString(message)
        val dataValue = data
        if (dataValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dataValue.size)
            for (item in dataValue) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionNumModel> {
        override fun createFromParcel(parcel: Parcel): VersionNumModel {
            return VersionNumModel(parcel)
        }

        override fun newArray(size: Int): Array<VersionNumModel?> {
            return arrayOfNulls(size)
        }
    }
}
