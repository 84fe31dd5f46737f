/*
 * Loads, adds or updates, toggles and deletes payment modes through a remote API, and caches the
 * list in preferences so it can be read and toggled offline. The merchant, operator and outlet IDs
 * are read from preferences once when the ViewModel is built, then encrypted and URL-encoded.
 * Merchant and operator go into every request; the outlet goes only into add or update. Results
 * reach the UI through four LiveData fields: the list, a save flag, the deleted ID and an error
 * text. The fetch rewrites the cache, and the offline toggle reads and rewrites that same cache.
 */
package com.quaritra.tvsepay.activity.payment

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaritra.tvsepay.model.PaymentModeModel
import com.quaritra.tvsepay.util.AESEncryptionUtil
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

class PaymentModeViewModel : ViewModel() {

    val paymentModesLiveData = MutableLiveData<ArrayList<PaymentModeModel>>()
    val saveSuccess = MutableLiveData<Boolean>()
    val deleteSuccess = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    /**
     * toInt() throws NumberFormatException during construction if the pref is missing or not
     * numeric. The toInt().toString() round trip also normalizes the value before encryption, so
     * "007" is encrypted as "7".
     */
    private val AESencryptedstring_MerchantId =
        AESEncryptionUtil.encrypt(PrefsManager.getStringPref("MerchantId").toInt().toString())

    /**
     * URL-encoding keeps any reserved characters in the ciphertext intact when it is used as a
     * query parameter value.
     */
    private val URLencryptedstring_MerchantId =
        URLEncoder.encode(AESencryptedstring_MerchantId, "UTF-8")

    private val AESencryptedstring_OperatorId =
        AESEncryptionUtil.encrypt(PrefsManager.getStringPref("UID").toInt().toString())

    private val URLencryptedstring_OperatorId =
        URLEncoder.encode(AESencryptedstring_OperatorId, "UTF-8")

    private val AESencryptedstring_OutletId =
        AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId").toInt().toString())

    private val URLencryptedstring_OutletId =
        URLEncoder.encode(AESencryptedstring_OutletId, "UTF-8")

