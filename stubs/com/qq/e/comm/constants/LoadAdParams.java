package com.qq.e.comm.constants;

import java.util.Map;

/**
 * Stand-in for the YouLiangHui ad SDK's load parameters: the stand-in ads use none of them.
 */
public class LoadAdParams {
    public void setDevExtra(Map<String, String> devExtra) {
    }
}
