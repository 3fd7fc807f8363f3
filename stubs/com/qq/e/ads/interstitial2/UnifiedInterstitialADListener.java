package com.qq.e.ads.interstitial2;

/**
 * Stand-in for the YouLiangHui ad SDK: what an interstitial tells its listener.
 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onADOpened();

    void onADExposure();

    void onADClosed();
}
