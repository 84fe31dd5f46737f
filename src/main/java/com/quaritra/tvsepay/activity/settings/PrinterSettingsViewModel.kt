/*
 * Loads printer settings from a remote endpoint and groups the flat JSON rows into sections of
 * nested options, published through `settingsSections`. It later flattens edited sections back
 * into a request body and posts it to a second endpoint. The save result is reported through
 * `saveSuccess` or `saveError`. The encrypted ID fields are computed once, when the view model is
 * constructed, and both request URLs reuse them. The load path runs `fetchSettings` then
 * `mapApiResponse`; the save path runs `sendSettingsToBackend`, then the recursive
 * `collectOptionValues`, then `saveSettings`.
 */
package com.quaritra.tvsepay.activity.settings

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.quaritra.tvsepay.model.PrinterSettingApiModel
import com.quaritra.tvsepay.model.PrinterSettingOption
import com.quaritra.tvsepay.model.PrinterSettingSection
import com.quaritra.tvsepay.model.SettingInputType
import com.quaritra.tvsepay.util.AESEncryptionUtil
import com.quaritra.tvsepay.util.PrefsManager
import com.quaritra.tvsepay.util.Util
import java.net.URLEncoder
import org.json.JSONObject

class PrinterSettingsViewModel : ViewModel() {

    /**
     * Only this class writes the sections, always through postValue from the request callback;
     * observers see the read-only `settingsSections`.
     */
    private val _settingsSections = MutableLiveData<List<PrinterSettingSection>>()
    val settingsSections: LiveData<List<PrinterSettingSection>> = _settingsSections
    val saveSuccess = MutableLiveData<Boolean>()
    val saveError = MutableLiveData<String>()

    /**
     * Each stored ID must parse as an Int, otherwise construction throws NumberFormatException.
     * Parsing and re-stringifying normalises the text before encryption, so a stored "007" is
     * encrypted as "7".
     */
    val AESencryptedstring_MerchantId = AESEncryptionUtil.encrypt(PrefsManager.getStringPref("MerchantId").toInt().toString())
    /**
     * URL-encoding escapes any characters in the encrypted text that are reserved in a query
     * string, since these values are concatenated directly into the request URLs.
     */
    val URLencryptedstring_MerchantId = URLEncoder.encode(AESencryptedstring_MerchantId, "UTF-8")
    val AESencryptedstring_OperatorId = AESEncryptionUtil.encrypt(PrefsManager.getStringPref("operaatorid").toInt().toString())
    val URLencryptedstring_OperatorId = URLEncoder.encode(AESencryptedstring_OperatorId, "UTF-8")
    val AESencryptedstring_OutletId = AESEncryptionUtil.encrypt(PrefsManager.getStringPref("OutletId").toInt().toString())
    val URLencryptedstring_OutletId = URLEncoder.encode(AESencryptedstring_OutletId, "UTF-8")

