/*
 * Wraps one shared interstitial ad object and keeps its state in static fields. onCreate
 * initializes the SDK and its mediation adapters, and onCreateInit stores the activity and starts
 * a load. canShow treats a non-null ad object as ready, and when there is none it builds one and
 * starts loading. The object is cleared when a load reports no ad, and each close starts loading
 * the next one. show displays the ad when one exists and otherwise loads again with the stored
 * activity.
 */
package com.cmcm.arrowio.ad;

import android.app.Activity;
import android.util.Log;

import com.cmcm.arrowio.ad.base.BaseAds;
import com.cmcm.arrowio.ad.base.IAdListener;
import com.cmcm.arrowio.adapter.bd.util.BDAdManager;
import com.cmcm.arrowio.adapter.kuaishou.util.KSSDKInitUtil;
import com.cmcm.arrowio.adapter.tt.util.TTAdManagerHolder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class YouLiangHuiInterstitialAD extends BaseAds {
    public static final String AppId = "1110327375";
    public static final String InterstitialPosID = "100824";
    private static boolean isSuccess = false;
    /**
     * Static, so all callers share the activity set by onCreateInit; getIAD and showAD both read
     * it.
     */
    private static Activity mActivity;
    private static final String TAG = "YouLianInterstitialAD";
    private static IAdListener mIAdListener;
    /**
     * Null until getIAD builds it, and null again after onNoAD.
     */
    public static UnifiedInterstitialAD iad;
    private static YouLiangHuiInterstitialAD sInstance;

    public static YouLiangHuiInterstitialAD getInstance() {
        if (sInstance == null) {
            synchronized (YouLiangHuiInterstitialAD.class) {
                if (sInstance == null) {
                    sInstance = new YouLiangHuiInterstitialAD();
                }
            }
        }
        return sInstance;
    }

    /**
     * Initializes the SDK with the app id and turns on its mediation tool. It registers three
     * adapter classes by fully qualified name under the keys BD, TT and KS.
     */
    public void onCreate(Activity activity) {
        GDTAdSdk.init(activity, AppId);
        GlobalSetting.setChannel(9);
        GlobalSetting.setEnableMediationTool(true);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("BD", BDAdManager.class.getName());
        parameters.put("TT", TTAdManagerHolder.class.getName());
        parameters.put("KS", KSSDKInitUtil.class.getName());
        GlobalSetting.setPreloadAdapters(parameters);
    }


    /**
     * Nothing is loaded here; loading starts from canShow, show or onCreateInit.
     */
    @Override
    public void prepare() {
    }

    /**
     * Reports only whether an ad object exists, not whether its load finished. When none exists,
     * it builds one and starts a load before returning false, so a second call right after returns
     * true.
     */
    public boolean canShow() {
        Log.i(TAG, "进入了优量汇的监听");
        if (iad == null) {
            Log.i(TAG, "优量汇的监听 是不是空的");
            InitInsterAd();
            return false;
        }
        return true;
    }

    /**
     * Returns true in every case. When canShow is false here, it has already started a load, and
     * onCreateInit then calls loadFullScreenAD again with the stored activity.
     */
    public boolean show() {
        Log.i(TAG, "show===========1111111" );
        if(canShow()){
            showAD();
        }else{
            onCreateInit(mActivity);
        }
        return true;
    }



    /**
     * The activity must be stored before loading, because getIAD passes mActivity to a newly built
     * ad object.
     */
    public void onCreateInit(Activity activity) {
        Log.d(TAG, "into onCreate");
        mActivity = activity;
        InitInsterAd();
    }

    /**
     * Builds the ad object once and reuses it until a load fails. mActivity must already be set
     * when it is built.
     */
    private static UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            Log.i(TAG, "监听不是空的 直接返回");
            return iad;
        } else {
            Log.i(TAG, "监听是空的 但是 下面重新new了一个 新的");
            iad = new UnifiedInterstitialAD(mActivity, InterstitialPosID, new UnifiedInterstitialADListener() {
                public void onADReceive() {
                    Log.i(TAG, "onADReceive");
                }

                public void onVideoCached() {
                    Log.i(TAG, "onVideoCached");
                }

                public void onNoAD(AdError adError) {
                    Log.i(TAG, "adError");
                    Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    // No ad came: canShow reports false and loads again on its next call.
                    iad = null;
                }

                public void onADOpened() {
                    Log.i(TAG, "onADOpened");
                }

                public void onADClicked() {
                    Log.i(TAG, "onADClicked");
                }

                public void onADExposure() {
                    Log.i(TAG, "onADExposure");
                }

                public void onADClosed() {
                    Log.i(TAG, "onADClosed");
                    // getIAD returns the existing object here, so the same object loads its next
                    // ad right after a close.
                    getIAD().loadFullScreenAD();
                }

                public void onADLeftApplication() {
                    Log.i(TAG, "onADLeftApplication");
                }

                public void onRenderSuccess() {
                }

                public void onRenderFail() {
                }
            });
        }

        return iad;
    }

    public void setListener(IAdListener listener) {

        System.out.println("setListener(IAdListener adListener)"+(listener==null));
        mIAdListener = listener;
    }

    public void InitInsterAd() {
        Log.i(TAG, "InitInsterAd");
        // Builds the object if needed and starts a full screen load; the result arrives through
        // the callbacks set in getIAD.
        getIAD().loadFullScreenAD();

    }

    public static void showAD(){
        Log.i(TAG, "加载是成功的" +"  播放插屏");
        // Shows on the current object with the stored activity, and builds a new object first if
        // iad is null.
        getIAD().showFullScreenAD(mActivity);
    }

}
