/*
 * Models a paged response: a status envelope (code, msg, status, webError) wraps an ObjBean page,
 * which carries the counts total and totalPage plus a list of ListBean measurement records. No
 * constructor is declared, so every field starts at 0, false or null and is filled only through
 * the setters. The nested classes are static, so ObjBean and ListBean can be created on their own
 * without an outer instance. toString on the envelope walks the whole tree, printing the page and
 * then every record.
 */
package com.dornenex.taiwuhealth.entity;

import java.util.List;

public class BodyFatEntity {

    /**
     * Stored as received; nothing here compares it with status, so the caller decides which of the
     * two marks success.
     */
    private int code;
    private String msg;
    private boolean status;
    private ObjBean obj;
    /**
     * Typed Object so it can hold any value, including null; nothing here reads inside it.
     */
    private Object webError;

    /**
     * Prints obj through ObjBean.toString, which in turn prints each record through
     * ListBean.toString, so a large page gives a very long string.
     */
    @Override
    public String toString() {
        return "BodyFatEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", obj=" + obj +
                ", webError=" + webError +
                '}';
    }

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

    /**
     * Reads false both when the response said false and when no value was ever set.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns null until setObj is called, so callers must check it before reading the page.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getWebError() {
        return webError;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    public static class ObjBean {

        /**
         * Neither total nor totalPage is checked against the size of list; both are kept exactly
         * as set.
         */
        private int total;
        private int totalPage;
        /**
         * Null until setList runs, so getList can return null as well as an empty list.
         */
        private List<ListBean> list;

        /**
         * A null list prints as null; otherwise List.toString joins the records in list order.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "total=" + total +
                    ", totalPage=" + totalPage +
                    ", list=" + list +
                    '}';
        }

        /**
         * 0 is both the unset value and a real empty count, so the two cannot be told apart here.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it
         * change this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One stored measurement. Most field names match BodyFat, but twId, userType, createTime
         * and healthId exist only here, and BodyFat's id and flag are absent. timeStamp is also a
         * String here against a long in BodyFat, so moving data between the two needs a conversion
         * for that field.
         */
        public static class ListBean {

            private int twId;
            private String infoId;
            private String uid;
            private int sex;
            private double height;
            private int age;
            private int userType;
            private double fat;
            private double muscleKg;
            private double visceralfat;
            private double metabolize;
            private double watercontent;
            private double boneKg;
            private double bmi;
            private double protein;
            private double nofatWeightKg;
            private int obsLevel;
            private double subFat;
            private int bodyAge;
            private int bodyScore;
            private int bodyType;
            private double standardWeightKg;
            private double weightKg;
            /**
             * Text form of the time; createTime below is a separate long, and nothing here keeps
             * the two consistent.
             */
            private String timeStamp;
            /**
             * Stored as set; the unit of this number is not fixed by this class.
             */
            private long createTime;
            private int impedance;
            private int healthId;
            private String scaleType;

            /**
             * Lists all 28 fields in declaration order; the String fields infoId, uid, timeStamp
             * and scaleType are quoted, and a null one prints as null.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "twId=" + twId +
                        ", infoId='" + infoId + '\'' +
                        ", uid='" + uid + '\'' +
                        ", sex=" + sex +
                        ", height=" + height +
                        ", age=" + age +
                        ", userType=" + userType +
                        ", fat=" + fat +
                        ", muscleKg=" + muscleKg +
                        ", visceralfat=" + visceralfat +
                        ", metabolize=" + metabolize +
                        ", watercontent=" + watercontent +
                        ", boneKg=" + boneKg +
                        ", bmi=" + bmi +
                        ", protein=" + protein +
                        ", nofatWeightKg=" + nofatWeightKg +
                        ", obsLevel=" + obsLevel +
                        ", subFat=" + subFat +
                        ", bodyAge=" + bodyAge +
                        ", bodyScore=" + bodyScore +
                        ", bodyType=" + bodyType +
                        ", standardWeightKg=" + standardWeightKg +
                        ", weightKg=" + weightKg +
                        ", timeStamp='" + timeStamp + '\'' +
                        ", createTime=" + createTime +
                        ", impedance=" + impedance +
                        ", healthId=" + healthId +
                        ", scaleType='" + scaleType + '\'' +
                        '}';
            }

            /**
             * Returns 0 when setTwId was never called, which cannot be told apart from a real id
             * of 0.
             */
            public int getTwId() {
                return twId;
            }

            public void setTwId(int twId) {
                this.twId = twId;
            }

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

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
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

            /**
             * Stored independently of weightKg and height; nothing here recomputes it.
             */
            public double getBmi() {
                return bmi;
            }

            public void setBmi(double bmi) {
                this.bmi = bmi;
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

            public void setWeightKg(double weightKg) {
                this.weightKg = weightKg;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getImpedance() {
                return impedance;
            }

            public void setImpedance(int impedance) {
                this.impedance = impedance;
            }

            /**
             * An int whose unset value is 0, like twId.
             */
            public int getHealthId() {
                return healthId;
            }

            public void setHealthId(int healthId) {
                this.healthId = healthId;
            }

            /**
             * Returns null until setScaleType runs; no set of allowed values is checked.
             */
            public String getScaleType() {
                return scaleType;
            }

            public void setScaleType(String scaleType) {
                this.scaleType = scaleType;
            }
        }
    }
}
