/*
 * Holds one category report row: a name with its quantity and amount.
 */
package com.quaritra.tvsepay.model

data class CategoryWiseReportModel(

    val name: String,

    val qty: Double,

    val amount: Double

)
