package com.tencent.ysdk.module.pay;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): told the outcome of an order.
 */
public interface PayListener {
    void OnPayNotify(PayRet payRet);
}
