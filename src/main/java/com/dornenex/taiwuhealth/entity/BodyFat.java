/*
 * Holds one body-composition measurement as plain fields. They are filled either through the
 * all-fields constructor or through the no-argument constructor followed by setters, and toString
 * prints them in full for logging. No method checks or derives a value; each getter returns
 * exactly what was last stored.
 */
package com.dornenex.taiwuhealth.entity;

public class BodyFat {

    /**
     * Boxed Long, so it stays null until assigned, which the no-argument constructor never does.
     */
    private Long id;
    private String uid;//用户ID
    private String infoId;//每组数据的唯一标识
    private double fat;//脂肪
    private double muscleKg;//肌肉
    private double visceralfat;//内脏脂肪
    private double metabolize;//基础代谢
    private double watercontent;//水分
    private double boneKg;//骨量
    private double protein;//蛋白

    private double nofatWeightKg;//去脂体重

    private int obsLevel;//肥胖等级

    private double subFat;//皮下脂肪

    private int bodyAge;//体年龄

    private int bodyScore;//身体得分

    private int bodyType; //身材类型

    private double standardWeightKg;//标准体重

    private double weightKg;//体重
    private int sex;//性别

    /**
     * Stored as given; no unit conversion is done in this class.
     */
    private double height;//身高

    private int age;//年龄

    /**
     * An int, unlike the double readings around it, so fractional values are not kept.
     */
    private int impedance;//阻抗值

    private int flag;//区分数据

    /**
     * Held as a long here, whereas ListBean in BodyFatEntity keeps timeStamp as a String.
     */
    private long timeStamp;//检测时间

    private String scaleType;//测量数据类型

    /**
     * Stored as given; nothing here computes it from weightKg and height, so it can disagree with
     * them.
     */
    private double bmi;


    /**
     * Assigns all 26 fields in declaration order. Many neighbouring parameters share a type; fat,
     * muscleKg, visceralfat and metabolize, for example, are all double. Passing two of them in
     * swapped order therefore compiles and silently stores wrong values, so check every caller
     * against this parameter list when adding or moving a field.
     */
    public BodyFat(Long id, String uid, String infoId, double fat, double muscleKg, double visceralfat, double metabolize, double watercontent, double boneKg, double protein, double nofatWeightKg, int obsLevel, double subFat, int bodyAge, int bodyScore, int bodyType, double standardWeightKg, double weightKg, int sex, double height, int age, int impedance, int flag, long timeStamp, String scaleType, double bmi) {
        this.id = id;
        this.uid = uid;
        this.infoId = infoId;
        this.fat = fat;
        this.muscleKg = muscleKg;
        this.visceralfat = visceralfat;
        this.metabolize = metabolize;
        this.watercontent = watercontent;
        this.boneKg = boneKg;
        this.protein = protein;
        this.nofatWeightKg = nofatWeightKg;
        this.obsLevel = obsLevel;
        this.subFat = subFat;
        this.bodyAge = bodyAge;
        this.bodyScore = bodyScore;
        this.bodyType = bodyType;
        this.standardWeightKg = standardWeightKg;
        this.weightKg = weightKg;
        this.sex = sex;
        this.height = height;
        this.age = age;
        this.impedance = impedance;
        this.flag = flag;
        this.timeStamp = timeStamp;
        this.scaleType = scaleType;
        this.bmi = bmi;
    }

    /**
     * Leaves id, uid, infoId and scaleType null and every numeric field 0, so a record built this
     * way reads as zero weight and zero BMI until the setters run.
     */
    public BodyFat() {
    }

    /**
     * May return null when the record was built with the no-argument constructor and setId was
     * never called; unboxing it into a long would then throw.
     */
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

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getMuscleKg() {
        return muscleKg;
    }

    public void setMuscleKg(double muscleKg) {
        this.muscleKg = muscleKg;
    }

    public double getVisceralfat() {
        return visceralfat;
    }

    public void setVisceralfat(double visceralfat) {
        this.visceralfat = visceralfat;
    }

    public double getMetabolize() {
        return metabolize;
    }

    public void setMetabolize(double metabolize) {
        this.metabolize = metabolize;
    }

    public double getWatercontent() {
        return watercontent;
    }

    public void setWatercontent(double watercontent) {
        this.watercontent = watercontent;
    }

    public double getBoneKg() {
        return boneKg;
    }

    public void setBoneKg(double boneKg) {
        this.boneKg = boneKg;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getNofatWeightKg() {
        return nofatWeightKg;
    }

    public void setNofatWeightKg(double nofatWeightKg) {
        this.nofatWeightKg = nofatWeightKg;
    }

    public int getObsLevel() {
        return obsLevel;
    }

    public void setObsLevel(int obsLevel) {
        this.obsLevel = obsLevel;
    }

    public double getSubFat() {
        return subFat;
    }

    public void setSubFat(double subFat) {
        this.subFat = subFat;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public double getStandardWeightKg() {
        return standardWeightKg;
    }

    public void setStandardWeightKg(double standardWeightKg) {
        this.standardWeightKg = standardWeightKg;
    }

    public double getWeightKg() {
        return weightKg;
    }

    /**
     * No range check, so 0 or a negative weight is stored as is.
     */
    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getImpedance() {
        return impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Accepts any int; no set of allowed values is defined or checked here.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * The unit of this number is not fixed by this class; it is stored exactly as passed.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public double getBmi() {
        return bmi;
    }

    /**
     * Replaces the stored value only; weightKg and height are not updated to match.
     */
    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    /**
     * Lists all 26 fields in declaration order; string fields are wrapped in single quotes, and a
     * null id or string prints as null rather than throwing.
     */
    @Override
    public String toString() {
        return "BodyFat{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", infoId='" + infoId + '\'' +
                ", fat=" + fat +
                ", muscleKg=" + muscleKg +
                ", visceralfat=" + visceralfat +
                ", metabolize=" + metabolize +
                ", watercontent=" + watercontent +
                ", boneKg=" + boneKg +
                ", protein=" + protein +
                ", nofatWeightKg=" + nofatWeightKg +
                ", obsLevel=" + obsLevel +
                ", subFat=" + subFat +
                ", bodyAge=" + bodyAge +
                ", bodyScore=" + bodyScore +
                ", bodyType=" + bodyType +
                ", standardWeightKg=" + standardWeightKg +
                ", weightKg=" + weightKg +
                ", sex=" + sex +
                ", height=" + height +
                ", age=" + age +
                ", impedance=" + impedance +
                ", flag=" + flag +
                ", timeStamp=" + timeStamp +
                ", scaleType='" + scaleType + '\'' +
                ", bmi=" + bmi +
                '}';
    }
}
