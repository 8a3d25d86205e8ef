/*
 * Models a reply as nested static classes. The outer class holds the common reply fields, and
 * ObjBean holds one FatherBean and a list of SonBean. SonBean adds nothing to FatherBean, so a
 * sub-account entry carries exactly the same fields as the main user. A caller reads getObj, then
 * getFather for the main profile and getSon for the others; any level can be null if it was never
 * set.
 */
package com.dornenex.taiwuhealth.entity;

import java.util.List;

/**
 * Reply of user/login: the main user (father) and the sub-accounts (son).
 */
public class UserLoginBean {
    private int code;
    private String msg;
    private boolean status;
    /**
     * Typed as ObjBean rather than Object, so the profile data is read without casting. It stays
     * null until setObj runs.
     */
    private ObjBean obj;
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

    @Override
    public String toString() {
        // ObjBean has no toString of its own, so obj prints as Object's default class-and-hash
        // text, and webError is left out.
        return "UserLoginBean{code=" + code + ", msg='" + msg + "', status=" + status + ", obj=" + obj + "}";
    }

    public static class ObjBean {
        private FatherBean father;
        /**
         * May be null, or an empty list, so a loop over sub-accounts has to handle both.
         */
        private List<SonBean> son;

        public FatherBean getFather() {
            return father;
        }

        public void setFather(FatherBean father) {
            this.father = father;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        /**
         * Left non-final so that SonBean can extend it. Its fields match UploadUserInfoEntity's,
         * except that createTime and createTimeStampMs stand where that class has timeStamp.
         */
        public static class FatherBean {
            private String uid;
            private String email;
            private String userName;
            private int sex;
            private double heightCm;
            private double targetWeightKg;
            private int age;
            private String createTime;
            /**
             * A long kept beside the text createTime; the two are never checked against each other
             * here.
             */
            private long createTimeStampMs;
            /**
             * UserInfo names its image field userHeadImage, so code copying a profile into
             * UserInfo has to pair these fields by hand.
             */
            private String headImage;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public long getCreateTimeStampMs() {
                return createTimeStampMs;
            }

            public void setCreateTimeStampMs(long createTimeStampMs) {
                this.createTimeStampMs = createTimeStampMs;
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

        /**
         * Empty subclass: it inherits every field and accessor from FatherBean and gives the son
         * list its own element type.
         */
        public static class SonBean extends FatherBean {
        }
    }
}
