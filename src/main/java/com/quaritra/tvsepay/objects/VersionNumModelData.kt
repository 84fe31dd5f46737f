/*
 * Carries one version string and a nullable force-update flag, written in that order by
 * writeToParcel and read back by the Parcel constructor. VersionNumModel writes and reads these
 * entries inline within its list.
 */
package com.quaritra.tvsepay.objects

import android.os.Parcel
import android.os.Parcelable

data class VersionNumModelData(
    var Versionvalue:String? = "",
    var IsForceUpdate:Boolean? = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Versionvalue)
        // Presence flag first, then the boolean as 0/1
        val forceUpdate = IsForceUpdate
        if (forceUpdate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (forceUpdate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionNumModelData> {
        override fun createFromParcel(parcel: Parcel): VersionNumModelData {
            return VersionNumModelData(parcel)
        }

        override fun newArray(size: Int): Array<VersionNumModelData?> {
            return arrayOfNulls(size)
        }
    }
}
