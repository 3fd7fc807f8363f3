package com.check.ox.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the TuiA ad SDK's floating ("dobber") ad view, which serves no real ad: a plain
 * orange square, hidden until the game shows it. A load delivers an ad on the main looper.
 */
public class LionWallView extends View {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LionListener mListener;

    public LionWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 140, 0));
        setVisibility(INVISIBLE);
    }

    public void setAdListener(LionListener listener) {
        mListener = listener;
    }

    public void loadAd(int adId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onReceiveAd();
            }
        });
    }
}
