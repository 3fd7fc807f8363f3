package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ChuanShanJia ad SDK's manager. It asks for no permission.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
