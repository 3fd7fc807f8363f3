/*
 * Constant ad slot code IDs, app name and floating-ad ID that the ad classes in this package pass
 * to the two ad libraries.
 */
package com.cmcm.arrowio.ad;

public class AdsConstans {

/////////////////////////////穿山甲广告开始////////////////////////////

 	//----------------------------------------------------//
   public static final String YINGYONGBAO_VIDEO_ID="908380435"; //激励视频ID
   public static final String YINGYONGBAO_INTERSTITIAL_ID="908380510"; //插屏广告ID
   /**
    * Holds the same value as the interstitial ID; the full-screen video class builds its slot from
    * this constant.
    */
   public static final String YINGYONGBAO_FULL_SCREEN_VIDOE_ID="908380510";//代码位ID,全屏视频
   public static final String YINGYONGBAO_APPID="YOUR_APP_ID"; //穿山甲APPKEY
   public static final String YINGYONGBAO_APPNAME="弓箭手大作战"; //应用名称
    //----------------------------------------------------//

/////////////////////////////推啊广告开始////////////////////////////

    public static final int TUIA_DOBBER_ID=263608; //推啊浮标广告
}
