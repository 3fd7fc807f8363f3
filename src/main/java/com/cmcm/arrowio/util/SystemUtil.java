package com.cmcm.arrowio.util;

import android.text.TextUtils;

public class SystemUtil {
    /**
     * The user id as it ends an order id; empty when there is none.
     */
    public static String convertUserid(String userId) {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }
}
