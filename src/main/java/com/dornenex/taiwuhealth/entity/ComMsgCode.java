/*
 * Holds one server reply as plain fields with getters and setters. Because obj is an untyped
 * Object, a caller must cast or convert it to whatever the endpoint returns.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * Generic reply of the server: code (200 = success), msg, status and obj.
 */
public class ComMsgCode {
    private int code;
    private String msg;
    private boolean status;
    private Object obj;
    private Object webError;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        // webError is left out of the text, so a printed reply never shows it, even when it is
        // set.
        return "ComMsgCode{code=" + code + ", msg='" + msg + "', status=" + status + ", obj=" + obj + "}";
    }
}
