package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ChuanShanJia ad SDK's entry point: init logs the app and getAdManager hands out
 * the one TTAdManager.
 */
public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + config.mAppId + " " + config.mAppName);
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
