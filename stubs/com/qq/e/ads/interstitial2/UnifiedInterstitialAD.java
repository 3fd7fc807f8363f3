package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the YouLiangHui ad SDK's interstitial, which serves no real ad: a load delivers one
 * on the main looper (received, then cached); a full-screen show plays it through (opened,
 * exposed, closed) and uses it up until the next load.
 */
public class UnifiedInterstitialAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener mListener;
    private boolean mReady;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadFullScreenAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                mListener.onADReceive();
                mListener.onVideoCached();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADOpened();
                mListener.onADExposure();
                mListener.onADClosed();
            }
        });
    }
}
