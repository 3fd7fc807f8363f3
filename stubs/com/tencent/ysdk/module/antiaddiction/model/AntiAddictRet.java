package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Stand-in for Tencent's YSDK (sign-in and billing are not rebuilt): an anti-addiction instruction: type 1 or 2 a dialog, 3 a web
 * pop-up; modal 1 exits the game on close.
 */
public class AntiAddictRet {
    public int type;
    public int modal;
    public String title;
    public String content;
    public String url;
}
