/*
 * Loads and plays rewarded video ads through the bytedance openadsdk library, as a lazily created
 * singleton behind the BaseAds lifecycle. onCreate lets the ad manager ask for permissions,
 * creates the ad native object, marks the instance initialised and starts the first load. Later
 * loads come from prepare, including the one made when a video completes. Readiness is tracked by
 * the stored ad object together with the isInit and isLoad flags, which the load callbacks and
 * show update. The listener given to setListener hears when a video starts showing and when it
 * completes.
 */
package com.cmcm.arrowio.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.arrowio.ad.base.BaseAds;
import com.cmcm.arrowio.ad.base.IAdListener;

public class ChuanShanJiaVideoAd extends BaseAds {

    private static final String TAG = "ChuanShanJiaVideoAd";
    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private IAdListener mIAdListener;

    private boolean isInit = false;
    private boolean isLoad = false;

    private static ChuanShanJiaVideoAd sInstance;

    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Builds the shared instance once. The second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static ChuanShanJiaVideoAd getInstance() {
        if (sInstance == null) {
            synchronized (ChuanShanJiaVideoAd.class) {
                if (sInstance == null) {
                    sInstance = new ChuanShanJiaVideoAd();
                }
            }
        }
        return sInstance;
    }

    public ChuanShanJiaVideoAd() {
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.d(TAG, "into onCreate");
        mActivity = activity;
        TTAdManager ttAdManager = TTVideoAdManagerHolder.getInstance(activity);
        // Runs before the ad native object is created, so any permission request comes before the
        // first load.
        ttAdManager.requestPermissionIfNecessary(activity);
        mTTAdNative = ttAdManager.createAdNative(activity);
        // loadAd dereferences mTTAdNative, so this method must run before prepare or show; isInit
        // is what canShow tests for that order.
        isInit = true;
        loadAd();
    }

    @Override
    public void setListener(IAdListener adListener) {
        mIAdListener = adListener;
    }

    /**
     * Ready only after onCreate has run, an ad object has arrived and its video has been cached.
     * isLoad is cleared when a new ad object arrives and when the ad is shown.
     */
    @Override
    public boolean canShow() {
        Log.d(TAG, "into canShow");
        if (mttRewardVideoAd == null || (!isInit) || (!isLoad)) {
            return false;
        }
        return true;
    }

    @Override
    public void prepare() {
        super.prepare();
        Log.d(TAG, "into prepare");
        // Every call starts a fresh request, even when an ad is ready. When the new ad object
        // arrives it replaces the ready one and canShow returns false until that video is cached.
        loadAd();
    }

    @Override
    public boolean show() {
        Log.d(TAG, "into show");
        // Plays nothing when no ad is ready, yet still returns true, so callers learn readiness
        // only from canShow.
        if (canShow()) {
            mttRewardVideoAd.showRewardVideoAd(mActivity);
            // A played ad is not offered twice; the next ready ad comes from the load that
            // onVideoComplete starts through prepare.
            isLoad = false;
        }
        return true;
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

    }

    private void loadAd() {
        // The slot is rebuilt on each load: vertical rewarded video for the rewarded code ID, two
        // ads requested, a reward amount of 3, and fixed user and extra values.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdsConstans.YINGYONGBAO_VIDEO_ID)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors are only logged and isLoad keeps its value, so an ad already cached stays
                // showable if a later request fails.
                Log.d(TAG, "into onError:" + code + "---:" + message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "into onRewardVideoCached");

                // Marks the stored ad playable; canShow needs this together with a non-null ad and
                // isInit.
                isLoad = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.d(TAG, "into onRewardVideoAdLoad");
                // Each delivered ad replaces the previous one and is not ready until its video is
                // cached. Its listeners are attached before it can be shown.
                mttRewardVideoAd = ttRewardVideoAd;
                isLoad = false;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "into onAdShow");

                            // Notifies the game each time a rewarded video appears on screen.
                            if (mIAdListener != null) {
                                mIAdListener.onVideoStarted();
                            }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "into onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "into onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "into onVideoComplete");
                        if (mIAdListener != null) {
                            // Always passes false; reward verification is handled separately and
                            // onRewardVerify only logs.
                            mIAdListener.onVideoCompleted(false);
                        }
                        // Requests the next ad at once so one may be cached before the next show.
                        prepare();
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d(TAG, "into onRewardVerify");
                    }
                });
                // Download progress of advertised apps is only logged and does not affect
                // readiness.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.d(TAG, "into onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "into onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "into onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d(TAG, "into onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d(TAG, "into onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "into onInstalled");
                    }
                });
            }
        });

    }

}
