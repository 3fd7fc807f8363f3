/*
 * A singleton that connects the Unity player to the native ad code and to feedback posting.
 * prepareAd and showAd move their work onto the current activity's UI thread and pass it to
 * AdsFactory. showAd walks the factory's id list, keeps ids whose category (id / 1000) equals the
 * requested type, and stops at the first instance that shows. postFeedbackJson adds device fields
 * to a JSON string, and postFeedback turns it into form parameters, attaches a zipped log if there
 * is one, and posts it. On a response with code 0 it sends showFeedbackSuccess back to Unity.
 */
package com.cmcm.arrowio;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.arrowio.ad.AdsFactory;
import com.cmcm.arrowio.ad.base.IAdListener;
import com.cmcm.arrowio.ad.base.IAds;
import com.cmplay.base.util.CMLog;
import com.cmplay.internalpush.CMPPromotionUtils;
import com.cmplay.kinfoc.report.KInfocCommon;
import com.cmplay.util.Commons;
import com.cmplay.util.CompressedFileUtil;
import com.cmplay.util.NetworkUtil;
import com.cmplay.webview.WebConfigManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class NativeUtil {
    private static final String TAG = "TuiaDobberAd";
    private static NativeUtil sInstance;
    private String sAppVersionName;
    /**
     * Filled lazily by getVersionCode; a null or empty value makes the next call query again.
     */
    private String sAppVersionCode;

    private NativeUtil() {
        sAppVersionName = null;
        sAppVersionCode = null;
    }
    public void closeBanner(final int adType) {
    }

    /**
     * Creates the shared instance on the first call. The inner check stops two threads that both
     * passed the outer check from each creating one.
     */
    public static NativeUtil getInstance() {
        if (sInstance == null) {
            synchronized (NativeUtil.class) {
                if (sInstance == null) {
                    sInstance = new NativeUtil();
                }
            }
        }
        return sInstance;
    }
    /**
     * Returns at once when there is no activity reference. Otherwise it posts the factory call to
     * the UI thread, so it returns before the ad is prepared.
     */
    public void prepareAd(final int adType) {

        final Activity activity = AppActivity.getActivityRef();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CMLog.d("NativeUtil", "prepareAd ----");
                AdsFactory.prepareAd(adType);
            }
        });
    }
    /**
     * Unlike prepareAd and showAd, this runs on the caller's thread. It returns the factory's
     * readiness for this scene and category, and scene 100 always yields false there.
     */
    public boolean adCanShow(final int adType, final int sence){
        boolean isShow = AdsFactory.isSomeoneReady(sence,adType);
        CMLog.d("NativeUtil", "adCanShow = " + isShow + "adType = " + adType + "sence = " + sence);
        return isShow;

    }
    /**
     * Returns before anything is shown, because the search for a showable ad runs later on the UI
     * thread. The outcome reaches Unity only through the listener.
     */
    public void showAd(final int adType, final int sence) {
        CMLog.d("NativeUtil", "showAd = " + adType);
        System.out.println("NativeUtil========showAd+adType"+adType);
        final Activity activity = AppActivity.getActivityRef();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Ids are tried in getCloudKey order, so the first matching id that shows wins.
                // For example, adType 1 matches only 1011, because 1011 / 1000 = 1.
                Integer[] idList = AdsFactory.getCloudKey();
                boolean isShow;
                for (int i = 0; i < idList.length; i++) {
                    int id = idList[i];
                    if (AdsFactory.getADTyle(id)!=adType){
                        System.out.println("NativeUtil=AdsFactory.getADTyle(id)======"+AdsFactory.getADTyle(id)+"id ==="+id);
                    }else{
                        // A new listener is built for each matching id. Only onVideoCompleted
                        // forwards anything: it sends DeviceHelper.innerVideoComplete the negation
                        // of isFinish as text, so isFinish false sends "true".
                        IAdListener listener = new IAdListener() {
                            @Override
                            public void onInterstitialShow() {

                            }

                            @Override
                            public void onInterstitialClose() {

                            }

                            @Override
                            public void onVideoStarted() {

                            }

                            @Override
                            public void onVideoCompleted(boolean isFinish) {
                                UnityPlayer.UnitySendMessage("DeviceHelper", "innerVideoComplete", String.valueOf(!isFinish));
                            }
                        };
                        IAds ads = AdsFactory.getAdInstance(id, listener);

                        // For the YouLiangHui classes, canShow starts a new load when it reports
                        // false, so a skipped id can still begin loading for the next attempt.
                        if (ads != null && ads.canShow()) {
                            isShow = ads.show();
                            CMLog.d("NativeUtil", "showAd = " + adType + "id = " + id+ "isShow = " + isShow);
                        } else {
                            isShow = false;
                        }
                        // Breaking on the first success keeps a later matching id from showing as
                        // well; a failure moves on to the next id.
                        if (isShow) {
                            break;
                        }
                    }
                }
            }

        });


    }



    /**
     * Adds device info to the feedback JSON and posts it.
     *
     * @param feedbackInfo feedback JSON with contact and feedback_msg
     */
    public void postFeedbackJson(String feedbackInfo) {
        try {
            // The input must be JSON object text. Any parse or put failure is printed and nothing
            // is posted. The fields added here replace any same-named keys from the caller.
            JSONObject jsonObject = new JSONObject(feedbackInfo);
            jsonObject.put("model",this.getModel());
            jsonObject.put("sysversion",this.getOSVersion());
            // uuid comes from the stored deviceId setting, with an empty default, not from
            // getUUID.
            jsonObject.put("uuid", WebConfigManager.getInstanse(GameApp.mContext).getStringValue("deviceId",""));
            jsonObject.put("version",this.getVersionCode());
            postFeedback(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postFeedback(String json) {
        try {
            // Reparses the text built by postFeedbackJson. optString yields an empty string for a
            // missing key, so absent fields are sent as empty values.
            JSONObject jsonObject = new JSONObject(json);
            // The raw map holds String values and, when a log exists, a File, so NetworkUtil.post
            // receives both kinds.
            HashMap params = new HashMap<>();
            params.put("app_id", "23");
            params.put("chanel", "0");
            params.put("type", "feedback");
            params.put("model", jsonObject.optString("model"));
            params.put("sysversion", jsonObject.optString("sysversion"));
            params.put("uuid", jsonObject.optString("uuid"));
            params.put("version", jsonObject.optString("version"));
            params.put("contact", jsonObject.optString("contact"));
            params.put("syslang", WebConfigManager.getInstanse(GameApp.mContext).getStringValue("key_lan","zh"));
            // The content is the user's message, a blank line, the stored userId, and then a fixed
            // channel line.
            String feedBackContent = jsonObject.optString("feedback_msg") + "\n\n";
            feedBackContent += "UserID: " + WebConfigManager.getInstanse(GameApp.mContext).getStringValue("userId", "");
            feedBackContent += "\n";
            feedBackContent += "Channel: yingyongbao";
            params.put("content", feedBackContent);

            String path = WebConfigManager.getInstanse(GameApp.mContext).getStringValue("log_path", "");
            File file = null;
            File logZip = null;

            // A log is attached only when log_path is set, the file exists, and zipping produced
            // an existing file. Otherwise havelog is never added.
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
                if (file.exists()) {
                    logZip =  CompressedFileUtil.zipLogInfo(file);
                    if (logZip != null && logZip.exists()) {
                        params.put("log", logZip);
                        params.put("havelog", "yes");
                    }
                }

            }

            Log.d("devtrace", " start: post ");

            // Copied to a final local so the callback can delete the zip when any response
            // arrives, including an empty one.
            final File logZipFile = logZip;
            String url = WebConfigManager.getInstanse(GameApp.mContext).getStringValue("feedback_url", "https://feedback.example/report");
            NetworkUtil.getInstance().post(url, params, new NetworkUtil.ICallback() {
                @Override
                public void onResponse(int responseCode, String result) {
                    if (logZipFile!= null) {
                        logZipFile.delete();
                    }
                    // An empty body stops here, and a body that is not JSON is caught below. Only
                    // code 0 tells Unity the feedback succeeded.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        int code = resultJson.optInt("code");
                        if (code == 0) {
                            NativeUtil.getInstance().sendUnityMessage("DeviceHelper","showFeedbackSuccess","");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     *
     关闭兔爪广告
     */
    public static void closeTuiaDobber(int type) {
        // Acts only when an activity exists and HAS_DOBBER_AD is true. The factory then closes the
        // dobber only for type 5.
        Log.d(TAG, "closeTuiaDobber============111111111111=====================1");
        Activity activity = AppActivity.getActivityRef();
        if (activity == null) {
            Log.d(TAG, "closeTuiaDobber=====1111111111============================2");
            return;
        }
        if (HAS_DOBBER_AD) {
            Log.d(TAG, "closeTuiaDobber=====1111111111============================3");
            AdsFactory.closeTuiaDobber(type,activity);
        }

    }

    /**
     * Evaluated once, when the class initializes, from the promotion channel. It is true when the
     * channel equals one of the eight listed names; a channel change after that is not seen.
     */
    public static final boolean HAS_DOBBER_AD = ("taptap".equals(CMPPromotionUtils.getChanel()) || "yingyongbao".equals(CMPPromotionUtils.getChanel()) ||
            "gionee".equals(CMPPromotionUtils.getChanel()) || "jiuyou".equals(CMPPromotionUtils.getChanel()) || "wdj".equals(CMPPromotionUtils.getChanel())
            || "sisanjj".equals(CMPPromotionUtils.getChanel()) || "lenovo".equals(CMPPromotionUtils.getChanel()) || "meizu".equals(CMPPromotionUtils.getChanel()));

    public void sendUnityMessage(String className, String funcName, String value) {
        UnityPlayer.UnitySendMessage(className, funcName, value);
    }


    /**
     * Looks up device info on each call, with no caching.
     */
    public String getModel() {
        KInfocCommon.DeviceInfo deviceInfo = KInfocCommon.getDeviceInfo(GameApp.mContext);
        return deviceInfo.strModel;
    }

    /**
     * Reports the SDK level number, for example "30", not the release name.
     */
    public String getOSVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getVersionCode() {
        if (TextUtils.isEmpty(sAppVersionCode)) {
            sAppVersionCode = KInfocCommon.getVersionCode(GameApp.mContext);
        }
        return sAppVersionCode;
    }

    public String getAndroidId() {
        return Commons.getAndroidID(GameApp.mContext);
    }

    public String getUUID() {
        return KInfocCommon.getUUID(GameApp.mContext);
    }
    /**
     * Returns the lowercased country of the configured locale, not its language; for example, a
     * zh_CN locale gives "cn".
     */
    public String getSystemLanguage() {
        return GameApp.mContext.getResources().getConfiguration().locale.getCountry().toLowerCase();
    }

}
