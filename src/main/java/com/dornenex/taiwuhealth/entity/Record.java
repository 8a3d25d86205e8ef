/*
 * Models a paged list of measurement rows wrapped in the same outer layout as HomeDataEntity: an
 * int code, a String msg, a boolean status, an untyped webError and an ObjBean payload. The
 * payload carries two counts, total and totalPage, plus a List of ListBean rows, each holding one
 * set of body-composition values. Every class is a mutable bean with no validation and no link
 * between the counts and the list. toString cascades from the root through the list into each row.
 */
package com.dornenex.taiwuhealth.entity;

import java.util.List;

/**
 * Shares its outer fields with HomeDataEntity but is a separate class, so neither can be assigned
 * to the other.
 */
public class Record {

    private int code;
    private String msg;
    private boolean status;
    /**
     * Null until set, so calling getObj().getList() on a fresh instance throws
     * NullPointerException.
     */
    private ObjBean obj;
    private Object webError;

    @Override
    public String toString() {
        // A null obj prints as obj=null. Otherwise ObjBean.toString and each row's toString are
        // included, so a large page yields a long string.
        return "Record{" +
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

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

    /**
     * total and totalPage are stored exactly as set and never computed from the list. A page
     * holding 10 rows could report total 57 and totalPage 6, or any other numbers.
     */
    public static class ObjBean {
        private int total;
        private int totalPage;
        /**
         * May be null, empty or contain null elements, and no method here checks which, so callers
         * iterating it must guard against null.
         */
        private List<ListBean> list;


        @Override
        public String toString() {
            // The list part uses the List's own toString. For the standard collections that prints
            // [ListBean{...}, ListBean{...}], or [] when the list is empty; a null list prints
            // null.
            return "ObjBean{" +
                    "total=" + total +
                    ", totalPage=" + totalPage +
                    ", list=" + list +
                    '}';
        }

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
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }


        /**
         * One row of the page. Compared with HomeDataEntity.ObjBean.BodyFatBean, height, userType,
         * visceralfat, standardWeightKg and weightKg are int here, timeStamp is long, createTime
         * is String and scaleType is Object, so moving data between the two needs explicit
         * conversion.
         */
        public static class ListBean {

            @Override
            public String toString() {
                // Quoting follows the types: infoId, uid and the String createTime are quoted,
                // while the long timeStamp and the Object scaleType are printed bare.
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
                        ", timeStamp=" + timeStamp +
                        ", createTime='" + createTime + '\'' +
                        ", impedance=" + impedance +
                        ", healthId=" + healthId +
                        ", scaleType=" + scaleType +
                        '}';
            }

            private int twId;
            private String infoId;
            private String uid;
            private int sex;
            /**
             * An int here, so a height with a fractional part must be converted before setHeight.
             */
            private int height;
            private int age;
            private int userType;
            private double fat;
            private double muscleKg;
            private int visceralfat;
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
            private int standardWeightKg;
            /**
             * An int, so a fractional weight must be converted before setWeightKg; casting 72.9
             * truncates it to 72, while Math.round gives 73.
             */
            private int weightKg;
            /**
             * A long here and a String in BodyFatBean; createTime on the next line is the reverse,
             * a String here and a long there.
             */
            private long timeStamp;
            private String createTime;
            private int impedance;
            private int healthId;
            /**
             * An Object, so the stored value keeps its runtime type and callers must cast it; when
             * unset it is null.
             */
            private Object scaleType;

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

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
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

            public int getVisceralfat() {
                return visceralfat;
            }

            public void setVisceralfat(int visceralfat) {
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

            public int getStandardWeightKg() {
                return standardWeightKg;
            }

            public void setStandardWeightKg(int standardWeightKg) {
                this.standardWeightKg = standardWeightKg;
            }

            public int getWeightKg() {
                return weightKg;
            }

            public void setWeightKg(int weightKg) {
                this.weightKg = weightKg;
            }

            public long getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(long timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getImpedance() {
                return impedance;
            }

            public void setImpedance(int impedance) {
                this.impedance = impedance;
            }

            public int getHealthId() {
                return healthId;
            }

            public void setHealthId(int healthId) {
                this.healthId = healthId;
            }

            public Object getScaleType() {
                return scaleType;
            }

            public void setScaleType(Object scaleType) {
                this.scaleType = scaleType;
            }
        }
    }
}
