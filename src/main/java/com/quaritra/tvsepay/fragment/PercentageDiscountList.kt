/*
 * Carries one percentage-discount option (id, value text, selection flag, a type label defaulting
 * to "%") and flattens it into an Android Parcel, so createFromParcel must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.quaritra.tvsepay.fragment

import android.os.Parcel
import android.os.Parcelable

data class PercentageDiscountList(
        var ID: Int? = 0,
        var PercentageValue: String? = "",
        var isSelected: Boolean? = false,
        var type: String? = "%"
) :
        Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes before each nullable Int or Boolean so that null survives the
        // trip: ID 7 writes 1 then 7, while null writes just 0.
        if (ID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ID!!)
        }
        parcel.writeString(PercentageValue)
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PercentageDiscountList> {
        override fun createFromParcel(parcel: Parcel): PercentageDiscountList {
            // Arguments are evaluated left to right, which matches the write order, and a 0 flag
            // yields null without reading a value.
            return PercentageDiscountList(
                    if (parcel.readInt() == 0)null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PercentageDiscountList?> {
            return arrayOfNulls(size)
        }
    }
}
