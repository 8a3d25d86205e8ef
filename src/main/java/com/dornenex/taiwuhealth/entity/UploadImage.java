/*
 * Has the same reply fields as ComMsgCode, but obj is typed as a String rather than an Object, so
 * it can be read without a cast.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * Reply of user/addUserInfo: obj is the head image to keep for the user.
 */
public class UploadImage {
    private int code;
    private String msg;
    private boolean status;
    /**
     * Null until setObj is called. No check is made on its length or content.
     */
    private String obj;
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

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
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
        // Like the other reply classes' toString, this leaves webError out of the printed text.
        return "UploadImage{code=" + code + ", msg='" + msg + "', status=" + status + ", obj=" + obj + "}";
    }
}
