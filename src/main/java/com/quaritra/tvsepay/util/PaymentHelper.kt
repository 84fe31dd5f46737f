/*
 * Builds a JSON transaction string from payment fields and launches the external POS app's main
 * activity with it in the "Transaction" extra. Launch failures are logged and swallowed, so
 * callers get no result or error back from this call.
 */
package com.quaritra.tvsepay.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

object PaymentHelper {
    private const val SELDERIX_PACKAGE = "com.selderix.sbipos"
    private const val SELDERIX_MAIN_ACTIVITY = "com.selderix.sbipos.MainActivity"
    private const val TAG = "MainActivity"

    fun startPayment(
        context: Context,
        merchantId: String,
        terminalId: String,
        paymentMode: String,
        amount: String,
        extRefNo: String,
        tipAmount: String = "0.00",
        invoiceNo: String,
        hpyRefNo: String,
        sourceId: String = "IDBI",
        printFlag: String = "1"
    ) {
        // Amounts are passed as strings, so formatting such as "0.00" reaches the JSON unchanged.
        val transactionJson = createTransactionJson(
            merchantId = merchantId,
            terminalId = terminalId,
            paymentMode = paymentMode,
            amount = amount,
            extRefNo = extRefNo,
            tipAmount = tipAmount,
            invoiceNo = invoiceNo,
            hpyRefNo = hpyRefNo,
            sourceId = sourceId,
            printFlag = printFlag
        )

        launchSelderixApp(context, transactionJson)
    }

    private fun createTransactionJson(
        merchantId: String,
        terminalId: String,
        paymentMode: String,
        amount: String,
        extRefNo: String,
        tipAmount: String,
        invoiceNo: String,
        hpyRefNo: String,
        sourceId: String,
        printFlag: String
    ): String {
        return JSONObject().apply {
            put("MerchantID", merchantId)
            put("TerminalID", terminalId)
            put("PaymentMode", paymentMode)
            put("Amount", amount)
            put("TipAmount", tipAmount)
            put("INVOICE_NO", invoiceNo)
            put("ExtRefNo", extRefNo)
            put("HPYRefNo", hpyRefNo)
            put("SourceID", "YOUR_SOURCE_ID")
            // AdditionalData is serialized as [] and ADF1 to ADF4 as empty strings, so the keys
            // are always present rather than omitted.
            put("AdditionalData", JSONArray()) // Empty array
            put("PRINT_FLAG", printFlag)
            put("ADF1", "")
            put("ADF2", "")
            put("ADF3", "")
            put("ADF4", "")
        }.toString()
    }

    private fun launchSelderixApp(context: Context, transactionJson: String) {
        try {
            Log.d(TAG, "Launching Selderix app with transaction: $transactionJson")

            val intent = Intent(Intent.ACTION_MAIN).apply {
                putExtra("Transaction", transactionJson)
                // Explicit component name
                component = ComponentName(SELDERIX_PACKAGE, SELDERIX_MAIN_ACTIVITY)
            }

            // Without an Activity context the intent needs FLAG_ACTIVITY_NEW_TASK; otherwise
            // startActivity throws and the catch below only logs it.
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch Selderix app", e)

        }
    }
}
