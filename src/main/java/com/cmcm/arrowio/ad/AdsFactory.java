/*
 * Maps ad categories to shared ad instances and answers readiness queries for them. getADTyle
 * recovers a category from an id by integer division, for example 7011 / 1000 = 7. prepareAd and
 * isSomeoneReady turn a category into an id and go through getAdInstance, which returns a shared
 * instance and installs a listener on it when one is given. getCloudKey lists the ids that
 * NativeUtil.showAd tries, in order.
 */
package com.cmcm.arrowio.ad;

import android.app.Activity;
import android.util.Log;

import com.cmcm.arrowio.ad.base.IAdListener;
import com.cmcm.arrowio.ad.base.IAds;

public class AdsFactory {

    // ad ids: ad type * 1000 + 11
    public static final int TYPE_AD_InterstitialAd = 2011;
    public static final int TYPE_VedioAd = 1011;
    public static final int TYPE_Dobber= 5011;
    public static final int TYPE_AD_YLH_Vedio= 7011;
    public static final int TYPE_AD_YLH_INSTER= 8011;
    public static final int TYPE_AD_INFO_CSJ= 9011;

    /**
     * adType category
     * 1   video
     * 2   interstitial
     * 3   offerwall
     * 4   reward image
     * 5   dobber
     * 7   YLH video
     * 8   YLH interstitial
     * 9   CSJ info
     */
    public static int TYPE_AD_VIDEO = 1;
    public static int TYPE_AD_IMAGE = 2;

    public static int TYPE_AD_DOBBER = 5;

    public static int TYPE_AD_OFFERWALL = 3;

    public static int TYPE_AD_REWARD_IMAGE = 4;

    public static int TYPE_AD_YLH_VIDEO_SMALL = 7;

    public static int TYPE_AD_YLH_INSTER_SMALL = 8;
    public static int TYPE_AD_CSJ_info = 9;

    private static final String TAG = "TuiaDobberAd";

    /**
     * 1011, 2011, 5011, 7011 and 8011 return an instance. Every other id, including 0, returns null.
     */
    public static IAds getAdInstance(int adId, IAdListener listener) {
        IAds ads = null;
        if (adId == TYPE_AD_InterstitialAd){
            ads = ChuanShanJiaInterstitalAd.getInstance();
        }else if(adId == TYPE_VedioAd){
            ads = ChuanShanJiaVideoAd.getInstance();
        }else if(adId == TYPE_Dobber){
            ads = TuiaDobberAd.getInstance();
        }else if(adId==TYPE_AD_YLH_Vedio){
            ads = YouLiangHuiVideoAd.getInstance();

        }else if(adId==TYPE_AD_YLH_INSTER){
            ads = YouLiangHuiInterstitialAD.getInstance();

        }else if(adId==TYPE_AD_INFO_CSJ){

        }

        // Only a non-null listener is passed on. prepareAd and isSomeoneReady pass null, so they
        // leave any listener set earlier through showAd untouched. A failure while setting it is
        // printed, and the instance is still returned.
        if (ads != null && listener != null) {
            try {
                ads.setListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ads;
    }

    /**
     * Categories that are not mapped leave adId at 0. getAdInstance returns null for 0, so nothing
     * is prepared.
     */
    public static void prepareAd(int adType) {
        int adId = 0;
        try {
            if (adType == TYPE_AD_VIDEO) {
                adId  = TYPE_VedioAd;
            } else if (adType == TYPE_AD_IMAGE) {
                adId  = TYPE_AD_InterstitialAd;
            } else if (adType == TYPE_AD_CSJ_info) {
                adId  = TYPE_AD_INFO_CSJ;
            } else if (adType == TYPE_AD_DOBBER) {
                adId  = TYPE_Dobber;

            } else if (adType == TYPE_AD_YLH_VIDEO_SMALL) {
                adId  = TYPE_AD_YLH_Vedio;
            } else if (adType == TYPE_AD_YLH_INSTER_SMALL) {
                adId  = TYPE_AD_YLH_INSTER;
            }


            // For the YouLiangHui classes prepare is empty, so this call loads nothing for
            // categories 7 and 8. Any exception is printed and swallowed.
            IAds ads = getAdInstance(adId, null);
            if (ads != null) {
                ads.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSomeoneReady(int sence,int adType) {
        try {
            // Scene 100 returns false before any lookup or load.
            if(sence==100){
                System.out.println("TuiaDobberAdisSomeoneReadysence"+sence);
                return false;
            }
            System.out.println("TuiaDobberAdisSomeoneReadysence"+sence +"adType" +adType);
            int adId = 0;
            if(adType == TYPE_AD_VIDEO){
                adId =TYPE_VedioAd;
            }
            else if(adType == TYPE_AD_IMAGE ){
                adId =TYPE_AD_InterstitialAd;
            }
            else if(adType == TYPE_AD_DOBBER ){
                adId =TYPE_Dobber;
            }else if(adType == TYPE_AD_YLH_VIDEO_SMALL ){
                adId =TYPE_AD_YLH_Vedio;

            }else if(adType == TYPE_AD_YLH_INSTER_SMALL ){
                adId =TYPE_AD_YLH_INSTER;

            }else if(adType == TYPE_AD_CSJ_info ){
                adId =TYPE_AD_INFO_CSJ;

            }
            // Category 9 maps to 9011, which has no instance, so it yields false, as does any
            // unmapped category or thrown exception. A true result is the instance's own canShow.
            IAds ads = getAdInstance(adId, null);

            if (ads != null && ads.canShow())  {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void closeTuiaDobber(int adType,Activity activity) {
        Log.d(TAG, "closeTuiaDobber=================================1");
        // Only category 5 reaches the dobber's destroy call; other values only log.
        if (adType != TYPE_AD_DOBBER){
            Log.d(TAG, "closeTuiaDobber=================================2");
        }else{
            TuiaDobberAd.getInstance().destroyDobberAd(activity);
        }

    }

    public static Integer[] getCloudKey(){
        // A new array is built on each call, and its order sets which id NativeUtil.showAd tries
        // first for a category.
        return new Integer[]{TYPE_AD_InterstitialAd, TYPE_VedioAd, TYPE_Dobber,TYPE_AD_YLH_Vedio,TYPE_AD_YLH_INSTER,TYPE_AD_INFO_CSJ};

    }

    public static int getADTyle(int id){
        // Integer division, so any id below 1000 gives 0, which matches no category.
        return id/1000;
    }

}
