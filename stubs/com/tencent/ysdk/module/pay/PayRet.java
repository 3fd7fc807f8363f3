package com.tencent.ysdk.module.pay;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): the outcome of an order: with ret 0, payState 0 paid,
 * 1 cancelled, 2 failed, -1 timed out; otherwise flag tells the error.
 */
public class PayRet {
    public int ret;
    public int flag;
    public int payState;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + "}";
    }
}
