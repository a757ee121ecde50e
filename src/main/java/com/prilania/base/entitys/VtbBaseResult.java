package com.prilania.base.entitys;

/**
 * The media-data server's answer: code 10000 means success, and data holds the result.
 */
public class VtbBaseResult {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
