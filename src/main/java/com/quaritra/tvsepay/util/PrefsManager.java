package com.quaritra.tvsepay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. ApnaPayApplication readies it with init();
 * until then it opens the file through GlobalConstant.globalContext. Unset values read as
 * String null, int -1 and boolean false.
 */
public class PrefsManager {
    private static final String PREFS_NAME = "tvsepay_prefs";
    private static SharedPreferences preferences;

    private PrefsManager() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (preferences == null) {
            init(GlobalConstant.globalContext);
        }
        return preferences;
    }

    public static String getStringPref(String key) {
        return prefs().getString(key, null);
    }

    public static int getIntPref(String key) {
        return prefs().getInt(key, -1);
    }

    public static boolean getBooleanPref(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setPref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setPref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setPref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setBooleanValueInPref(Context context, String key, boolean value) {
        if (preferences == null) {
            init(context);
        }
        setPref(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Forgets every setting (logout from the back-confirmation dialog). */
    public static void invalidatePrefs() {
        prefs().edit().clear().apply();
    }

    /** The catalogue's view type; "" until one is chosen (the lists then fall back to a grid). */
    public static String getSelectedViewType() {
        return prefs().getString(GlobalConstant.KEY_VIEW, "");
    }

    public static void setSelectedViewType(String viewType) {
        setPref(GlobalConstant.KEY_VIEW, viewType);
    }
}
