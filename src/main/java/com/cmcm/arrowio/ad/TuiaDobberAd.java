/*
 * Places a small floating ad view from the com.check.ox SDK over the activity's content and drives
 * it through the BaseAds lifecycle as a lazily created singleton. onCreate must run first: it
 * creates the LionWallView, pins it at the left edge and registers a listener whose load callbacks
 * set or clear loadAdSuccess. canShow and prepare request an ad for the floating-ad ID, show makes
 * the view visible, and destroyDobberAd hides it through the handler.
 */
package com.cmcm.arrowio.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.check.ox.sdk.LionListener;
import com.check.ox.sdk.LionWallView;
import com.cmcm.arrowio.ad.base.BaseAds;
import com.cmcm.arrowio.ad.base.IAdListener;

public class TuiaDobberAd extends BaseAds {
    private static final String TAG = "TuiaDobberAd";


	private LionWallView mOxWallView ;

    private Activity mActivity;
    private IAdListener mIAdListener;

    private ListView mListView;
    
    private static TuiaDobberAd sInstance;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton, so
     * destroyDobberAd's hide runs on that thread.
     */
    private Handler mHandler = new Handler(); 

    private boolean loadAdSuccess = false;

    private final int DOBBER_AD_ID = AdsConstans.TUIA_DOBBER_ID;

    /**
     * First call creates the instance; the repeated check inside the class lock lets only one
     * racing thread build it.
     */
    public static TuiaDobberAd getInstance() {
        if (sInstance == null) {
            synchronized (TuiaDobberAd.class) {
                if (sInstance == null) {
                	Log.i(TAG, "getInstance-----------------------------------789789");
                    sInstance = new TuiaDobberAd();
                }
                Log.i(TAG, "getInstance--------------------11111111111---------------789789");
            }
        }
        return sInstance;
    }

    public TuiaDobberAd() {

    }

    @Override
    public void setListener(IAdListener listener) {
        mIAdListener = listener;
    }

    @Override
    public void onCreate(Activity activity) {
    	Log.i(TAG, "tuia----------onCreate=======================================");
        super.onCreate(activity);
        mActivity = activity;
        Log.d(TAG, "onCreate");
        
    	        
        mOxWallView =  new LionWallView(mActivity, null);
        
        // Sizes and margins are in pixels: a 130 by 130 view placed 180 pixels from the top of the
        // content area at its left edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(130,130);
        lp.gravity = Gravity.LEFT;
     
        lp.setMargins(0,180, 0, 0);//4个参数按顺序分别是左上右下
        // addContentView layers the ad above the activity's existing layout without replacing it.
        mActivity.addContentView(mOxWallView,lp);
        mOxWallView.setAdListener(new LionListener() {
            @Override
            public void onReceiveAd() {
                //广告加载成功
                Log.d(TAG, "onReceiveAd");
                // Set only by these SDK callbacks; both failure callbacks clear it again.
                loadAdSuccess = true;
            }
 
            @Override
            public void onFailedToReceiveAd() {
                //广告加载失败
                Log.d(TAG, "onFailedToReceiveAd");
                loadAdSuccess = false;
            }
 
            @Override
            public void onLoadFailed() {
                //广告加载失败
                Log.d(TAG, "onLoadFailed");
                loadAdSuccess = false;
            }
 
            @Override
            public void onCloseClick() {
                //点击了关闭按钮
                Log.d(TAG, "onCloseClick");
            }
 
            @Override
            public void onAdClick() {
                //点击了广告
                Log.d(TAG, "onAdClick");
            }
 
            @Override
            public void onAdExposure() {
                //显示了广告
                Log.d(TAG, "onAdExposure");
            }
        });

       

    }

    public void GetDobberAd(final Activity activity){
    	Log.i(TAG, "tuia----------GetDobberAd=======================================");
    	 // Changes visibility only; ads are requested separately through loadAd in prepare and
    	 // canShow.
    	 mOxWallView.setVisibility(View.VISIBLE);

    }
    @Override
    public void prepare() {
        Log.d(TAG, "onAdExposure");
        if (!canShow()) {
        	Log.i(TAG, "tuia----------GetDobberAd=======================================");
            mOxWallView.loadAd(DOBBER_AD_ID);
        }
    }

    @Override
    public boolean canShow() {
    	Log.i(TAG, "tuia----------canShow=======================================");
    	// Each check requests another ad before reading the flag, so the answer reflects earlier
    	// load callbacks, not this request.
    	mOxWallView.loadAd(DOBBER_AD_ID);
        if (loadAdSuccess && mOxWallView != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean show() {
        Log.d(TAG, "show");
        if ((mOxWallView != null) && (mActivity != null)) {
        	
        	// Returns true whether or not the view was made visible.
        	GetDobberAd(mActivity);
        }
        Log.i(TAG, "tuia----------shows=======================================");
       
        return true;
    }
    
    public void destroyDobberAd(final Activity activity){
    	
    	if (null != mOxWallView) {
    		// The view is hidden on the handler's thread; any exception while hiding is logged and
    		// not passed to the caller.
    		mHandler.post(new Runnable()     
            {     
                @Override
                public void run()     
                {    
                	try {
                		mOxWallView.clearAnimation();
                		mOxWallView.setVisibility(View.INVISIBLE);
                	} catch (Exception e) {
                		Log.i(TAG, e.toString());
                		Log.i(TAG, "关闭浮标出错");
                	}
                }     
            });
    	}
    	
    }
}
