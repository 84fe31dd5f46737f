package com.quaritra.tvsepay.model

/**
 * Stock quantities are Doubles, so fractional values such as 2.5 are kept.
 */
data class StockReportModel(

    val ProductName: String,

    val CatagoryName: String,

    val SellingPrice: Double,

    val MeasurementUnitText: String,

    val CurrentStockQuantity: Double,

    val StockQuantitySold: Double,

    val Amount: Double,

    val MRP:Double

)
