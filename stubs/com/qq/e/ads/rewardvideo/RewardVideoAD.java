package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the YouLiangHui ad SDK's reward video, which serves no real ad: a load delivers one
 * on the main looper (loaded, then cached), valid for 30 minutes; a show plays it through (shown,
 * exposed, complete, reward, closed) and uses it up until the next load.
 */
public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener mListener;
    private boolean mLoaded;
    private boolean mShown;
    private long mExpireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        mListener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void loadAD() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mShown = false;
                mExpireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return mShown;
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    public void showAD() {
        if (!mLoaded || mShown) {
            return;
        }
        mShown = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADShow();
                mListener.onADExpose();
                mListener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", String.valueOf(mExpireTimestamp));
                mListener.onReward(reward);
                mListener.onADClose();
            }
        });
    }
}
