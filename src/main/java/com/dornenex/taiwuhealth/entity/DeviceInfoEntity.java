/*
 * Holds the six fields of a scale with getters and setters, and only Java's default constructor,
 * so every field starts null until it is set. Unlike DeviceInfo, it has no id or flag.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * A bound scale as sent to userBalance/insertUserBalance.
 */
public class DeviceInfoEntity {
    private String uid;
    private String email;
    private String name;
    /**
     * Text, so its format is whatever the caller puts in; nothing here checks it.
     */
    private String createTime;
    private String scaleType;
    private String address;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
