package com.cmplay.base.util;

import android.util.Log;

/**
 * Replacement for the maker's log helper: writes to the Android log.
 */
public class CMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
