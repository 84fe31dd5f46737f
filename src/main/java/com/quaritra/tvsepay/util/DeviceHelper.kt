package com.quaritra.tvsepay.util

import android.os.Build

object DeviceHelper {

    /**
     * True when manufacturer, brand or model contains "selderix" in any letter case; a null field
     * counts as no match.
     */
    fun isSelderixDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER  // Manufacturer of the device
        val brand = Build.BRAND                // Brand of the device
        val model = Build.MODEL                // Model of the device


        if (manufacturer?.lowercase()?.contains("selderix") == true) return true
        if (brand?.lowercase()?.contains("selderix") == true) return true
        if (model?.lowercase()?.contains("selderix") == true) return true

        return false
    }
}
