package com.cmcm.arrowio.ysdk;

import android.app.Activity;
import android.content.Intent;

import com.cmcm.arrowio.AppActivity;
import com.cmcm.arrowio.pay.MainLayoutActivity;

public class YSDKUtil {
    /**
     * Asks the user to log in: opens the login screen over the game's activity.
     */
    public static void doLogin() {
        Activity activity = AppActivity.getActivityRef();
        activity.startActivity(new Intent().setClass(activity, MainLayoutActivity.class));
    }
}
