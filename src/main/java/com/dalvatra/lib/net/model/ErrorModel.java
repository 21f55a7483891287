/*
 * Failure details handed to callbacks such as onFailed; both fields are set only by the
 * constructor and have no setters.
 */
package com.dalvatra.lib.net.model;

/**
 * 请求失败信息. The message is never null: callers read it as a non-null String.
 */
public class ErrorModel {

    private int errorCode;
    private String errorMsg;

    public ErrorModel(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
