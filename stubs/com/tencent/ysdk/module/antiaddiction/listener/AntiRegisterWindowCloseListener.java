package com.tencent.ysdk.module.antiaddiction.listener;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): told when the real-name register window closes.
 */
public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
