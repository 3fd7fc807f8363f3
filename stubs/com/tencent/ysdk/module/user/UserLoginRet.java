package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): a login result; flag 0 is success.
 */
public class UserLoginRet {
    public int flag;
    public ePlatform platform;
}
