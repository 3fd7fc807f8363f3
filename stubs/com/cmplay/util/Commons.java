package com.cmplay.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Replacement for the maker's device helper: the device's Android id.
 */
public class Commons {
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
