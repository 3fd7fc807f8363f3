/*
 * Initializes the ad SDK with the app id and name from AdsConstans on the first getInstance call,
 * and returns the SDK's ad manager on each call.
 */
package com.cmcm.arrowio.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets the ChuanShanJia SDK up once and hands out its TTAdManager.
 */
public class TTVideoAdManagerHolder {
    private static boolean sInit;

    /**
     * Only the first call's context reaches init; the contexts of later calls are ignored.
     */
    public static TTAdManager getInstance(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(AdsConstans.YINGYONGBAO_APPID)
                    .appName(AdsConstans.YINGYONGBAO_APPNAME)
                    .build());
            sInit = true;
        }
        return TTAdSdk.getAdManager();
    }
}
