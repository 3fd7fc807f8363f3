package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Stand-in for the YouLiangHui ad SDK's global settings: the stand-in ads use none of them.
 */
public class GlobalSetting {
    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }

    public static void setPreloadAdapters(Map<String, String> adapters) {
    }
}
