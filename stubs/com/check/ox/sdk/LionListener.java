package com.check.ox.sdk;

/**
 * Stand-in for the TuiA ad SDK: what the floating ad view tells its listener.
 */
public interface LionListener {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();
}
