/*
 * Gives the model, the version code (empty when the package lookup fails) and one random UUID kept
 * in preferences.
 */
package com.cmplay.kinfoc.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * Replacement for the maker's report helper: the device's model, the app's version code and a
 * UUID made once and kept on the device.
 */
public class KInfocCommon {
    public static class DeviceInfo {
        public String strModel;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.strModel = Build.MODEL;
        return info;
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static synchronized String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("kinfoc", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
