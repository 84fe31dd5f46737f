/*
 * Describes one discount entry: coupon code, expiry text, percentage and value limits, and
 * category or product links. It copies all thirteen fields to and from an Android Parcel. Because
 * the Parcel stores no field names, the write order in writeToParcel and the argument order in the
 * Parcel constructor must match exactly. DiscountModel calls both methods for every entry in its
 * list.
 */
package com.quaritra.tvsepay.objects.discount

import android.os.Parcel
import android.os.Parcelable

data class DiscountDataModel(
    var ID:Int=0,
    var categoriestype:String="",
    var Cart:Int=0,
    var DiscountName:String="",
    var DiscountPercentValue:Int=0,
    var MaxDiscountValue:Int=0,
    var DiscountCouponCode:String="",
    var DiscountExpiryDate:String="",
    var Applydiscount:Int=0,
    var CatagoryID:Int=0,
    var productid:String="",
    var MinDiscountValue:Int=0,
    var DiscountValue:Int=0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ID)
        parcel.writeString(categoriestype)
        parcel.writeInt(Cart)
        parcel.writeString(DiscountName)
        parcel.writeInt(DiscountPercentValue)
        parcel.writeInt(MaxDiscountValue)
        parcel.writeString(DiscountCouponCode)
        parcel.writeString(DiscountExpiryDate)
        parcel.writeInt(Applydiscount)
        parcel.writeInt(CatagoryID)
        parcel.writeString(productid)
        parcel.writeInt(MinDiscountValue)
        // No presence flags are written, since no field here can be null.
        parcel.writeInt(DiscountValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountDataModel> {
        override fun createFromParcel(parcel: Parcel): DiscountDataModel {
            return DiscountDataModel(parcel)
        }

        override fun newArray(size: Int): Array<DiscountDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
