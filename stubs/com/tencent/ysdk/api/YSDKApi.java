/*
 * Keeps each listener it is given in a static field, where a later call replaces it, and only logs
 * the set-up, anti-addiction and lifecycle calls.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt). A login succeeds on the
 * platform asked for and answers through the registered UserListener; an order is never paid: it
 * answers payState 2 (failed) through its PayListener. Both answer on the main looper. The
 * anti-addiction and Bugly listeners are kept for the host that delivers their notices; this
 * stand-in invents none.
 */
public class YSDKApi {
    private static final String TAG = "YSDK";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static UserListener sUserListener;
    private static AntiAddictListener sAntiAddictListener;
    public static AntiRegisterWindowCloseListener sAntiRegisterWindowCloseListener;
    private static BuglyListener sBuglyListener;

    public static void init() {
        Log.i(TAG, "init");
    }

    public static void setMainActivity(String activityName) {
        Log.i(TAG, "main activity " + activityName);
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        sBuglyListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        sAntiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        sAntiRegisterWindowCloseListener = listener;
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "anti-addiction game start");
    }

    public static void reportAntiAddictExecute(AntiAddictRet antiAddictRet, long time) {
        Log.i(TAG, "anti-addiction executed: type " + antiAddictRet.type + " at " + time);
    }

    /**
     * Answers flag 0 with the requested platform to whichever UserListener is registered when the
     * post runs, without showing any sign-in screen.
     */
    public static void login(final ePlatform platform) {
        Log.i(TAG, "login " + platform);
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                UserLoginRet ret = new UserLoginRet();
                ret.flag = 0;
                ret.platform = platform;
                sUserListener.OnLoginNotify(ret);
            }
        });
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    /**
     * The order's details are only logged and no order is placed, so no purchase is made.
     */
    public static void buyGoods(boolean isCanChange, String zoneId, PayItem item, String appKey, byte[] appResData,
                                String midasExt, String ysdkExt, final PayListener listener) {
        Log.i(TAG, "buyGoods zone " + zoneId + ": " + item.id + " \"" + item.name + "\" \"" + item.desc + "\" price "
                + item.price + " x" + item.num + ", icon " + appResData.length + " bytes, midasExt " + midasExt);
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                PayRet ret = new PayRet();
                ret.ret = 0;
                ret.payState = 2;
                listener.OnPayNotify(ret);
            }
        });
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void handleIntent(Intent intent) {
        Log.i(TAG, "handleIntent " + intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
