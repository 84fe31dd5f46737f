package com.quaritra.tvsepay.model

/**
 * One group of printer settings; isExpanded follows the group's switch.
 */
class PrinterSettingSection(

    title: String,

    val options: List<PrinterSettingOption>,

    enabled: Boolean

) {
    val groupName: String = title

    var isExpanded: Boolean = enabled
}
