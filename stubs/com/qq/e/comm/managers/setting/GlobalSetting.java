package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Stand-in for the YouLiangHui ad SDK's global settings: it keeps what it is given.
 */
public class GlobalSetting {
    private static int sChannel;
    private static boolean sEnableMediationTool;
    private static Map<String, String> sPreloadAdapters;

    public static void setChannel(int channel) {
        sChannel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        sEnableMediationTool = enable;
    }

    public static void setPreloadAdapters(Map<String, String> adapters) {
        sPreloadAdapters = adapters;
    }
}