    // Fetches the settings from the API and publishes them grouped into sections
    fun fetchSettings(context: Context) {
        // The dialog is hidden at the start of the callback whatever the outcome, so it never
        // stays open after a response arrives.
        Util.showProgressDialog(context, true)
        // The "(HOST)" placeholder is replaced by the stored IP preference, which therefore must
        // include the scheme and any port.
        val url = "(HOST)/api/v1/Device_GetSettingDetails".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                "?MerchantID=" + URLencryptedstring_MerchantId +
                "&OperatorID=" + URLencryptedstring_OperatorId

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
            // On a null response or an unsuccessful call nothing is posted, so observers keep
            // whatever sections they last received.
            if (response != null && isSuccess == true) {
                try {
                    val responseObj = JSONObject(response)
                    // A missing "data" array throws and lands in the catch below. Missing row
                    // fields fall back to "" for optString and 0 for optInt.
                    val dataArray = responseObj.getJSONArray("data")

                    val settingList = mutableListOf<PrinterSettingApiModel>()

                    for (i in 0 until dataArray.length()) {
                        val item = dataArray.getJSONObject(i)
                        val model = PrinterSettingApiModel(
                            settingGroup = item.optString("SettingGroup"),
                            settingKey = item.optString("SettingKey"),
                            settingLabel = item.optString("SettingLabel"),
                            fieldName = item.optString("FieldName"),
                            subSettingKeyGroup = item.optString("SubSettingKeyGroup"),
                            settingFlagValue = item.optInt("SettingFlagValue"),
                            settingID = item.optInt("SettingID")
                        )
                        settingList.add(model)
                    }
                    val settingSections = mapApiResponse(settingList)
                    _settingsSections.postValue(settingSections)
                } catch (e: Exception) {
                    // Parse failures are only printed; neither the sections nor `saveError` are
                    // updated.
                    e.printStackTrace()
                }
            }
        }
    }



    /**
     * `groupBy` keeps groups in the order they first appear. Within each group a first pass builds
     * one option per key, and a second pass attaches each option to the option whose key matches
     * its `subSettingKeyGroup`.
     */
    private fun mapApiResponse(apiList: List<PrinterSettingApiModel>): List<PrinterSettingSection> {
        val grouped = apiList.groupBy { it.settingGroup }

        return grouped.map { (groupName, items) ->
            // Map settingKey -> PrinterSettingOption
            val optionMap = mutableMapOf<String, PrinterSettingOption>()
            val topLevelList = mutableListOf<PrinterSettingOption>()

            // First pass: create options
            items.forEach { item ->
                val type = when (item.fieldName.uppercase()) {
                    "SWITCH" -> SettingInputType.SWITCH
                    "TEXT" -> SettingInputType.TEXT
                    "RADIO" -> SettingInputType.RADIO
                    "DROPDOWN" -> SettingInputType.DROPDOWN
                    "TEXTFIELD" -> SettingInputType.TEXT
                    else -> SettingInputType.SWITCH
                }

                // Only switches take a real value: a flag of 1 gives true and any other number,
                // including a missing flag read as 0, gives false. Every other type starts as "".
                val value = when (type) {
                    SettingInputType.SWITCH -> item.settingFlagValue == 1
                    SettingInputType.TEXT -> ""
                    SettingInputType.DROPDOWN -> ""
                    SettingInputType.RADIO -> ""
                }

                val option = PrinterSettingOption(
                    id = (item.settingID),
                    key = item.settingKey,
                    label = item.settingLabel,
                    value = value,
                    type = type,
                    subSettingKeyGroup = item.subSettingKeyGroup
                )
                // A repeated key within a group overwrites the earlier option, so only the last
                // row with that key survives.
                optionMap[item.settingKey] = option
            }

            // Second pass: build hierarchy
            optionMap.values.forEach { option ->
                val parentKey = option.subSettingKeyGroup
                // Rows without a SubSettingKeyGroup arrive as "", so they become top-level
                // options.
                if (parentKey.isNullOrEmpty()) {
                    // Top-level
                    topLevelList.add(option)
                } else {
                    // Parents are looked up only within the same group. An option whose parent key
                    // matches nothing is silently left out of the tree.
                    val parent = optionMap[parentKey]
                    parent?.children?.add(option)
                }
            }

            // Only a group named "Token", compared case-insensitively, reads its enabled state
            // from the "token_switch" preference; every other group is disabled.
            PrinterSettingSection(
                title = groupName,
                options = topLevelList,
                enabled = if(groupName.equals("Token",true)) PrefsManager.getBooleanPref("token_switch") else false
            )
        }
    }

    /**
     * Walks every top-level option and its descendants in pre-order, so a parent's entry always
     * precedes its children's entries in the list.
     */
    fun sendSettingsToBackend(sections: List<PrinterSettingSection>, context: Context) {
        val allDetails = mutableListOf<Map<String, String>>()

        sections.forEach { section ->
            section.options.forEach { option ->
                collectOptionValues(option, allDetails)
            }
        }

        // The resulting JSON looks like
        // {"settingDetailList":[{"SettingID":"12","SettingFlagValue":"1"}]}, with every value sent
        // as a string.
        val body = mapOf("settingDetailList" to allDetails)

        Log.d("SAVE_BODY", Gson().toJson(body))

        saveSettings(context,body)

    }

    private fun saveSettings(
        context: Context,
        settingDetails: Map<String, Any>
    ) {
        // Gson serialises the map and JSONObject re-parses it; the request body is that object's
        // string form.
        val json = Gson().toJson(settingDetails)
        val requestBody = JSONObject(json)
        Log.d("SAVE_SETTINGS_BODY", requestBody.toString())

        Util.showProgressDialog(context, true)

        // Unlike the fetch URL, the save URL also carries the outlet ID.
        val url = "(HOST)/api/v1/Device_addupdateSettingDetails".replace("(HOST)", PrefsManager.getStringPref("IP")) +
                "?MerchantID=" + URLencryptedstring_MerchantId+
                "&OutletID=" + URLencryptedstring_OutletId+
                "&OperatorID=" + URLencryptedstring_OperatorId


        Util.callAPIRequest(
            context,
            1,
            url,
            null,
            Util.getTokenHeaders(),
            requestBody.toString(),
            "application/json; charset=utf-8",
            2,
            0
        ) { response, isSuccess ->

            Util.showProgressDialog(context, false)

            // Any null or unsuccessful response posts the same generic error message.
            if (response != null && isSuccess == true) {
                try {
                    saveSuccess.postValue(true)
                } catch (e: Exception) {
                    saveError.postValue("Unable to save settings")
                    e.printStackTrace()
                }
            } else {
                saveError.postValue("Unable to save settings")
            }
        }
    }

    private fun collectOptionValues(
        option: PrinterSettingOption,
        list: MutableList<Map<String, String>>
    ) {
        // A switch whose value is anything other than Boolean true is sent as "0". For the other
        // types, a null value is sent as "".
        val value = when (option.type) {

            SettingInputType.SWITCH ->
                if (option.value == true) "1" else "0"

            SettingInputType.TEXT,
            SettingInputType.DROPDOWN,
            SettingInputType.RADIO ->
                option.value?.toString() ?: ""
        }
        Log.d("checkkeys", option.key.toString())

        // Preferences are written for each option while the body is being built, before the
        // request is sent, so they hold the edited values even if the save fails.
        PrefsManager.setPref("printer_setting_${option.key}", value)
        // Add current option
        list.add(
            mapOf(
                "SettingID" to option.id.toString(),
                "SettingFlagValue" to value
            )
        )

        // Always iterate children (even if parent is OFF)
        option.children.forEach { child ->
            collectOptionValues(child, list)
        }
    }
}
