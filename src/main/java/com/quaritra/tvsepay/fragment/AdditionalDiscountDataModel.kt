/*
 * Holds additional discount settings: three option flags, a flat discount list, a percentage
 * discount list and a custom discount flag. It is Parcelable so it can travel in an Intent or
 * Bundle. writeToParcel and Creator.createFromParcel must stay in step, handling
 * isAdditionalDiscount, customFlat, customPercentage, FlatList, PercentageList and CustomDiscount
 * in that exact order. Any field that is added or moved has to change in both. The list items are
 * written and read by their own Parcelable code.
 */
package com.quaritra.tvsepay.fragment

import android.os.Parcel
import android.os.Parcelable

data class AdditionalDiscountDataModel(
    var isAdditionalDiscount: Boolean? = false,
    var customFlat: Boolean? = false,
    var customPercentage: Boolean? = false,
    var FlatList: List<FlatDiscountList>? = emptyList(),
    var PercentageList: List<PercentageDiscountList>? = emptyList(),
    var CustomDiscount: Boolean? = false
) : Parcelable {

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        val isAdditionalDiscount = this.isAdditionalDiscount
        if (isAdditionalDiscount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints, flag 1 and then 1 for true or 0 for false; null
            // takes only the single 0.
            out.writeInt(if (isAdditionalDiscount) 1 else 0)
        }
        val customFlat = this.customFlat
        if (customFlat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (customFlat) 1 else 0)
        }
        val customPercentage = this.customPercentage
        if (customPercentage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (customPercentage) 1 else 0)
        }
        val flatList = FlatList
        if (flatList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A list is written as its flag, its size, then each item. An empty list writes 1 then
            // 0 and reads back as an empty list, not null.
            out.writeInt(flatList.size)
            for (item in flatList) {
                item.writeToParcel(out, flags)
            }
        }
        val percentageList = PercentageList
        if (percentageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(percentageList.size)
            for (item in percentageList) {
                item.writeToParcel(out, flags)
            }
        }
        val customDiscount = CustomDiscount
        if (customDiscount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (customDiscount) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<AdditionalDiscountDataModel> {
        override fun createFromParcel(parcel: Parcel): AdditionalDiscountDataModel {
            // Reads the presence flag first, and only a non-zero flag leads to a second readInt
            // for the value. This matches the one or two ints that were written.
            val isAdditionalDiscount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val customFlat = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val customPercentage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val flatList: ArrayList<FlatDiscountList>?
            if (parcel.readInt() == 0) {
                flatList = null
            } else {
                val size = parcel.readInt()
                // The loop must run exactly the written count, because each item's CREATOR reads
                // its own fields from the same parcel position.
                flatList = ArrayList(size)
                for (i in 0 until size) {
                    flatList.add(FlatDiscountList.CREATOR.createFromParcel(parcel))
                }
            }
            val percentageList: ArrayList<PercentageDiscountList>?
            if (parcel.readInt() == 0) {
                percentageList = null
            } else {
                val size = parcel.readInt()
                percentageList = ArrayList(size)
                for (i in 0 until size) {
                    percentageList.add(PercentageDiscountList.CREATOR.createFromParcel(parcel))
                }
            }
            val customDiscount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return AdditionalDiscountDataModel(
                isAdditionalDiscount,
                customFlat,
                customPercentage,
                flatList,
                percentageList,
                customDiscount
            )
        }

        override fun newArray(size: Int): Array<AdditionalDiscountDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalDiscountDataModel> = Creator()
    }
}
