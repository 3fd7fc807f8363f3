/*
 * Loads and plays one full-screen video ad at a time through the bytedance openadsdk library, as a
 * lazily created singleton behind the BaseAds lifecycle. onCreate must run first: it creates the
 * ad native object, builds a vertical slot for the full-screen code ID and starts the first load.
 * loadInteraction stores each delivered ad, and the loadAdSuccess flag turns true only when its
 * video is cached. canShow reads that flag, and closing a shown ad clears it and starts the next
 * load.
 */
package com.cmcm.arrowio.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.arrowio.ad.base.BaseAds;
import com.cmcm.arrowio.ad.base.IAdListener;

public class ChuanShanJiaInterstitalAd extends BaseAds {
    private static final String TAG = "ChuanShanJiaIntersAd";

    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private IAdListener mIAdListener;
    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean loadAdSuccess = false;

    private static ChuanShanJiaInterstitalAd sInstance;
    private AdSlot mAdSlot;


    /**
     * Creates the shared instance on first call. The null check is repeated inside the class lock
     * so that threads racing past the first check still build one instance.
     */
    public static ChuanShanJiaInterstitalAd getInstance() {
        if (sInstance == null) {
            synchronized (ChuanShanJiaInterstitalAd.class) {
                if (sInstance == null) {
                    sInstance = new ChuanShanJiaInterstitalAd();
                }
            }
        }
        return sInstance;
    }

    public ChuanShanJiaInterstitalAd() {
    }

    @Override
    public void setListener(IAdListener listener) {
        mIAdListener = listener;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        mActivity = activity;
        Log.d(TAG, "onCreate");
        TTAdManager ttAdManager = TTVideoAdManagerHolder.getInstance(activity);
        mTTAdNative = ttAdManager.createAdNative(activity);
        // The slot is built once here and reused by every later loadInteraction call.
        mAdSlot = new AdSlot.Builder().setCodeId(AdsConstans.YINGYONGBAO_FULL_SCREEN_VIDOE_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
            // Starting the load now gives the video time to cache before the first canShow.
            loadInteraction();

    }

    private void loadInteraction() {
        Log.d(TAG, "loadInteraction");
        mTTAdNative.loadFullScreenVideoAd(mAdSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The flag is cleared and nothing retries here; a later prepare is what requests
                // again.
                loadAdSuccess = false;
                Log.d(TAG, "onError" + code + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "onFullScreenVideoAdLoad");
                // The ad is kept as soon as it arrives, but canShow stays false until
                // onFullScreenVideoCached sets the flag.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Clearing before reloading keeps canShow false from the close until the
                        // replacement video is cached.
                        loadAdSuccess = false;
                        loadInteraction();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "onFullScreenVideoCached");
                loadAdSuccess = true;
            }
        });
    }

    @Override
    public void prepare() {
        // Loads only when nothing is ready, so a cached ad is not replaced by a new request.
        if (!canShow()) {
            loadInteraction();
        }
    }

    @Override
    public boolean canShow() {
        Log.d(TAG, "canShow" + loadAdSuccess);
        if (loadAdSuccess && mttFullVideoAd != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean show() {
        Log.d(TAG, "show");
        // Plays whatever ad object is stored, whether or not its video was cached, and reports
        // true in every case, so readiness is gated only by canShow.
        if ((mttFullVideoAd != null) && (mActivity != null)) {
            mttFullVideoAd.showFullScreenVideoAd(mActivity);
        }
        return true;
    }
}
