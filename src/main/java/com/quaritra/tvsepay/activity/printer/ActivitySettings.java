/*
 * Shows the preference screen from R.xml.preferences and copies the paper-cutter switch into the
 * private "demo_data" SharedPreferences file. onCreate registers this activity as that switch's
 * listener, and onPreferenceChange saves the new boolean. doCheckIsCutPaperSupport reads the saved
 * value back and falls back to the config_cutpaper_support resource when nothing is stored.
 */
package com.quaritra.tvsepay.activity.printer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;

import com.quaritra.tvsepay.R;

/**
 * 
 * Settings activity for the printer options.
 * 
 */

public class ActivitySettings extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
	public static final String SETTING_DEMO_DATA = "demo_data";
	public static final String PREF_CUTPAPER_KEY = "cut_paper";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// R.xml.preferences must declare a SwitchPreference under PREF_CUTPAPER_KEY, otherwise the
		// cast or the next line throws.
		SwitchPreference pref = (SwitchPreference) this
				.findPreference(PREF_CUTPAPER_KEY);
		pref.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();
		SharedPreferences.Editor editor = getSharedPreferences(SETTING_DEMO_DATA, Context.MODE_PRIVATE)
				.edit();
		if (PREF_CUTPAPER_KEY.equals(key)) {
			// Parsing is case-insensitive, so "true" or "TRUE" gives true and any other text gives
			// false.
			boolean isSupp = Boolean.valueOf(newValue.toString());
			editor.putBoolean(PREF_CUTPAPER_KEY, isSupp);
			editor.commit();
			// Returning true lets the switch show the new state.
			return true;
		}
		// For any other key nothing has been put, and returning false rejects the change, so that
		// preference keeps its old value.
		editor.commit();
		return false;
	}

	/**
	 * Check whether the current printer supports the paper cutter
	 * 
	 * @param context
	 * @return boolean
	 */

	public static boolean doCheckIsCutPaperSupport(Context context) {
		// the configured resource value is used when nothing has been saved
		boolean initValue = context.getResources().getBoolean(
				R.bool.config_cutpaper_support);
		return context.getSharedPreferences(
				SETTING_DEMO_DATA, Context.MODE_PRIVATE).getBoolean(PREF_CUTPAPER_KEY, initValue);
	}

}
