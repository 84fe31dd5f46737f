/*
 * Flat record of one printer setting, with its group, key, label, numeric ID and integer flag
 * value.
 */
package com.quaritra.tvsepay.model

data class PrinterSettingApiModel(

    val settingGroup: String,

    val settingKey: String,

    val subSettingKeyGroup: String,

    val settingLabel: String,

    val settingID: Int,

    val settingFlagValue: Int,

    val fieldName: String

)
