/*
 * Describes one scale with a nullable Long id, the scale's own fields, and an int flag that the
 * class never checks, so any value may be stored. An instance is built either in one step through
 * the full constructor, or empty and then filled through setters.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * A scale bound to the account: name, MAC address, scale type and sync flag (0 local only, 1 on
 * the server).
 */
public class DeviceInfo {
    /**
     * Boxed Long so that it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private String uid;
    private String email;
    private String name;
    private String address;
    private String scaleType;
    private String createTime;
    /**
     * Plain int with no range check; the empty constructor leaves it at 0.
     */
    private int flag;

    /**
     * Copies each argument into the field of the same name, in field order. Two neighbouring
     * String arguments can therefore be swapped without a compile error.
     */
    public DeviceInfo(Long id, String uid, String email, String name, String address, String scaleType, String createTime, int flag) {
        this.id = id;
        this.uid = uid;
        this.email = email;
        this.name = name;
        this.address = address;
        this.scaleType = scaleType;
        this.createTime = createTime;
        this.flag = flag;
    }

    public DeviceInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
