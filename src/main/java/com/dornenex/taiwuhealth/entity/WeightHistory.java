/*
 * Models a reply whose obj is a list of ObjBean points. Each point holds weightKg, bmi, fat,
 * waterContent and muscle as doubles, plus an int date and a text createTime. The list keeps the
 * order it is given in; nothing here sorts, groups or checks it.
 */
package com.dornenex.taiwuhealth.entity;

import java.util.List;

/**
 * Reply of dataManager/getWeightHistory: averages per day, week, month or year, oldest
 * first; date is the week number for weeks.
 */
public class WeightHistory {
    private int code;
    private String msg;
    private boolean status;
    /**
     * Null until setObj is called, and it may also be set to an empty list, so a caller iterating
     * it has to handle both cases.
     */
    private List<ObjBean> obj;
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

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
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
        // Prints obj through List's text form. Because ObjBean has no toString, each point appears
        // as Object's default class-and-hash text, and webError is omitted.
        return "WeightHistory{code=" + code + ", msg='" + msg + "', status=" + status + ", obj=" + obj + "}";
    }

    public static class ObjBean {
        /**
         * The five measures are doubles with no range check. A measure that is never set reads as
         * 0.0, which cannot be told apart from a real zero.
         */
        private double weightKg;
        private double bmi;
        private double fat;
        private double waterContent;
        private double muscle;
        /**
         * Plain int rather than a date type; this class does not fix what it counts, so read it
         * together with createTime.
         */
        private int date;
        private String createTime;

        public double getWeightKg() {
            return weightKg;
        }

        public void setWeightKg(double weightKg) {
            this.weightKg = weightKg;
        }

        public double getBmi() {
            return bmi;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public double getFat() {
            return fat;
        }

        public void setFat(double fat) {
            this.fat = fat;
        }

        public double getWaterContent() {
            return waterContent;
        }

        public void setWaterContent(double waterContent) {
            this.waterContent = waterContent;
        }

        public double getMuscle() {
            return muscle;
        }

        public void setMuscle(double muscle) {
            this.muscle = muscle;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
