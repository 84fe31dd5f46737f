/*
 * Tree node for one printer setting. Its value is untyped and mutable, and its children hold
 * nested options.
 */
package com.quaritra.tvsepay.model

data class PrinterSettingOption(

    val id: Int,

    val key: String,

    val label: String,

    var value: Any?,

    val type: SettingInputType,

    val subSettingKeyGroup: String?,

    val children: MutableList<PrinterSettingOption> = mutableListOf()

)
