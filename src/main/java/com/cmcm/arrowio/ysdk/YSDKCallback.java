package com.cmcm.arrowio.ysdk;

import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKCallback {
    /** The last login result that YSDK reported, null before the first one. */
    public static UserLoginRet needRet;
}
