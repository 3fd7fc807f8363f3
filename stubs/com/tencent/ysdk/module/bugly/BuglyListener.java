package com.tencent.ysdk.module.bugly;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): asked for extra data when the game crashes.
 */
public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
