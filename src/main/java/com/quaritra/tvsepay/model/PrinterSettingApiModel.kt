package com.quaritra.tvsepay.model

/**
 * Property names keep their capitalised spelling, and reflection-based mappers read them as
 * written.
 */
data class PrinterSettingApiModel(

    val SettingGroup: String,

    val SettingKey: String,

    val SubSettingKeyGroup: String,

    val SettingLabel: String,

    val SettingID: Int,

    val SettingFlagValue: Int,

    val FieldName: String

)
