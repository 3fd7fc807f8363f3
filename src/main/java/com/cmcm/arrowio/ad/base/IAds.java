package com.cmcm.arrowio.ad.base;

import android.app.Activity;

/**
 * One ad placement, as AdsFactory hands it out.
 */
public interface IAds {
    void onCreate(Activity activity);

    void prepare();

    boolean canShow();

    boolean show();

    void setListener(IAdListener listener);

    void onDestroy(Activity activity);
}
