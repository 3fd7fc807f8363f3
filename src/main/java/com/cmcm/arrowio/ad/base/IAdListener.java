/*
 * Events an ad placement reports as its interstitial or video opens and ends.
 */
package com.cmcm.arrowio.ad.base;

public interface IAdListener {
    void onInterstitialShow();

    void onInterstitialClose();

    void onVideoStarted();

    void onVideoCompleted(boolean isFinish);
}
