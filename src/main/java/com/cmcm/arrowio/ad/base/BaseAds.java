package com.cmcm.arrowio.ad.base;

import android.app.Activity;

/**
 * Empty lifecycle steps that the ads extend through super.
 */
public abstract class BaseAds implements IAds {
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
