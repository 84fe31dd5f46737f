package com.quaritra.tvsepay.fragment

/**
 * The category list answer: its "data" rows.
 */
data class CategoryModel(
    var data: ArrayList<CategoryDataModel>? = null
)
