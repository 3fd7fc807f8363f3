package com.tencent.ysdk.module.user;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): a wake-up notice, which the game ignores.
 */
public class WakeupRet {
}
