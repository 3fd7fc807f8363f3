/*
 * Keeps a static reference to the running game activity and passes its lifecycle on to the ad
 * placements and the third-party pay agent. onCreate stores the reference, asks each id from
 * AdsFactory.getCloudKey for its ad and calls onCreate on the non-null ones, then starts the pay
 * agent. Every later callback runs super first and then forwards the same step to the agent.
 */
package com.cmcm.arrowio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.arrowio.ad.AdsFactory;
import com.cmcm.arrowio.ad.base.IAds;
import com.cmcm.arrowio.pay.PayAgent;
import com.cmcm.arrowio.pay.PayAgentHolder;

/**
 * The game's activity (Unity's view is not part of this layer). It creates the ads, hands itself
 * to the pay agent, which opens the login screen, and passes its lifecycle on.
 */
public class AppActivity extends Activity {
    /**
     * Set in onCreate and not cleared here, so getActivityRef returns null until the first
     * onCreate; YSDKUtil.doLogin starts the login screen from it.
     */
    private static Activity sActivityRef;

    public static Activity getActivityRef() {
        return sActivityRef;
    }

    private static PayAgent getPayAgent() {
        return PayAgentHolder.createInstance().getThirdPartyPay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivityRef = this;
        for (int id : AdsFactory.getCloudKey()) {
            IAds ads = AdsFactory.getAdInstance(id, null);
            if (ads != null) {
                ads.onCreate(this);
            }
        }
        getPayAgent().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPayAgent().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPayAgent().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPayAgent().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPayAgent().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPayAgent().onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getPayAgent().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are torn down before the pay agent, the reverse of the order in onCreate.
        for (int id : AdsFactory.getCloudKey()) {
            IAds ads = AdsFactory.getAdInstance(id, null);
            if (ads != null) {
                ads.onDestroy(this);
            }
        }
        getPayAgent().onDestroy(this);
    }
}