    fun fetchPaymentModes(context: Context) {
        Util.showProgressDialog(context, true)

        // The case-sensitive "(HOST)" placeholder is replaced by the stored "IP" pref, so that
        // pref must hold the scheme and host.
        val url =
            "(HOST)/api/v1/Device_getAdditionalPaymentMode".replace(
                "(HOST)",
                PrefsManager.getStringPref("IP"),
                ignoreCase = false
            ) +
                    "?MerchantId=" + URLencryptedstring_MerchantId +
                    "&OperatorUID=" + URLencryptedstring_OperatorId

        Log.d("PAYMENT_MODE_GET_URL", url)

        Util.callAPIRequest(
            context,
            0,
            url,
            null,
            Util.getTokenHeaders(),
            null,
            "application/json; charset=utf-8",
            2,
            0
        ) { response, isSuccess ->
            Util.showProgressDialog(context, false)

            // The progress dialog is dismissed before the result is examined, so it closes on
            // every outcome.
            Log.d("PAYMENT_MODE_GET", response ?: "NULL")

            // A failed request, a null response or a parse exception posts errorMessage.
            if (response != null && isSuccess) {
                try {
                    val json = JSONObject(response)
                    // A missing "data" array gives an empty list. That empty list is still posted
                    // and saved, which wipes the offline cache.
                    val arr = json.optJSONArray("data") ?: JSONArray()
                    val paymentModes = ArrayList<PaymentModeModel>()

                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)

                        // A missing ID becomes "" and a missing IsActive counts as true, so
                        // entries without the flag appear as active offline.
                        val paymentModeId = obj.optString("ID", "")
                        val paymentName = obj.optString("PaymentModeName", "")
                        val isActive = obj.optBoolean("IsActive", true)

                        paymentModes.add(
                            PaymentModeModel(
                                paymentModeID = paymentModeId,
                                paymentName = paymentName,
                                isActive = isActive
                            )
                        )
                    }

                    paymentModesLiveData.postValue(paymentModes)

                    // Saving after each fetch lets getOfflinePaymentModes return this exact server
                    // list later.
                    savePaymentModesLocally(paymentModes)

                    Log.e("OFFLINE_TEST",PrefsManager.getStringPref("PAYMENT_MODE_LIST"))
                } catch (e: Exception) {
                    errorMessage.postValue(e.localizedMessage)
                    e.printStackTrace()
                }
            } else {
                // When the server returns a body, that raw body is shown as the error text.
                errorMessage.postValue(response ?: "Unable to load payment modes")
            }
        }
    }

    /**
     * Sends one request that both creates and updates a mode. Success is reported only through
     * saveSuccess; a failed response posts nothing to any LiveData.
     */
    fun addOrUpdatePaymentMode(
        context: Context,
        paymentModeID: String,
        paymentName: String,
        isActive: Boolean
    ) {
        try {
            // A blank ID is sent as the encrypted value of "0". For example, an ID of "" is sent
            // as encrypt("0").
            val enc_PaymentModeID = URLEncoder.encode(
                AESEncryptionUtil.encrypt(paymentModeID.ifBlank { "0" }),
                "UTF-8"
            )

            val url =
                "(HOST)/api/v1/device_addupdatepayment".replace(
                    "(HOST)",
                    PrefsManager.getStringPref("IP"),
                    ignoreCase = false
                ) +
                        "?PaymentModeID=" + enc_PaymentModeID +
                        "&MerchantId=" + URLencryptedstring_MerchantId +
                        "&OutletId=" + URLencryptedstring_OutletId +
                        "&OperatorUID=" + URLencryptedstring_OperatorId +
                        "&PaymentName=" + URLEncoder.encode(paymentName, "UTF-8") +
                        "&IsActive=" + if (isActive) "1" else "0"

            Log.d("PAYMENT_ADD_UPDATE_URL", url)

            Util.showProgressDialog(context, true)

            Util.callAPIRequest(
                context,
                1,
                url,
                null,
                Util.getTokenHeaders(),
                null,
                "application/json; charset=utf-8",
                2,
                0
            ) { response, isSuccess ->
                Util.showProgressDialog(context, false)

                Log.d("ADD_UPDATE_RESPONSE", response ?: "NULL")

                if (response != null && isSuccess) {
                    saveSuccess.postValue(true)
                }
            }
        } catch (e: Exception) {
            errorMessage.postValue(e.localizedMessage)
            e.printStackTrace()
        }
    }

    /**
     * When offline, the cached list is changed and re-saved with no server call. When online, the
     * change is sent through addOrUpdatePaymentMode.
     */
    fun updatePaymentModeStatus(
        context: Context,
        paymentMode: PaymentModeModel,
        isActive: Boolean
    ) {
        if (!Util.isConnected(context)) {
            val list = getOfflinePaymentModes()

            // The match uses the ID when the argument has one, and otherwise a case-insensitive
            // name. For example, ID "" and name "Cash" matches a cached "CASH". Only the first
            // match changes. If nothing matches, the list is saved unchanged and success is still
            // posted.
            list.firstOrNull {
                if (paymentMode.paymentModeID.isNotBlank())
                    it.paymentModeID == paymentMode.paymentModeID
                else
                    it.paymentName.equals(paymentMode.paymentName, true)
            }?.isActive = isActive

            savePaymentModesLocally(list)
            // The cached entry is changed in place, so the posted list is the same one just saved.
            paymentModesLiveData.postValue(list)
            saveSuccess.postValue(true)
            return
        }

        // The online path leaves both the cache and paymentModesLiveData untouched; they refresh
        // only on the next fetch.
        addOrUpdatePaymentMode(
            context = context,
            paymentModeID = paymentMode.paymentModeID,
            paymentName = paymentMode.paymentName,
            isActive = isActive
        )
    }

    /**
     * Unlike addOrUpdatePaymentMode, a blank ID here gets no "0" default and is encrypted as it
     * is.
     */
    fun deletePaymentMode(context: Context, paymentModeID: String) {
        try {
            val enc_PaymentModeID =
                URLEncoder.encode(
                    AESEncryptionUtil.encrypt(paymentModeID),
                    "UTF-8"
                )

            val url =
                "(HOST)/api/v1/device_deletepayment".replace(
                    "(HOST)",
                    PrefsManager.getStringPref("IP"),
                    ignoreCase = false
                ) +
                        "?PaymentModeID=" + enc_PaymentModeID +
                        "&MerchantId=" + URLencryptedstring_MerchantId +
                        "&OperatorUID=" + URLencryptedstring_OperatorId

            Log.d("DELETE_PAYMENT_MODE_URL", url)

            Util.showProgressDialog(context, true)

            Util.callAPIRequest(
                context,
                1,
                url,
                null,
                Util.getTokenHeaders(),
                null,
                "application/json; charset=utf-8",
                2,
                0
            ) { response, isSuccess ->
                Util.showProgressDialog(context, false)

                Log.d("DELETE_PAYMENT_MODE", response ?: "NULL")

                if (response != null && isSuccess) {
                    // The plain, unencrypted ID is posted so observers can identify the removed
                    // entry.
                    deleteSuccess.postValue(paymentModeID)
                }
            }
        } catch (e: Exception) {
            errorMessage.postValue(e.localizedMessage)
            e.printStackTrace()
        }
    }


    /**
     * Returns an empty list when the pref is null or empty, or when parsing throws. It does not
     * post to errorMessage.
     */
    fun getOfflinePaymentModes(): ArrayList<PaymentModeModel> {
        return try {

            val jsonList = PrefsManager.getStringPref("PAYMENT_MODE_LIST")

            if (jsonList.isNullOrEmpty()) {
                ArrayList()
            } else {
                Gson().fromJson(
                    jsonList,
                    object : TypeToken<ArrayList<PaymentModeModel>>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun getActiveOfflinePaymentModes(): ArrayList<PaymentModeModel> {
        // Copies only the active entries into a new ArrayList. Callers can change the result
        // without touching the cache.
        return ArrayList(getOfflinePaymentModes().filter { it.isActive })
    }

    /**
     * Replaces the entire cached list with the given one.
     */
    fun savePaymentModesLocally(list: ArrayList<PaymentModeModel>) {
        val json = Gson().toJson(list)
        PrefsManager.setPref("PAYMENT_MODE_LIST", json)
    }
}
