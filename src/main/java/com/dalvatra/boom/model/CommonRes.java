/*
 * Generic response envelope holding a result code, a message, a payload of type T, a trace id and
 * a message style, each exposed through a plain getter and setter.
 */
package com.dalvatra.boom.model;

/**
 * 通用的网络请求返回基类
 */
public class CommonRes<T> extends BaseModel {

    /**
     * Starts at -1, so an instance whose code was never set reads -1 rather than 0.
     */
    private int code = -1;//result code
    private String message;
    private T result;//真正请求的结果放在这里
    private String traceId;//请求链路跟踪id
    private MessageStyleRes messageStyle;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MessageStyleRes getMessageStyle() {
        return messageStyle;
    }

    public T getResult() {
        return result;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageStyle(MessageStyleRes messageStyle) {
        this.messageStyle = messageStyle;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

}
