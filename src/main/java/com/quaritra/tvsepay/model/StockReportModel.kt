/*
 * Holds one product's stock report row: prices, unit text, current and sold quantities, and
 * amount.
 */
package com.quaritra.tvsepay.model

data class StockReportModel(

    val productName: String,

    val catagoryName: String,

    val sellingPrice: Double,

    val measurementUnitText: String,

    val currentStockQuantity: Double,

    val stockQuantitySold: Double,

    val amount: Double,

    val MRP:Double

)
