package com.tencent.ysdk.module.pay;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): the item of an order; price in jiao (fen / 10).
 */
public class PayItem {
    public String id;
    public String name;
    public String desc;
    public int price;
    public int num;
}
