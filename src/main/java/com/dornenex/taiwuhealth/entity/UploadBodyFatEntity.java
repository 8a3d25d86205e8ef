/*
 * Holds one body-composition reading entirely as String values, covering the same measurement
 * fields as the other reading classes except twId, createTime, healthId and scaleType. Because
 * every field is text, no parsing, unit or range check happens here. The caller chooses the number
 * format before setting a value, so 72.5 and 72.50 are stored as different strings. Each field has
 * a plain getter and setter, and toString prints them all in declaration order.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * Every field starts as null and nothing requires any of them to be set, so a getter returns null
 * for any field not set first.
 */
public class UploadBodyFatEntity {

    private String infoId;
    private String uid;
    /**
     * sex, height, age and userType are text here although HomeDataEntity holds them as numbers or
     * Object. Converting between the two needs String.valueOf on the way in and parsing on the way
     * out.
     */
    private String sex;
    private String height;
    private String age;
    private String userType;
    /**
     * Measurement values are kept verbatim, so an empty string, a comma decimal or a unit suffix
     * is stored unchanged and only fails when a caller parses it.
     */
    private String fat;
    private String muscleKg;
    private String visceralfat;
    private String metabolize;
    private String watercontent;
    private String boneKg;
    private String bmi;
    private String protein;
    private String nofatWeightKg;
    private String obsLevel;
    private String subFat;
    private String bodyAge;
    private String bodyScore;
    private String bodyType;
    private String standardWeightKg;
    private String weightKg;
    /**
     * Text form of the time; whatever format the caller writes is kept exactly as given.
     */
    private String timeStamp;
    /**
     * A String here, while EventWeight and both response classes hold impedance as an int, so an
     * int must be turned into text (for example 500 into "500") before it is set.
     */
    private String impedance;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getMuscleKg() {
        return muscleKg;
    }

    public void setMuscleKg(String muscleKg) {
        this.muscleKg = muscleKg;
    }

    public String getVisceralfat() {
        return visceralfat;
    }

    public void setVisceralfat(String visceralfat) {
        this.visceralfat = visceralfat;
    }

    public String getMetabolize() {
        return metabolize;
    }

    public void setMetabolize(String metabolize) {
        this.metabolize = metabolize;
    }

    public String getWatercontent() {
        return watercontent;
    }

    public void setWatercontent(String watercontent) {
        this.watercontent = watercontent;
    }

    public String getBoneKg() {
        return boneKg;
    }

    public void setBoneKg(String boneKg) {
        this.boneKg = boneKg;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getNofatWeightKg() {
        return nofatWeightKg;
    }

    public void setNofatWeightKg(String nofatWeightKg) {
        this.nofatWeightKg = nofatWeightKg;
    }

    public String getObsLevel() {
        return obsLevel;
    }

    public void setObsLevel(String obsLevel) {
        this.obsLevel = obsLevel;
    }

    public String getSubFat() {
        return subFat;
    }

    public void setSubFat(String subFat) {
        this.subFat = subFat;
    }

    public String getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(String bodyAge) {
        this.bodyAge = bodyAge;
    }

    public String getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(String bodyScore) {
        this.bodyScore = bodyScore;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getStandardWeightKg() {
        return standardWeightKg;
    }

    public void setStandardWeightKg(String standardWeightKg) {
        this.standardWeightKg = standardWeightKg;
    }

    public String getWeightKg() {
        return weightKg;
    }

    public void setWeightKg(String weightKg) {
        this.weightKg = weightKg;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getImpedance() {
        return impedance;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    @Override
    public String toString() {
        // infoId is printed bare and every other value is wrapped in single quotes. A field left
        // unset prints as null; with only weightKg set to "70.0", the output shows infoId=null,
        // weightKg='70.0' and 'null' for every other field.
        return "UploadBodyFatEntity{" +
                "infoId=" + infoId +
                ", uid='" + uid + '\'' +
                ", sex='" + sex + '\'' +
                ", height='" + height + '\'' +
                ", age='" + age + '\'' +
                ", userType='" + userType + '\'' +
                ", fat='" + fat + '\'' +
                ", muscleKg='" + muscleKg + '\'' +
                ", visceralfat='" + visceralfat + '\'' +
                ", metabolize='" + metabolize + '\'' +
                ", watercontent='" + watercontent + '\'' +
                ", boneKg='" + boneKg + '\'' +
                ", bmi='" + bmi + '\'' +
                ", protein='" + protein + '\'' +
                ", nofatWeightKg='" + nofatWeightKg + '\'' +
                ", obsLevel='" + obsLevel + '\'' +
                ", subFat='" + subFat + '\'' +
                ", bodyAge='" + bodyAge + '\'' +
                ", bodyScore='" + bodyScore + '\'' +
                ", bodyType='" + bodyType + '\'' +
                ", standardWeightKg='" + standardWeightKg + '\'' +
                ", weightKg='" + weightKg + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", impedance='" + impedance + '\'' +
                '}';
    }
}
