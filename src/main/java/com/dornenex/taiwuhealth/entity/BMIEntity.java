/*
 * Pairs a weight value and a BMI band name with a band type code, and turns that code into a
 * display color once, when the object is built.
 */
package com.dornenex.taiwuhealth.entity;

import android.graphics.Color;

import com.dornenex.sdk.lefusdk.utils.LogUtil;

public class BMIEntity {

    public double wight;//体重
    /**
     * The default of 1 is always replaced, since the only constructor assigns bmiType from its
     * argument.
     */
    public int bmiType = 1;
    public String bmiName;
    /**
     * Set only in the constructor, so assigning bmiType afterwards leaves this color unchanged.
     */
    public int bmiColor;

    public static final int Thin = 1;//偏瘦
    public static final int Normal = 2;//正常
    public static final int Fat1 = 3;//一级
    public static final int Fat2 = 4;//二级
    public static final int Fat3 = 5;//三级
    public static final int Fat4 = 6;//四级
    public static final int Fat5 = 7;//超级

    public BMIEntity(double wight, String bmiName, int bmiType) {
        this.wight = wight;

        this.bmiName = bmiName;
        this.bmiType = bmiType;
        this.bmiColor = getBmiColor(bmiType);
    }

    @Override
    public String toString() {
        return "BMIEntity{" +
                "wight=" + wight +
                ", bmiType=" + bmiType +
                ", bmiName='" + bmiName + '\'' +
                ", bmiColor=" + bmiColor +
                '}';
    }

    /**
     * Maps type codes 1 to 7 to their own colors; any other code, such as 0 or 8, falls through to
     * the same color as Thin.
     */
    private int getBmiColor(int type) {
        LogUtil.e("bmiType:" + type);
        switch (type) {
            case Thin://偏瘦
                return Color.parseColor("#59A6FD");
            case Normal://正常
                return Color.parseColor("#57D693");
            case Fat1://一级
                return Color.parseColor("#FFD83A");
            case Fat2://二级
                return Color.parseColor("#F66F6C");
            case Fat3://三级
                return Color.parseColor("#F5523E");
            case Fat4://四级
                return Color.parseColor("#12B05C");
            case Fat5://超级
                return Color.parseColor("#ff0000");
        }
        return Color.parseColor("#59A6FD");

    }
}
