package com.tencent.ysdk.module.user;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): what the sign-in service notifies.
 */
public interface UserListener {
    void OnLoginNotify(UserLoginRet userLoginRet);

    void OnRelationNotify(UserRelationRet userRelationRet);

    void OnWakeupNotify(WakeupRet wakeupRet);
}
