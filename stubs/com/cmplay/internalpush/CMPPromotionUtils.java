package com.cmplay.internalpush;

/**
 * Replacement for the maker's promotion helper: gives this build's channel.
 */
public class CMPPromotionUtils {
    public static String getChanel() {
        return "yingyongbao";
    }
}
