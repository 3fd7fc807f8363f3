/*
 * Subclasses supply login, pay and the lifecycle hooks that AppActivity forwards, while product
 * lookup is delegated to an injected AbsProductInfoGenerator.
 */
package com.cmcm.arrowio.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * A payment channel: takes the game activity's lifecycle and buys products for the game.
 */
public abstract class PayAgent {
    private AbsProductInfoGenerator mProductInfoGenerator;

    public void setProductInfoGenerator(AbsProductInfoGenerator generator) {
        mProductInfoGenerator = generator;
    }

    /**
     * Needs setProductInfoGenerator to have been called first, or this throws
     * NullPointerException; an unknown id, such as a raw id without the package prefix, gives
     * null.
     */
    public ProductInfo getProductInfo(String productId) {
        return mProductInfoGenerator.getProductInfo(productId);
    }

    public abstract void onCreate(Activity ctx);

    public abstract void pay(String user, String productId, PayCallBack payCallback);

    public abstract void loginBySDK(Object obj);

    public abstract void onStart(Activity ctx);

    public abstract void onResume(Activity ctx);

    public abstract void onRestart(Activity ctx);

    public abstract void onPause(Activity ctx);

    public abstract void onStop(Activity ctx);

    public abstract void onDestroy(Activity ctx);

    public abstract void onNewIntent(Intent intent);

    protected abstract void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data);

    /**
     * The default exit just finishes the given activity.
     */
    public void exitGame(Activity ctx) {
        ctx.finish();
    }
}
