package com.tencent.ysdk.framework.common;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): the platforms a user logs in with.
 */
public enum ePlatform {
    QQ, WX
}
