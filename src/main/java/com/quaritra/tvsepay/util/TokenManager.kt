package com.quaritra.tvsepay.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TokenManager {

    /** SharedPreferences keys */
    const val KEY_TOKEN_COUNT = "daily_token_count"
    private const val KEY_TOKEN_DATE = "daily_token_date"
    private const val KEY_DAY_WISE ="printer_setting_DayWiseToken";

    /**
     * Increment and return the next token number (e.g. "0001").
     * Reads SharedPreferences to check current count and date.
     * If day-wise reset is enabled and date != today → reset to 1.
     */
    @JvmStatic
    fun getNextTokenNumber(): String {
        // Day key in the default time zone; any change of day makes the string compare unequal.
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val lastDate = PrefsManager.getStringPref(KEY_TOKEN_DATE)
        val isResetDayWiseToken = PrefsManager.getStringPref(KEY_DAY_WISE)
        var count = PrefsManager.getIntPref(KEY_TOKEN_COUNT)
        // Only "1" enables the daily reset; any other value, or none, keeps counting across days.
        if (isResetDayWiseToken == "1") {
            if (lastDate == null || lastDate != today) {
                count = 1

            } else {
                count++

            }

        } else {
            count++
        }


        PrefsManager.setPref(KEY_TOKEN_COUNT, count)
        // Stored even with reset off, so enabling reset later compares against the last issued
        // day.
        PrefsManager.setPref(KEY_TOKEN_DATE,today)

        // Zero-padded to at least four digits: 7 gives "0007", 12345 stays "12345".
        return String.format(Locale.getDefault(), "%04d", count)
    }

    /**
     * Stores backend-provided token and date.
     */
    @JvmStatic
    fun setTokenFromLogin(serverToken: String?, serverDate: String) {
        // A non-numeric token throws NumberFormatException; null or empty stores 1.
        val count = if (serverToken.isNullOrEmpty()) 1 else serverToken.toInt()
        PrefsManager.setPref(KEY_TOKEN_COUNT,count)
        PrefsManager.setPref(KEY_TOKEN_DATE,serverDate)
    }
}
