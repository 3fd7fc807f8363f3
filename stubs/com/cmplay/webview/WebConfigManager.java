package com.cmplay.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Replacement for the maker's settings helper: reads the settings stored on the device, in the
 * app's default shared preferences.
 */
public class WebConfigManager {
    private final SharedPreferences mPreferences;

    private WebConfigManager(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static WebConfigManager getInstanse(Context context) {
        return new WebConfigManager(context);
    }

    public String getStringValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
