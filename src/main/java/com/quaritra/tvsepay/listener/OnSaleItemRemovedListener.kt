/*
 * Callback for removing one sale item by product id, or clearing all items.
 */
package com.quaritra.tvsepay.listener

interface OnSaleItemRemovedListener {
    fun onSaleItemRemoved(productId: String)
    fun onClearAll()
}
