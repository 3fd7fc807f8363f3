/*
 * Wraps a rewarded video ad in a singleton. onCreateInit builds the SDK listener, and InitVideoAds
 * creates a new ad object and starts a load. The listener sets adLoaded on load, sets videoCached
 * and clears adLoading on cache, and clears adLoading on error. On close, it reports completion to
 * the installed IAdListener and loads again. CanShowYLH decides readiness from these flags plus
 * the ad's shown state and expiry, and starts a reload whenever it answers false with no load in
 * progress.
 */
package com.cmcm.arrowio.ad;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.cmcm.arrowio.ad.base.BaseAds;
import com.cmcm.arrowio.ad.base.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class YouLiangHuiVideoAd extends BaseAds {

    public static final String AppId = "1110327375";
    public static final String VideoPosId = "100570";
    private static final String TAG = "YouLiangHuiAd";
    private Activity mActivity;
    private static YouLiangHuiVideoAd sInstance;
    private static RewardVideoAD rewardVideoAD;
    private RewardVideoADListener rewardVideoADListener;
    /**
     * InitVideoAds resets the three load flags together: adLoaded and videoCached to false,
     * adLoading to true.
     */
    private boolean videoCached;
    private static boolean adLoaded;
    /**
     * Keeps CanShowYLH from starting a second load while one is under way; it is cleared on cache
     * or on error.
     */
    private boolean adLoading;
    private static IAdListener mIAdListener;
    public static YouLiangHuiVideoAd getInstance() {
        if (sInstance == null) {
            synchronized (YouLiangHuiVideoAd.class) {
                if (sInstance == null) {
                    sInstance = new YouLiangHuiVideoAd();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void prepare() {

    }

    /**
     * Delegates to CanShowYLH, which starts a new load whenever it reports false and no load is
     * under way.
     */
    @Override
    public boolean canShow() {
        // CanShowYLH runs twice per call, once for the log text and once for the result. A failed
        // first run can start a reload, and the second run then finds adLoading set and returns
        // false without loading again.
        Log.i(TAG,"执行了 优量汇的 canshow方法CanShowYLH()"+ CanShowYLH());
        return CanShowYLH();
    }

    /**
     * Returns true in every case. When canShow is false nothing is shown, though the check may
     * have started a load.
     */
    @Override
    public boolean show() {
        Log.i(TAG,"执行了 优量汇的 show方法" );

        if (canShow()){
            ShowVideoAds();
        }
        return true;

    }
    @Override
    public void setListener(IAdListener adListener) {
        System.out.println("setListener(IAdListener adListener)"+(adListener==null));
        mIAdListener = adListener;
    }
    /**
     * Only stores the activity; no load starts until onCreateInit runs, either directly or from a
     * failed CanShowYLH.
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        this.mActivity = activity;
        System.out.println("onCreate(Activity activity=======================");
    }
    /**
     * Each call replaces the listener and, through InitVideoAds, the ad object. Callbacks that
     * arrive from an earlier ad object update the same flags.
     */
    public void onCreateInit(Activity activity){

        this.mActivity = activity;
        rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                adLoaded = true;
                Log.i(TAG,"onADLoad" );
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                adLoading = false;
                Log.i(TAG,"onVideoCached" );
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG,"onVideoComplete" );
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClose() {
                Log.i(TAG,"onADClose" );
                // OnVideoClose reports completion and starts the next load.
                OnVideoClose();
            }


            @Override
            public void onError(AdError adError) {
                // Clearing adLoading lets the next CanShowYLH call start a new load. adLoaded and
                // videoCached keep whatever values they had.
                adLoading = false;

                Log.i(TAG,"adError=="+String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
            }

        };

        InitVideoAds();
    }

    public void InitVideoAds(){
        System.out.println("InitVideoAds()InitVideoAds()InitVideoAds()111111111111111");
        rewardVideoAD = new RewardVideoAD(mActivity, VideoPosId, rewardVideoADListener, true);
        System.out.println("InitVideoAds()InitVideoAds()InitVideoAds()222222222222222");
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("custom_key", "reward_video");
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setDevExtra(extraInfo);

        rewardVideoAD.setLoadAdParams(loadAdParams);

        // The flags are reset before loadAD so a ready state left from the previous object cannot
        // make CanShowYLH return true for the new one.
        adLoaded = false;
        videoCached = false;
        adLoading = true;
        rewardVideoAD.loadAD();
        System.out.println("InitVideoAds()InitVideoAds()InitVideoAds()333333333333333333");
    }

    /**
     * Always reports onVideoCompleted(false), which NativeUtil's listener turns into
     * innerVideoComplete "true". The reload reuses the same ad object and leaves adLoaded and
     * videoCached unchanged, so the hasShown and expiry checks in CanShowYLH decide readiness
     * until the new cache arrives.
     */
    public void OnVideoClose(){
        if(mIAdListener != null){
            mIAdListener.onVideoCompleted(false);
            System.out.println("执行了广告完成的逻辑====================");

        }else{
            System.out.println("执行了广告完成的逻辑========空空如也============");

        }
        adLoading = true;
        rewardVideoAD.loadAD();

    }


    public boolean CanShowYLH() {
        System.out.println("YouLiangHuiAdCanShowYLH==============11111111");
        // Ready requires all of these: the loaded and cached flags set, the object not yet shown,
        // and more than one second left before its expiry. For example, with expiry at 60000 ms of
        // elapsed realtime, a check at 58999 passes and one at 59000 fails.
        if (adLoaded && videoCached && rewardVideoAD != null ) {
            System.out.println("YouLiangHuiAdCanShowYLH==============222222222");
            if (!rewardVideoAD.hasShown() ) {
                System.out.println("YouLiangHuiAdCanShowYLH==============33333333");
                if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                    System.out.println("YouLiangHuiAdCanShowYLH==============44444444");
                    return true;
                }
            }
        }
        // A failed check rebuilds the listener and the ad object and starts a fresh load, unless
        // a load is still under way.
        if (!adLoading) {
            onCreateInit(mActivity);
        }
        return false;
    }

    /**
     * Calls showAD on the current object without checking it, so callers rely on show's canShow
     * guard. onVideoStarted fires right after the call, not from an SDK callback.
     */
    public void ShowVideoAds(){
        Log.i(TAG,"22222222222222" );
        rewardVideoAD.showAD();
        if(mIAdListener!=null){
            Log.i(TAG,"4444444444444444" );
            mIAdListener.onVideoStarted();
        }
    }

    private String getPosID() {

        return VideoPosId;

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }
}
