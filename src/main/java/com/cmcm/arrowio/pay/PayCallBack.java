package com.cmcm.arrowio.pay;

/**
 * Told the outcome of a pay; the caller of pay (Unity) hands one in.
 */
public interface PayCallBack {
    void onPayCallbackSucced(String user, String productId, String orderId, int payType);

    void onPayCallbackFailed(int code);
}
