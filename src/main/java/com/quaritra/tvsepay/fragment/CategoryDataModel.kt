package com.quaritra.tvsepay.fragment

import com.google.gson.annotations.SerializedName

/**
 * One product category as the server and the local category table hold it. Equality covers id
 * and name only; isSelected is the catalogue's filter state.
 */
data class CategoryDataModel(
    @SerializedName("CatagoryID") var catagoryID: String? = null,
    @SerializedName("CatagoryName") var catagoryName: String? = null
) {
    var isSelected: Boolean? = false
}
