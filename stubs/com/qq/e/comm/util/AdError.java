/*
 * Holds a code and message fixed at construction.
 */
package com.qq.e.comm.util;

/**
 * Stand-in for the YouLiangHui ad SDK's error.
 */
public class AdError {
    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
