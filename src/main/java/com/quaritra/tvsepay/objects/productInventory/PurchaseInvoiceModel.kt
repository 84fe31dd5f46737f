package com.quaritra.tvsepay.objects.productInventory

/**
 * One row of the purchase invoice list, with its order and payment states.
 */
data class PurchaseInvoiceModel(
    val invoiceID: String,
    val sellerName: String,
    val date: String,
    val address: String,
    val amount: String,
    val orderSt: String,
    val paySt: String
)
