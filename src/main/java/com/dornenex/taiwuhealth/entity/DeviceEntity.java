/*
 * Carries the same reply fields as ComMsgCode, except that obj is typed as a list of ObjBean
 * entries, one per scale, so callers read each scale's fields without casting. The getter returns
 * the stored list itself. ObjBean does not override toString, so each entry prints as Object's
 * default class-and-hash text.
 */
package com.dornenex.taiwuhealth.entity;

import java.util.List;

/**
 * Reply of userBalance/selectUserBalances: the scales bound to the account.
 */
public class DeviceEntity {
    private int code;
    private String msg;
    private boolean status;
    /**
     * Stays null until setObj is called, so code that iterates it has to check for null first.
     */
    private List<ObjBean> obj;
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

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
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
        return "DeviceEntity{code=" + code + ", msg='" + msg + "', status=" + status + ", obj=" + obj + "}";
    }

    /**
     * One scale entry. Its fields match DeviceInfo's except for id and flag, which this class
     * lacks.
     */
    public static class ObjBean {
        private String name;
        private String address;
        private String uid;
        private String scaleType;
        /**
         * Kept as text and never parsed here, so its format is whatever the reply contained.
         */
        private String createTime;
        private String email;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getScaleType() {
            return scaleType;
        }

        public void setScaleType(String scaleType) {
            this.scaleType = scaleType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
