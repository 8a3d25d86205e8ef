/*
 * Holds one person's profile as mutable fields: a nullable Long id, the profile data, a head image
 * string, and two int markers, userType and flag, that the class stores without checking.
 * Instances come either from the thirteen-argument constructor, which sets every field at once, or
 * from the empty constructor followed by setters. AdoreDataActivity reads userName to build its
 * spinner choices and uid to stamp the chosen records.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * A user or family member: profile, avatar, account type (1 main account, 0 sub-account) and
 * sync flag (0 local only, 1 on the server).
 */
public class UserInfo {
    /**
     * Boxed so that it can be null, which is what the empty constructor leaves it as.
     */
    private Long id;
    private String uid;
    private String email;
    private String userName;
    private int sex;
    private double heightCm;
    private double targetWeightKg;
    private int age;
    /**
     * Text, unlike birthdayTimeStampMs, which is stored as a long number.
     */
    private String createTime;
    /**
     * Defaults to 0 through the empty constructor, which cannot be told apart from a stored 0.
     */
    private long birthdayTimeStampMs;
    private String userHeadImage;
    /**
     * The constructor and the setter accept any int; nothing here limits it to particular values.
     */
    private int userType;
    private int flag;

    /**
     * Assigns each argument to the field of the same name, in field order. Swapping heightCm and
     * targetWeightKg, or userType and flag, still compiles but stores each value in the wrong
     * field.
     */
    public UserInfo(Long id, String uid, String email, String userName, int sex, double heightCm, double targetWeightKg, int age, String createTime, long birthdayTimeStampMs, String userHeadImage, int userType, int flag) {
        this.id = id;
        this.uid = uid;
        this.email = email;
        this.userName = userName;
        this.sex = sex;
        this.heightCm = heightCm;
        this.targetWeightKg = targetWeightKg;
        this.age = age;
        this.createTime = createTime;
        this.birthdayTimeStampMs = birthdayTimeStampMs;
        this.userHeadImage = userHeadImage;
        this.userType = userType;
        this.flag = flag;
    }

    /**
     * Leaves id and every string null and every number 0, so the object can be filled through
     * setters.
     */
    public UserInfo() {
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getBirthdayTimeStampMs() {
        return birthdayTimeStampMs;
    }

    public void setBirthdayTimeStampMs(long birthdayTimeStampMs) {
        this.birthdayTimeStampMs = birthdayTimeStampMs;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
