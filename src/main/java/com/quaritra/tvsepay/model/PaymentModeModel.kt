/*
 * Holds one payment mode's ID, display name and active flag.
 */
package com.quaritra.tvsepay.model

data class PaymentModeModel(
    var paymentModeID: String = "",
    var paymentName: String = "",
    var isActive: Boolean = true
)
