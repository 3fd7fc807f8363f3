/*
 * Payment agent that sends purchases through YSDK's buyGoods. onCreate keeps a weak reference to
 * the game activity and opens the MainLayoutActivity login screen. pay stores the user, product
 * and callback, then buys at once if the last login flag is 0 or else starts a login.
 * MainLayoutActivity calls buyGoods after a successful login while isHaveCallPay is true.
 * OnPayNotify maps YSDK's result onto the stored PayCallBack and clears the pending flag, and the
 * lifecycle methods forward to YSDKApi.
 */
package com.cmcm.arrowio.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.util.Log;
import android.widget.LinearLayout;

import com.cmcm.arrowio.PublicMethodUtil;
import com.cmcm.arrowio.util.SystemUtil;
import com.cmcm.arrowio.ysdk.YSDKCallback;
import com.cmcm.arrowio.ysdk.YSDKUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;

public class YybPay extends PayAgent implements PayListener {

    private String LOG_TAG = "YSDKPay";

    private String mUserId;
    private String mProductId;
    private PayCallBack mPayCallback;
    /**
     * True from pay until OnPayNotify; it lets the login callback resume a purchase that was
     * waiting for login.
     */
    private boolean mHaveCallPay = false;
    /**
     * Rebuilt by every buyGoods call and returned on success; it is empty until the first
     * buyGoods.
     */
    private String mCpOrderId = "";
    private ProductInfo mProductInfo;
    //midas支付appKey
    private static final String MIDAS_APPKEY = "YOUR_MIDAS_APPKEY";

    public static LinearLayout mModuleView;

    public static YybPay sInstance;
    /**
     * Weak, so the singleton does not keep the game activity alive. It is set in onCreate, which
     * getActivity and buyGoods need to have run first.
     */
    private static WeakReference<Activity> sActRef;

    /**
     * Installs and initialises the generator before pay looks up any product.
     */
    private YybPay() {
        AbsProductInfoGenerator ig = new ProductInfoGenerator();
        setProductInfoGenerator(ig);
        ig.init();
    }

    /**
     * Creates the single instance on the first call, checking for null again inside the class
     * lock.
     */
    public static YybPay getInstance() {

        if (sInstance == null) {
            synchronized (YybPay.class) {
                if (sInstance == null) {
                    sInstance = new YybPay();
                }
            }
        }

        return sInstance;
    }

    public Activity getActivity() {
        // Returns null once the activity stored by onCreate has been collected.
        return sActRef.get();
    }

    @Override
    public void onCreate(Activity ctx) {
        sActRef = new WeakReference<>(ctx);
        // Each start opens the login screen on top of the game activity.
        ctx.startActivity(new Intent().setClass(ctx, MainLayoutActivity.class));
    }

    @Override
    public void pay(String user, String productId, PayCallBack payCallback) {
        Log.d(LOG_TAG, "pay   userid:" + user + "   productId:" + productId);

        mHaveCallPay = true;

        mUserId = user;
        mProductId = productId;
        mPayCallback = payCallback;
        // Looked up now so that buyGoods, which may run later from the login callback, uses this
        // product.
        mProductInfo = getProductInfo(mProductId);


        // needRet is written by MainLayoutActivity's login listener. Both null (no login reported
        // yet) and any non-zero flag start a login instead of buying.
        if (YSDKCallback.needRet != null) {
            if (YSDKCallback.needRet.flag == 0) {

                buyGoods();

            } else {

                YSDKUtil.doLogin();
            }
        } else {

            YSDKUtil.doLogin();

        }

    }

    public void buyGoods() {
        // A random UUID followed by SystemUtil.convertUserid(mUserId), so every buyGoods call,
        // retries included, gets a new order id.
        mCpOrderId = UUID.randomUUID().toString() + SystemUtil.convertUserid(mUserId);

        PayItem item = new PayItem();
        item.id = mProductInfo.getRawProductId();
        item.name = mProductInfo.getTitle();
        item.desc = mProductInfo.getDescription();

        // The price amount is divided by 10, so 60 becomes 6.
        item.price = mProductInfo.getPriceAmount() / 10;
        item.num = 1;
        // The diamond drawable is decoded and PNG-encoded at quality 100 into bytes that serve as
        // the item image. This needs the activity stored by onCreate.
        Bitmap bitmap = BitmapFactory.decodeResource(sActRef.get().getResources(), R.drawable.diamond);

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        byte[] result = output.toByteArray();


        // Extension data is built from the user id, the product id and the new order id.
        String midasExt = PublicMethodUtil.getInst().getUserData(mUserId, mProductInfo.getProductId(), mCpOrderId);
        Log.d(LOG_TAG, "buyGoods   midasExt:" + midasExt);

        // This object is the PayListener passed in, so the outcome arrives in OnPayNotify.
        YSDKApi.buyGoods(false, "1", item, MIDAS_APPKEY, result, midasExt, "ysdkExt", this);
    }

    @Override
    public void OnPayNotify(PayRet payRet) {

        Log.d(LOG_TAG, "OnPayNotify   PayRet:" + payRet.toString());

        // Cleared before any dispatch, so a later login no longer resumes this purchase.
        mHaveCallPay = false;

        // With ret 0, payState maps to the callbacks as marked, and any other payState reaches no
        // callback. Otherwise, flag 3100 starts a new login without calling the callback, and that
        // login does not resume the purchase because mHaveCallPay is already false. Flag 4001
        // reports the same code as a cancel, and 4002 and every other flag the same code as a
        // failure.
        if (payRet.ret == 0) {
            switch (payRet.payState) {
                case 0://成功
                    mPayCallback.onPayCallbackSucced(mUserId, mProductId, mCpOrderId, 8);
                    break;
                case 1: //取消
                    mPayCallback.onPayCallbackFailed(204);
                    break;
                case 2: //失败
                    mPayCallback.onPayCallbackFailed(200);
                    break;
                case -1: // 超时
                    mPayCallback.onPayCallbackFailed(203);
                    break;
            }
        } else {
            switch (payRet.flag) {
                case 3100: //重新拉起登录
                    YSDKUtil.doLogin();
                    break;
                case 4001:
                    mPayCallback.onPayCallbackFailed(204);
                    break;
                case 4002:
                    mPayCallback.onPayCallbackFailed(200);
                    break;
                default:
                    mPayCallback.onPayCallbackFailed(200);
                    break;
            }
        }
    }


    @Override
    public void loginBySDK(Object obj) {

    }

    @Override
    public void onStart(Activity ctx) {

    }

    @Override
    public void onResume(Activity ctx) {
        // Lifecycle calls go to the YSDKApi methods of the same name; onStart and loginBySDK do
        // nothing.
        YSDKApi.onResume(ctx);
    }

    @Override
    public void onRestart(Activity ctx) {
        YSDKApi.onRestart(ctx);
    }

    @Override
    public void onPause(Activity ctx) {
        YSDKApi.onPause(ctx);
    }

    @Override
    public void onStop(Activity ctx) {
        YSDKApi.onStop(ctx);
    }

    @Override
    public void onDestroy(Activity ctx) {
        YSDKApi.onDestroy(ctx);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // New intents are handed to YSDK to process.
        YSDKApi.handleIntent(intent);
    }

    @Override
    protected void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void exitGame(Activity ctx) {
        // Runs the base exit first, then kills the current process.
        super.exitGame(ctx);
        // 结束当前进程
        Process.killProcess(Process.myPid());
    }

    public boolean isHaveCallPay() {

        return mHaveCallPay;

    }


}
