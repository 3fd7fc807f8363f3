package com.cmcm.arrowio;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application. NativeUtil reads device facts and settings through mContext.
 */
public class GameApp extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
