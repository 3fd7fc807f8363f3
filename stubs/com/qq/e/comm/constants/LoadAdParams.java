package com.qq.e.comm.constants;

import java.util.Map;

/**
 * Stand-in for the YouLiangHui ad SDK's load parameters.
 */
public class LoadAdParams {
    private Map<String, String> mDevExtra;

    public void setDevExtra(Map<String, String> devExtra) {
        mDevExtra = devExtra;
    }
}
