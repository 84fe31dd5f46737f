/*
 * Holds one flat discount choice (an ID, its value as text, a selection flag and a type symbol
 * defaulting to "₹") as a Parcelable data class, so it can be passed through Android Bundles and
 * Intents. writeToParcel and the Parcel constructor must handle the fields in the same order: ID,
 * FlatValue, isSelected, type.
 */
package com.quaritra.tvsepay.fragment

import android.os.Parcel
import android.os.Parcelable

data class FlatDiscountList(
    var ID: Int? = 0,
    var FlatValue: String? = "",
    var isSelected: Boolean? = false,
    var type: String? = "₹"
) : Parcelable {
    // Nullable values are written as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    ) {
    }

    /**
     * For ID 5 and isSelected false, the parcel receives the ints 1 and 5, then the string, then
     * the ints 1 and 0, then the type string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = ID
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(FlatValue)
        val selected = isSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances; newArray returns
     * an array of nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<FlatDiscountList> {
        override fun createFromParcel(parcel: Parcel): FlatDiscountList {
            return FlatDiscountList(parcel)
        }

        override fun newArray(size: Int): Array<FlatDiscountList?> {
            return arrayOfNulls(size)
        }
    }
}
