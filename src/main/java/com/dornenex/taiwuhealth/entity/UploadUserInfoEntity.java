/*
 * Gathers one user's profile fields with getters and setters; numeric fields start at 0 and
 * strings at null until set. Compared with UserInfo it has no id, createTime or flag. It carries
 * timeStamp and headImage in place of birthdayTimeStampMs and userHeadImage, so copying between
 * the two needs those fields paired by hand.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * A user profile as sent to user/uploadUserinfo.
 */
public class UploadUserInfoEntity {
    private String uid;
    private String email;
    private String userName;
    private int sex;
    /**
     * Stored as doubles with no range check, so fractional values pass through unchanged and an
     * unset value reads as 0.0.
     */
    private double heightCm;
    private double targetWeightKg;
    private int age;
    /**
     * A long, so a millisecond count fits without overflow. This class enforces no unit.
     */
    private long timeStamp;
    private String headImage;
    /**
     * Plain int; the class does not limit it to any set of values.
     */
    private int userType;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public double getTargetWeightKg() {
        return targetWeightKg;
    }

    public void setTargetWeightKg(double targetWeightKg) {
        this.targetWeightKg = targetWeightKg;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
