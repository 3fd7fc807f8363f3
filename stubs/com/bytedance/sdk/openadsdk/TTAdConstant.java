package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ChuanShanJia ad SDK's constants.
 */
public class TTAdConstant {
    public static final int VERTICAL = 1;
}
