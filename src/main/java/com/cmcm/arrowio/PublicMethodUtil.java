/*
 * Serializes a user id, product id and CP order id into one JSON object string for an order's
 * extra data; callers share the one instance from getInst.
 */
package com.cmcm.arrowio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the user data that goes to YSDK with an order.
 */
public class PublicMethodUtil {
    private static final PublicMethodUtil sInst = new PublicMethodUtil();

    public static PublicMethodUtil getInst() {
        return sInst;
    }

    /**
     * A null argument drops its key, since JSONObject.put removes the mapping for a null value.
     */
    public String getUserData(String userId, String productId, String cpOrderId) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("userId", userId);
            userData.put("productId", productId);
            userData.put("cpOrderId", cpOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userData.toString();
    }
}
