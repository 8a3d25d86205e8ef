/*
 * Models a nested, mutable record. The top-level holder has an int code, a String msg, a boolean
 * status, an untyped webError and an ObjBean payload. The payload holds one BodyFatBean of
 * body-composition readings and one UserBean of profile data. All three levels are plain fields
 * with paired getters and setters and no validation, so every value stays at Java's default (0,
 * 0.0, false or null) until it is set. The toString methods chain downward, so printing the root
 * renders the whole tree as one string.
 */
package com.dornenex.taiwuhealth.entity;

/**
 * getObj is the only route to the nested BodyFatBean and UserBean. An instance that no setter has
 * touched has obj set to null, so a caller must null-check it before reaching into it.
 */
public class HomeDataEntity {

    /**
     * Stored as given with no range check; an unset instance reports 0.
     */
    private int code;
    private String msg;
    /**
     * Exposed through isStatus rather than getStatus, following the JavaBeans convention for
     * boolean properties; when unset it reads false.
     */
    private boolean status;
    private ObjBean obj;
    /**
     * Declared as Object, so whatever is assigned keeps its runtime type and a caller must cast or
     * inspect it before use.
     */
    private Object webError;

    @Override
    public String toString() {
        // String concatenation turns a null msg, obj or webError into the text null instead of
        // throwing. For example, code 200, msg ok, status true and nothing else set gives
        // HomeDataEntity{code=200, msg='ok', status=true, obj=null, webError=null}.
        return "HomeDataEntity{" +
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

    /**
     * Returns the stored reference itself, so changes made through the returned ObjBean are also
     * seen through this holder.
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

    /**
     * Static nested, so it can be created without an enclosing HomeDataEntity. It pairs one
     * measurement with one user, and either reference may be null independently of the other.
     */
    public static class ObjBean {

        private BodyFatBean bodyFat;
        private UserBean user;


        @Override
        public String toString() {
            // Delegates to BodyFatBean.toString and UserBean.toString, so the root's toString
            // includes every field of both children, or null for a missing child.
            return "ObjBean{" +
                    "bodyFat=" + bodyFat +
                    ", user=" + user +
                    '}';
        }

        public BodyFatBean getBodyFat() {
            return bodyFat;
        }

        public void setBodyFat(BodyFatBean bodyFat) {
            this.bodyFat = bodyFat;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Carries one full set of body-composition values together with identifiers (twId, infoId,
         * uid, healthId) and two time fields. Record.ObjBean.ListBean uses the same field names,
         * but several have different Java types there, so values cannot be copied across without
         * conversion.
         */
        public static class BodyFatBean {

            @Override
            public String toString() {
                // Refers to fields declared below it, which Java allows for instance members.
                // infoId, uid, timeStamp and scaleType are wrapped in single quotes, while numbers
                // and userType are printed bare.
                return "BodyFatBean{" +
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
             * Numeric fields default to 0 or 0.0 and String fields to null, so an unset reading
             * cannot be told apart from a real zero by its value alone.
             */
            private int twId;
            private String infoId;
            private String uid;
            /**
             * An int here but a String in UploadBodyFatEntity; this class defines no mapping for
             * particular numbers.
             */
            private int sex;
            private double height;
            private int age;
            /**
             * Typed Object here but int in UserBean and in Record's ListBean, so code reading it
             * must check the runtime type before comparing it to a number.
             */
            private Object userType;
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
             * Time is held twice in different forms, timeStamp as text and createTime as a long,
             * and nothing in this class keeps the two consistent.
             */
            private String timeStamp;
            private long createTime;
            /**
             * An int, unlike the double measurements around it, so a fractional value must be
             * converted before it is set; a cast of 512.7 gives 512.
             */
            private int impedance;
            private int healthId;
            private String scaleType;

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

            /**
             * Returns whatever object was stored, or null if none was, with no conversion to a
             * number.
             */
            public Object getUserType() {
                return userType;
            }

            public void setUserType(Object userType) {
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

            public int getHealthId() {
                return healthId;
            }

            public void setHealthId(int healthId) {
                this.healthId = healthId;
            }

            public String getScaleType() {
                return scaleType;
            }

            public void setScaleType(String scaleType) {
                this.scaleType = scaleType;
            }
        }

        /**
         * Profile data stored next to the reading. It carries its own uid, sex and age, which this
         * code never checks against the matching BodyFatBean fields. heightCm is a double, like
         * BodyFatBean.height.
         */
        public static class UserBean {
            @Override
            public String toString() {
                // email, userName, headImage, uid and timeStamp are quoted, while numbers are not.
                // A user with only uid u1 set prints UserBean{uid='u1', email='null', ...},
                // because concatenating a null reference yields the word null inside the quotes.
                return "UserBean{" +
                        "uid='" + uid + '\'' +
                        ", email='" + email + '\'' +
                        ", userName='" + userName + '\'' +
                        ", sex=" + sex +
                        ", heightCm=" + heightCm +
                        ", targetWeightKg=" + targetWeightKg +
                        ", age=" + age +
                        ", timeStamp='" + timeStamp + '\'' +
                        ", createTime=" + createTime +
                        ", headImage='" + headImage + '\'' +
                        ", hasAccount=" + hasAccount +
                        ", userType=" + userType +
                        '}';
            }

            private String uid;
            private String email;
            private String userName;
            /**
             * An int, with no meaning attached to particular values in this class.
             */
            private int sex;
            private double heightCm;
            private double targetWeightKg;
            private int age;
            private String timeStamp;
            private long createTime;
            private String headImage;
            /**
             * An int rather than a boolean, so any number is accepted; this code gives no meaning
             * to particular values.
             */
            private int hasAccount;
            /**
             * An int here while BodyFatBean.userType is an Object, so comparing the two needs a
             * runtime type check first.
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

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public int getHasAccount() {
                return hasAccount;
            }

            public void setHasAccount(int hasAccount) {
                this.hasAccount = hasAccount;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }
    }
}
