/*
 * Supplies the reference bands and verdicts for the body-composition screens. One group of static
 * methods builds ordered lists of BMIEntity thresholds for a metric's scale, taking the cut points
 * from sex, age, height or weight. A second group turns a measured value into a level index
 * through StripedStand and maps that index to a resource string. The advice methods also push the
 * verdict into the given SlideLineBarView (Ku or Xiao thumb) and TextView, then return a separate
 * advice string for the caller. No state is kept between calls, and sex == 1 always picks the
 * first set of values while any other value picks the second.
 */
package com.dornenex.taiwuhealth.utils;

import android.content.Context;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.BMIEntity;
import com.dornenex.taiwuhealth.ui.widget.SlideLineBarView;

import java.util.ArrayList;

/**
 * Has no fields and every method is static, so each call builds a new list or string and calls
 * never affect one another; the Context serves string resources and is handed on to StripedStand
 * and MyUtil.
 */
public class BodyLevelUtils {
    
    /**
     * Public and empty; an instance carries nothing, and all behaviour is reached through the
     * static methods.
     */
    public BodyLevelUtils() {
    }
    
    /**
     * 体重标准值
     *
     * @param sex    性别
     * @param height 身高
     */
    public static ArrayList<BMIEntity> getWeightList(Context context, int sex, double height) {
        // Builds three ascending boundaries from one base weight derived from height, placing the
        // band edges at 0.9, 1.1 and 1.2 times that base.
        ArrayList<BMIEntity> mList = new ArrayList<>();
        // For sex 1 the base is (height - 80) * 0.7, otherwise (height - 70) * 0.6. Height 170
        // with sex 1 gives 90 * 0.7, about 63, and height 160 otherwise gives 90 * 0.6, about 54.
        // The float literals are widened to double, so the products land very near these values,
        // not exactly on them.
        double value = sex == 1 ? (height - 80) * 0.7f : (height - 70) * 0.6f;
        // Continuing height 170 with sex 1, this edge is about 56.7 and the next two are about
        // 69.3 and 75.6; for height 160 otherwise they are about 48.6, 59.4 and 64.8. A height at
        // or below 80 (or 70) makes the base zero or negative, and the edges follow it without any
        // check.
        double bottomValue = value - value * 0.1f;
        double standardWeightBottomValue = value + value * 0.1f;
        double standardWeightUpperValue = value + value * 0.2f;
    
        // Entries go in ascending order with codes 1, 2 and 3, and each label is read from the
        // Context's resources at call time.
        mList.add(new BMIEntity(bottomValue, context.getString(R.string.lower), 1));
        mList.add(new BMIEntity(standardWeightBottomValue, context.getString(R.string.standard), 2));
        mList.add(new BMIEntity(standardWeightUpperValue, context.getString(R.string.overHeight), 3));
        return mList;
    }
    
    /**
     * BMI标准值
     */
    public static ArrayList<BMIEntity> getBMIList(Context context) {
        // Fixed cut points that ignore sex, age and height: 18.5, 24, 30 and 60 in ascending order
        // with codes 1 to 4. The Context is used only to read the labels.
        ArrayList<BMIEntity> mList = new ArrayList<>();
        mList.add(new BMIEntity(18.5, context.getString(R.string.bmi_level_under), 1));
        mList.add(new BMIEntity(24, context.getString(R.string.bmi_level_normal), 2));
        mList.add(new BMIEntity(30, context.getString(R.string.bmi_level_over), 3));
        mList.add(new BMIEntity(60, context.getString(R.string.bmi_level_obese), 4));
        return mList;
    }
    
    /**
     * BMR标准值
     *
     * @param gender 性别
     * @param age    年龄
     * @param weight 体重
     * @param bmr    基础代谢
     */
    public static ArrayList<BMIEntity> getBMRList(Context context, int gender, int age, double weight, double bmr) {
        // Only two entries: the first boundary comes from StripedStand.bmrInt1 for this gender,
        // age, weight and bmr, and the second is exactly twice that boundary.
        ArrayList<BMIEntity> mList = new ArrayList<>();
        float tempValue = StripedStand.bmrInt1(gender, age, weight, bmr);
        // The float goes through UtilTooth.keep0Point and is parsed back with Float.valueOf, and
        // the next entry repeats the same parse, so both entries use one processed value. If it
        // yields 1500, the entries are 1500 with code 1 and 3000 with code 6.
        mList.add(new BMIEntity(Float.valueOf(UtilTooth.keep0Point(tempValue)),
                context.getString(R.string.lower), 1));
        mList.add(new BMIEntity(Float.valueOf(UtilTooth.keep0Point(tempValue)) * 2,
                context.getString(R.string.superior), 6));
        return mList;
    }
    
    /**
     * 水标准成份
     *
     * @param sex 性别
     */
    public static ArrayList<BMIEntity> getWaterList(Context context, int sex) {
        // Sex 1 uses 55 and 65 for the low and standard edges; anything else uses 45 and 60. Codes
        // run 1, 2, then 6.
        ArrayList<BMIEntity> mList = new ArrayList<>();
        if (sex == 1) {
            mList.add(new BMIEntity(55, context.getString(R.string.lower), 1));
            mList.add(new BMIEntity(65, context.getString(R.string.standard), 2));
        } else {
            mList.add(new BMIEntity(45, context.getString(R.string.lower), 1));
            mList.add(new BMIEntity(60, context.getString(R.string.standard), 2));
        }
        // Appended after either branch, so both lists close at the same top of 100.
        mList.add(new BMIEntity(100, context.getString(R.string.superior), 6));
        return mList;
    }
    
    /**
     * 脂肪标准成份
     *
     * @param sex 性别
     * @param age 年龄
     */
    public static ArrayList<BMIEntity> getFatList(Context context, int sex, int age) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        // The zero defaults are needed for definite assignment, because the last test in each
        // branch is an else-if rather than a plain else. For an int age the tests age < 40, 40 to
        // 59 and age >= 60 cover every value, so the zeros are always overwritten.
        double leaned, elicited, overhigh, superior;
        leaned = 0;
        elicited = 0;
        overhigh = 0;
        superior = 0;
        // Within each sex the first three edges rise by one or two points per age band, while the
        // last edge is 45 in all six cases.
        if (sex == 1) {
            // 男
            if (age < 40) {
                // 小于40岁
                leaned = 10;
                elicited = 21;
                overhigh = 26;
                superior = 45;
            } else if (age >= 40 && age < 60) {
                // 大于等于40岁，小于60
                leaned = 11;
                elicited = 22;
                overhigh = 27;
                superior = 45;
            } else if (age >= 60) {
                // 大于等于60岁
                leaned = 13;
                elicited = 24;
                overhigh = 29;
                superior = 45;
            }
        } else {
            // 女
            if (age < 40) {
                // 小于40岁
                leaned = 20;
                elicited = 34;
                overhigh = 39;
                superior = 45;
            } else if (age >= 40 && age < 60) {
                // 大于等于40岁，小于60
                leaned = 21;
                elicited = 35;
                overhigh = 40;
                superior = 45;
            } else if (age >= 60) {
                // 大于等于60岁
                leaned = 22;
                elicited = 36;
                overhigh = 41;
                superior = 45;
            }
        }
    
        // Sex 1 at age 45 gives 11, 22, 27 and 45; sex 2 at age 65 gives 22, 36, 41 and 45. Each
        // list has codes 1 to 4 in that order.
        mList.add(new BMIEntity(leaned, context.getString(R.string.bodyFat_level_lean), 1));
        mList.add(new BMIEntity(elicited, context.getString(R.string.bodyFat_level_optimal), 2));
        mList.add(new BMIEntity(overhigh, context.getString(R.string.bodyFat_level_high), 3));
        mList.add(new BMIEntity(superior, context.getString(R.string.bodyFat_level_excessive), 4));
        return mList;
    }
    
    /**
     * 肌肉标准成份
     *
     * @param sex  性别
     * @param high 身高
     */
    public static ArrayList<BMIEntity> getMuscleList(Context context, int sex, double high) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        float bottomValue, standardBottomValue, standardTopValue;
        // Sex 1 splits heights into below 160, 160 to 170 inclusive, and above 170; otherwise the
        // split is below 150, 150 to 160 inclusive, and above 160. A NaN height fails both
        // comparisons and lands in the top band.
        if (sex == 1) {
            if (high < 160) {
                bottomValue = 38.5f;
                standardBottomValue = 46.5f;
            } else if (high >= 160 && high <= 170) {
                bottomValue = 44.0f;
                standardBottomValue = 52.4f;
            } else {
                bottomValue = 49.4f;
                standardBottomValue = 59.4f;
            }
        } else {
            if (high < 150) {
                bottomValue = 29.1f;
                standardBottomValue = 34.7f;
            } else if (high >= 150 && high <= 160) {
                bottomValue = 32.9f;
                standardBottomValue = 37.5f;
            } else {
                bottomValue = 36.5f;
                standardBottomValue = 42.5f;
            }
        }
        // The upper end is fixed at 100 for both sexes and all heights, so this scale always
        // closes there.
        standardTopValue = 100f;
    
        // Sex 1 at height 175 yields 49.4, 59.4 and 100 with codes 1, 2 and 6. Each float is
        // widened and passed through UtilTooth.formatDouble1 before it is stored.
        mList.add(new BMIEntity(UtilTooth.formatDouble1(bottomValue), context.getString(R.string.insufficient), 1));
        mList.add(new BMIEntity(UtilTooth.formatDouble1(standardBottomValue), context.getString(R.string.standard), 2));
        mList.add(new BMIEntity(UtilTooth.formatDouble1(standardTopValue), context.getString(R.string.superior), 6));
        return mList;
    }
    
    /**
     * 内脏脂肪
     */
    public static ArrayList<BMIEntity> getVFALList(Context context) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        // Fixed cut points 9, 14 and 16. The first entry carries code 2, so this list has no code
        // 1 entry.
        mList.add(new BMIEntity(9, context.getString(R.string.standard), 2));
        mList.add(new BMIEntity(14, context.getString(R.string.alter), 3));
        mList.add(new BMIEntity(16, context.getString(R.string.danger), 4));
        return mList;
    }
    
    /**
     * 骨量标准成份
     *
     * @param sex 性别 1男
     */
    public static ArrayList<BMIEntity> getBoneList(Context context, double weight, int sex) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        float bottomValue, standardBottomValue, standardTopValue;
        if (sex == 1) {//男人
            // The middle band includes both 60 and 75. A weight of 75 gives 2.8, 3.0 and 3.2,
            // while 75.1 moves to 3.1, 3.3 and 3.4.
            if (weight < 60) {
                bottomValue = 2.4f;
                standardBottomValue = 2.6f;
                standardTopValue = 3.2f;
            } else if (weight >= 60 && weight <= 75) {
                bottomValue = 2.8f;
                standardBottomValue = 3.0f;
                standardTopValue = 3.2f;
            } else if (weight > 75) {
                bottomValue = 3.1f;
                standardBottomValue = 3.3f;
                standardTopValue = 3.4f;
            } else {
                // The three comparisons above cover every non-NaN weight, so only a NaN weight
                // reaches this branch, and it repeats the under-60 values.
                bottomValue = 2.4f;
                standardBottomValue = 2.6f;
                standardTopValue = 3.2f;
            }
        } else {
            // Here the bands are below 45, 45 to 60 inclusive, and above 60; a weight of 50 gives
            // 2.1, 2.3 and 2.5.
            if (weight < 45) {
                bottomValue = 1.7f;
                standardBottomValue = 1.9f;
                standardTopValue = 2.5f;
            } else if (weight >= 45 && weight <= 60) {
                bottomValue = 2.1f;
                standardBottomValue = 2.3f;
                standardTopValue = 2.5f;
            } else if (weight > 60) {
                bottomValue = 2.4f;
                standardBottomValue = 2.6f;
                standardTopValue = 3.0f;
            } else {
                // Again reached only with a NaN weight. It takes 2.4, 2.6 and 3.2, the same values
                // as the first sex-1 band rather than any band of this branch.
                bottomValue = 2.4f;
                standardBottomValue = 2.6f;
                standardTopValue = 3.2f;
            }
        }
    
        // Codes 1, 2 and 6 match the muscle list, and each value passes through
        // UtilTooth.formatDouble1.
        mList.add(new BMIEntity(UtilTooth.formatDouble1(bottomValue), context.getString(R.string.insufficient), 1));
        mList.add(new BMIEntity(UtilTooth.formatDouble1(standardBottomValue), context.getString(R.string.standard), 2));
        mList.add(new BMIEntity(UtilTooth.formatDouble1(standardTopValue), context.getString(R.string.superior), 6));
        return mList;
    }
    
    /**
     * 蛋白质标准成份
     */
    public static ArrayList<BMIEntity> getProteinList(Context context) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        // Fixed cut points 16, 20 and 60 with codes 1 to 3, independent of any user data.
        mList.add(new BMIEntity(16, context.getString(R.string.tooLow), 1));
        mList.add(new BMIEntity(20, context.getString(R.string.normal), 2));
        mList.add(new BMIEntity(60, context.getString(R.string.tooHigh), 3));
        return mList;
    }
    
    /**
     * 肥胖等级
     */
    public static ArrayList<BMIEntity> getObsLevelList(Context context) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        // Six ascending edges from 18.5 to 90. The codes run 1 to 5, and the last entry takes 7,
        // so code 6 never appears.
        mList.add(new BMIEntity(18.5, context.getString(R.string.slim), 1));
        mList.add(new BMIEntity(24.9, context.getString(R.string.standard), 2));
        mList.add(new BMIEntity(29.9, context.getString(R.string.overWeight), 3));
        mList.add(new BMIEntity(35, context.getString(R.string.obesity1), 4));
        mList.add(new BMIEntity(40, context.getString(R.string.obesity2), 5));
        mList.add(new BMIEntity(90, context.getString(R.string.obesity3), 7));
        return mList;
    }
    
    /**
     * 皮下脂肪公式代换
     */
    public static ArrayList<BMIEntity> getSubFatList(Context context, int sex) {
        ArrayList<BMIEntity> mList = new ArrayList<>();
        // Sex 1 uses 8.6, 16.7, 20.7 and 50; anything else uses 18.5, 26.7, 30.8 and 60, each with
        // codes 1 to 4. The f-suffixed literals are floats widened to double, so they are stored
        // as the nearest float value rather than the exact decimal.
        if (sex == 1) {
            mList.add(new BMIEntity(8.6f, context.getString(R.string.slim), 1));
            mList.add(new BMIEntity(16.7f, context.getString(R.string.standard), 2));
            mList.add(new BMIEntity(20.7f, context.getString(R.string.overHeight), 3));
            mList.add(new BMIEntity(50, context.getString(R.string.overOverHeight), 4));
        } else {
            mList.add(new BMIEntity(18.5, context.getString(R.string.slim), 1));
            mList.add(new BMIEntity(26.7f, context.getString(R.string.standard), 2));
            mList.add(new BMIEntity(30.8f, context.getString(R.string.overHeight), 3));
            mList.add(new BMIEntity(60, context.getString(R.string.overOverHeight), 4));
        }
        return mList;
    }
    
    // 体重建议
    public static String getWeightAdvice(Context context, int sex, double high, double kg, SlideLineBarView levelIndicator, TextView body_level_tips_tv) {
        // Stays empty unless a language check below passes. In any other language the caller gets
        // "" back, while the tips view and thumb are still updated.
        String bestWays = "";
        // Unlike the other lookups here, the weight level comes from an instance got with
        // StripedStand.getInstance(context), not from a static call.
        int index = StripedStand.getInstance(context).weightLevel(sex, high, kg);
        if (index == 1) {//体重低
            //只有英文下才显示
            levelIndicator.setThumbImageKu();
            body_level_tips_tv.setText(context.getResources().getString(R.string.weight_low));
            // The language from MyUtil.getLanguage(context) must equal "en" exactly for bestWays
            // to be filled. The same check is repeated in every branch.
            if (MyUtil.getLanguage(context).equals("en")) {
                bestWays = context.getString(R.string.weight_low_theBestWaysTo);
            }
        } else if (index == 2) {//达标
            // Only level 2 and the fallback use the Xiao thumb; levels 1 and 3 both use Ku and
            // differ only in their texts.
            levelIndicator.setThumbImageXiao();
            body_level_tips_tv.setText(context.getResources().getString(R.string.weight_standard));
            if (MyUtil.getLanguage(context).equals("en")) {
                bestWays = context.getString(R.string.weight_standard_theBestWaysTo);
            }
        } else if (index == 3) {// 体重超标
            levelIndicator.setThumbImageKu();
            body_level_tips_tv.setText(context.getResources().getString(R.string.weight_high));
            if (MyUtil.getLanguage(context).equals("en")) {
                bestWays = context.getString(R.string.weight_high_theBestWaysTo);
            }
        } else {
            //只有英文下才显示
            levelIndicator.setThumbImageXiao();
            // Any index other than 1 to 3 shows the standard text with the Xiao thumb, yet the
            // English advice chosen is the low-weight string.
            body_level_tips_tv.setText(context.getResources().getString(R.string.weight_standard));
            if (MyUtil.getLanguage(context).equals("en")) {
                bestWays = context.getString(R.string.weight_low_theBestWaysTo);
            }
        }
        return bestWays;
    }
    
    /**
     * 获取体重等级水平
     *
     * @param context 上下文对象
     * @param sex     性别
     * @param high    身高
     * @param kg      体重
     * @return 当前水平对应的标识
     */
    public static String getWeightStandard(Context context, int sex, double high, double kg) {
        String describe = null;// 体重的标准判断
        // Levels outside 1 to 3 leave describe null, and that null is returned, so callers must
        // handle it before display.
        int index = StripedStand.getInstance(context).weightLevel(sex, high, kg);
        switch (index) {
            case 1:
                // 偏瘦
                describe = context.getString(R.string.weight_level_one);
                break;
            case 2:
                // 达标
                describe = context.getString(R.string.weight_level_two);
                break;
            case 3:
                // 偏重
                describe = context.getString(R.string.weight_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    /**
     * 骨量
     *
     * @param sex    性别
     * @param weight 体重
     * @param boneKg 骨量
     */
    public static String getBoneMassStandard(Context context, int sex, double weight, double boneKg) {
        // The level comes from the static StripedStand.boneInt. Levels other than 1 to 3 return
        // null.
        int index = StripedStand.boneInt(sex, weight, boneKg);
        String describe = null;
        switch (index) {
            case 1:
                // 偏低
                describe = context.getString(R.string.bon_mass_level_one);
                break;
            case 2:
                // 达标
                describe = context.getString(R.string.bon_mass_level_two);
                break;
            case 3:
                // 偏高
                describe = context.getString(R.string.bon_mass_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    // 基础代谢建议
    public static String getBMRAdvice(Context context, int sex, int age, double kg, double bmr, SlideLineBarView levelIndicator, TextView body_level_tips_tv) {
        // Uses StripedStand.bmrInt, a different method from the bmrInt1 that getBMRList uses.
        int index = StripedStand.bmrInt(sex, age, kg, bmr);
        String bestWays = "";
        // Only index 1 counts as low. Index 3 and every other value, 2 included, set the same
        // normal text, Xiao thumb and advice, so every path assigns an advice string from
        // resources.
        if (index == 1) {
            // 偏低
            levelIndicator.setThumbImageKu();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmr_low_side));
            bestWays = context.getResources().getString(R.string.bmr_low_side_bestWays);
        } else if (index == 3) {
            // 达标
            levelIndicator.setThumbImageXiao();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmr_normal));
            bestWays = context.getResources().getString(R.string.bmr_normal_bestWays);
        } else {
            // 达标
            levelIndicator.setThumbImageXiao();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmr_normal));
            bestWays = context.getResources().getString(R.string.bmr_normal_bestWays);
        }
        return bestWays;
    }
    
    /**
     * 基础代谢
     *
     * @param sex    性别
     * @param age    年龄
     * @param kg     体重
     * @param bmr    基础代谢
     */
    public static String getBMRStandard(Context context, int sex, int age, double kg, double bmr) {
        // Only levels 1 and 3 have descriptions. Level 2 and anything else return null here,
        // though getBMRAdvice shows the normal texts for level 2.
        int index = StripedStand.bmrInt(sex, age, kg, bmr);
        String describe = null;
        switch (index) {
            case 1:
                // 偏低
                describe = context.getString(R.string.bmr_level_one);
                break;
            case 3:
                // 达标
                describe = context.getString(R.string.bmr_level_two);
                break;
            default:
                break;
        }
        return describe;
    }
    
    
    /**
     * bmi对应的描述
     *
     * @param bmi 计算的BMI值
     */
    public static String getBMIStandard(Context context, double bmi) {
        // bmiInt levels 3 and 4 share one description here. getBmiAdvice, by contrast, gives
        // them separate texts.
        int index = StripedStand.bmiInt(bmi);
        // Any level other than 1 to 4 leaves describe null, and null is returned.
        String describe = null;
        switch (index) {
            case 1:
                // 偏瘦
                describe = context.getString(R.string.bmi_level_one);
                break;
            case 2:
                // 标准
                describe = context.getString(R.string.bmi_level_two);
                break;
            case 3:
            case 4:
                // 偏重
                describe = context.getString(R.string.bmi_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    /**
     * 水
     *
     * @param sex   性别
     * @param water 水值
     */
    public static String getBodyWaterStandards(Context context, int sex, double water) {
        // Level 3 gets its own description here, whereas getWaterAdvice shows the normal text for
        // level 3. Any other level returns null.
        int index = StripedStand.water(sex, water);
        String describe = null;
        switch (index) {
            case 1:
                // 偏低
                describe = context.getString(R.string.body_water_level_one);
                break;
            case 2:
                // 达标
                describe = context.getString(R.string.body_water_level_two);
                break;
            case 3:
                // 偏高
                describe = context.getString(R.string.body_water_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    /**
     * 脂肪
     *
     * @param sex  性别
     * @param age  年龄
     * @param fat  脂肪值
     */
    public static String getBodyFatStandard(Context context, int sex, int age, double fat) {
        // Levels 3 and 4 share one description. Level 5, which getFatAdvice handles, and any other
        // value return null.
        int index = StripedStand.bftInt(sex, age, fat);
        String describe = null;
        switch (index) {
            case 1:
                // 偏低
                describe = context.getString(R.string.body_fat_level_one);
                break;
            case 2:
                // 达标
                describe = context.getString(R.string.body_fat_level_two);
                break;
            case 3:
            case 4:
                // 偏高
                describe = context.getString(R.string.body_fat_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    /**
     * 肌肉
     *
     * @param sex    性别
     * @param height   身高
     * @param muscleKg 肌肉量
     */
    public static String getMuscalMassStandard(Context context, int sex, double height, double muscleKg) {
        // Levels 1 to 3 each map to their own description; any other level returns null.
        int index = StripedStand.muscleInt(sex, height, muscleKg);
        String describe = null;
        switch (index) {
            case 1:
                // 偏低
                describe = context.getString(R.string.muscle_mass_level_one);
                break;
            case 2:
                // 达标
                describe = context.getString(R.string.muscle_mass_level_two);
                break;
            case 3:
                // 偏高
                describe = context.getString(R.string.muscle_mass_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    /**
     * 内脏脂肪
     *
     * @param visceralFat 内脏脂肪值
     */
    public static String getVisceralFatStandard(Context context, double visceralFat) {
        // Maps the visceralFatInt levels 1 to 3 to descriptions; anything else returns null.
        int index = StripedStand.visceralFatInt(visceralFat);
        String describe = null;
        switch (index) {
            case 1:
                // 正常
                describe = context.getString(R.string.visceral_fat_level_one);
                break;
            case 2:
                // 偏高
                describe = context.getString(R.string.visceral_fat_level_two);
                break;
            case 3:
                // 太高
                describe = context.getString(R.string.visceral_fat_level_three);
                break;
            default:
                break;
        }
        return describe;
    }
    
    // bmi建议
    public static String getBmiAdvice(Context context, double bmi, SlideLineBarView levelIndicator, TextView body_level_tips_tv) {
        // Every index gets both a tips text and an advice string. Index 2 and unmatched values use
        // the Xiao thumb, while 1, 3 and 4 use Ku.
        int index = StripedStand.bmiInt(bmi);
        String bestWays = "";
        if (index == 1) {
            // 偏低
            levelIndicator.setThumbImageKu();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmi_low_side));
            bestWays = context.getResources().getString(R.string.bmi_low_side_bestWays);
        } else if (index == 2) {
            // 达标
            levelIndicator.setThumbImageXiao();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmi_normal));
            bestWays = context.getResources().getString(R.string.bmi_normal_bestWays);
        } else if (index == 3) {
            // 偏高
            levelIndicator.setThumbImageKu();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmi_high_side));
            bestWays = context.getResources().getString(R.string.bmi_high_side_bestWays);
        } else if (index == 4) {
            // 过高
            levelIndicator.setThumbImageKu();
            // Level 4 has its own too-high text and advice, separate from level 3, even though
            // getBMIStandard merges the two.
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmi_too_high));
            bestWays = context.getResources().getString(R.string.bmi_too_high_bestWays);
        } else {
            // 达标
            levelIndicator.setThumbImageXiao();
            body_level_tips_tv.setText(context.getResources().getString(R.string.bmi_normal));
            bestWays = context.getResources().getString(R.string.bmi_normal_bestWays);
        }
        return bestWays;
    }
    
    // 内脏脂肪 adviceVisceralFat_tv
    public static String getVFALAdvice(Context context, double visceralFat, SlideLineBarView visceralLevelIndicator, TextView adviceVisceralFat_tv) {
        String bestWays = "";
        // Level 2 shows the high-side text but uses the same advice string as level 3.
        int index = StripedStand.visceralFatInt(visceralFat);
        // Any index outside 1 to 3 is shown as normal, with the Xiao thumb and the normal advice,
        // the same as index 1.
        if (index == 1) {
            // 正常
            visceralLevelIndicator.setThumbImageXiao();
            adviceVisceralFat_tv.setText(context.getResources().getString(R.string.visceralFat_normal));
            bestWays = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        } else if (index == 2) {
            // 偏高
            visceralLevelIndicator.setThumbImageKu();
            adviceVisceralFat_tv.setText(context.getResources().getString(R.string.visceralFat_high_side));
            bestWays = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else if (index == 3) {
            // 过高
            visceralLevelIndicator.setThumbImageKu();
            adviceVisceralFat_tv.setText(context.getResources().getString(R.string.visceralFat_too_high));
            bestWays = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else {
            // 正常
            visceralLevelIndicator.setThumbImageXiao();
            adviceVisceralFat_tv.setText(context.getResources().getString(R.string.visceralFat_normal));
            bestWays = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        }
        return bestWays;
    }
    
    // 水
    public static String getWaterAdvice(Context context, int sex, double water, SlideLineBarView waterLevelIndicator, TextView adviceWater_tv) {
        // Only level 1 is singled out, with the Ku thumb and the low texts. Levels 2, 3 and any
        // other value all show the normal text, the Xiao thumb and the normal advice.
        int index = StripedStand.water(sex, water);
        String bestWays = "";
        if (index == 1) {
            // 偏低
            waterLevelIndicator.setThumbImageKu();
            adviceWater_tv.setText(context.getResources().getString(R.string.water_low_side));
            bestWays = context.getResources().getString(R.string.water_low_side_bestWays);
        } else if (index == 2) {
            // 达标
            waterLevelIndicator.setThumbImageXiao();
            adviceWater_tv.setText(context.getResources().getString(R.string.water_normal));
            bestWays = context.getResources().getString(R.string.water_normal_bestWays);
        } else if (index == 3) {
            // 达标
            waterLevelIndicator.setThumbImageXiao();
            adviceWater_tv.setText(context.getResources().getString(R.string.water_normal));
            bestWays = context.getResources().getString(R.string.water_normal_bestWays);
        } else {
            // 达标
            waterLevelIndicator.setThumbImageXiao();
            adviceWater_tv.setText(context.getResources().getString(R.string.water_normal));
            bestWays = context.getResources().getString(R.string.water_normal_bestWays);
        }
        return bestWays;
    }
    
    // 脂肪
    public static String getFatAdvice(Context context, int sex, int age, double fat, SlideLineBarView fatLevelIndicator, TextView adviceFat_Tv) {
        String bestWays = "";
        // Levels 4 and 5 share the same text and advice. Unmatched levels fall back to normal.
        int index = StripedStand.bftInt(sex, age, fat);
        // Only index 2 and the fallback use the Xiao thumb. Indexes 1, 3, 4 and 5 use Ku, and 3
        // keeps its own high-side advice apart from 4 and 5.
        if (index == 1) {
            // 偏瘦
            fatLevelIndicator.setThumbImageKu();
            adviceFat_Tv.setText(context.getResources().getString(R.string.fat_low_side));
            bestWays = context.getResources().getString(R.string.fat_low_side_bestWays);
        } else if (index == 2) {
            // 标准
            fatLevelIndicator.setThumbImageXiao();
            adviceFat_Tv.setText(context.getResources().getString(R.string.fat_normal));
            bestWays = context.getResources().getString(R.string.fat_normal_bestWays);
        } else if (index == 3) {
            // 偏高
            fatLevelIndicator.setThumbImageKu();
            adviceFat_Tv.setText(context.getResources().getString(R.string.fat_high_side));
            bestWays = context.getResources().getString(R.string.fat_high_side_bestWays);
        } else if (index == 4) {
            // 偏胖
            fatLevelIndicator.setThumbImageKu();
            adviceFat_Tv.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            bestWays = context.getResources().getString(R.string.fat_too_high_bestWays);
        } else if (index == 5) {
            // 偏胖
            fatLevelIndicator.setThumbImageKu();
            adviceFat_Tv.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            bestWays = context.getResources().getString(R.string.fat_too_high_bestWays);
        } else {
            // 标准
            fatLevelIndicator.setThumbImageXiao();
            adviceFat_Tv.setText(context.getResources().getString(R.string.fat_normal));
            bestWays = context.getResources().getString(R.string.fat_normal_bestWays);
        }
        return bestWays;
    }
    
    // 肌肉
    public static String getMuscleAdvice(Context context, int sex, double height, double muscleKg, SlideLineBarView muscleLevelIndicator, TextView adviceMuscle_Tv) {
        String bestWays = "";
        // Level 3 keeps the Xiao thumb, so only level 1 shows the Ku thumb.
        int index = StripedStand.muscleInt(sex, height, muscleKg);
        // Level 3 differs from level 2 only in its text and advice strings. Unmatched levels fall
        // back to the level-2 normal text and advice.
        if (index == 1) {
            // 偏低
            muscleLevelIndicator.setThumbImageKu();
            adviceMuscle_Tv.setText(context.getResources().getString(R.string.muscle_low_side));
            bestWays = context.getResources().getString(R.string.muscle_low_side_bestWays);
        } else if (index == 2) {// 标准
            muscleLevelIndicator.setThumbImageXiao();
            adviceMuscle_Tv.setText(context.getResources().getString(R.string.muscle_normal));
            bestWays = context.getResources().getString(R.string.muscle_normal_bestWays);
        } else if (index == 3) {// 优秀
            muscleLevelIndicator.setThumbImageXiao();
            adviceMuscle_Tv.setText(context.getResources().getString(R.string.muscle_you));
            bestWays = context.getResources().getString(R.string.muscle_you_bestWays);
        } else {
            muscleLevelIndicator.setThumbImageXiao();
            adviceMuscle_Tv.setText(context.getResources().getString(R.string.muscle_normal));
            bestWays = context.getResources().getString(R.string.muscle_normal_bestWays);
        }
        return bestWays;
    }
    
    // 骨龄
    public static String getBoneAdvice(Context context, int sex, double weight, double boneKg, SlideLineBarView boneLevelIndicator, TextView adviceBn_Tv) {
        String bestWays = "";
        // Only level 1 shows the Ku thumb.
        int index = StripedStand.boneInt(sex, weight, boneKg);
        // Level 3 has its own optimal text and advice. Unmatched levels repeat the level-2 normal
        // strings with the Xiao thumb.
        if (index == 1) {
            // 偏低
            boneLevelIndicator.setThumbImageKu();
            adviceBn_Tv.setText(context.getResources().getString(R.string.boneAge_low_side));
            bestWays = context.getResources().getString(R.string.boneAge_low_side_bestWays);
        } else if (index == 2) {// 标准
            boneLevelIndicator.setThumbImageXiao();
            adviceBn_Tv.setText(context.getResources().getString(R.string.boneAge_normal));
            bestWays = context.getResources().getString(R.string.boneAge_normal_bestWays);
        } else if (index == 3) {// 优秀
            boneLevelIndicator.setThumbImageXiao();
            adviceBn_Tv.setText(context.getResources().getString(R.string.boneAge_optimal));
            bestWays = context.getResources().getString(R.string.boneAge_optimal_bestWays);
        } else {
            boneLevelIndicator.setThumbImageXiao();
            adviceBn_Tv.setText(context.getResources().getString(R.string.boneAge_normal));
            bestWays = context.getResources().getString(R.string.boneAge_normal_bestWays);
        }
        return bestWays;
    }
    
    //蛋白
    public static String getProteinAdvice(Context context, double protein, SlideLineBarView mProteinLevelIndicator, TextView bottomDescribe_ProteinTv) {
        // Every branch returns the same protein_BestWays string. The level only picks the thumb
        // (Ku for 1 and 3) and the text, and unmatched levels show as normal.
        int proteinLevel = StripedStand.proteinInt(protein);
        String bestWays = "";
        //蛋白质状态，1=太低 2=正常 3=太高
        if (proteinLevel == 1) {// 太低
            mProteinLevelIndicator.setThumbImageKu();
            bottomDescribe_ProteinTv.setText(context.getResources().getString(R.string.protein_tooLow));
            bestWays = context.getResources().getString(R.string.protein_BestWays);
        } else if (proteinLevel == 2) {// 正常
            mProteinLevelIndicator.setThumbImageXiao();
            bottomDescribe_ProteinTv.setText(context.getResources().getString(R.string.protein_normal));
            bestWays = context.getResources().getString(R.string.protein_BestWays);
        } else if (proteinLevel == 3) {// 太高
            mProteinLevelIndicator.setThumbImageKu();
            bottomDescribe_ProteinTv.setText(context.getResources().getString(R.string.protein_tooHigh));
            bestWays = context.getResources().getString(R.string.protein_BestWays);
        } else {
            mProteinLevelIndicator.setThumbImageXiao();
            bottomDescribe_ProteinTv.setText(context.getResources().getString(R.string.protein_normal));
            bestWays = context.getResources().getString(R.string.protein_BestWays);
        }
        return bestWays;
        
    }
    
    //肥胖等级
    public static String getObsAdvice(Context context, double bmi, SlideLineBarView obsLevelIndicator, TextView bottomDescribe_ObsTv) {
        String bestWays = "";
        // Handles obsInt levels 1 to 6. Only level 2 and the fallback use Xiao, and the fallback
        // reuses the level-2 description.
        int index = StripedStand.obsInt(bmi);
        // Holds the description so it is read once and then set on the view. Every branch returns
        // the same obs_bestWays advice, so only the text and thumb depend on the level.
        String obs = "";
        if (index == 1) {// 消瘦
            obsLevelIndicator.setThumbImageKu();
            obs = context.getResources().getString(R.string.obs1_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (index == 2) {// 标准
            obsLevelIndicator.setThumbImageXiao();
            obs = context.getResources().getString(R.string.obs2_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (index == 3) { // 超重
            obsLevelIndicator.setThumbImageKu();
            obs = context.getResources().getString(R.string.obs3_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (index == 4) { // 肥胖
            obsLevelIndicator.setThumbImageKu();
            obs = context.getResources().getString(R.string.obs4_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (index == 5) { // 中度肥胖
            obsLevelIndicator.setThumbImageKu();
            obs = context.getResources().getString(R.string.obs5_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (index == 6) { // 重度肥胖
            obsLevelIndicator.setThumbImageKu();
            obs = context.getResources().getString(R.string.obs6_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else { // 标准
            obsLevelIndicator.setThumbImageXiao();
            obs = context.getResources().getString(R.string.obs2_describe);
            bottomDescribe_ObsTv.setText(obs);
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        }
        return bestWays;
    }
    
    //皮下脂肪
    public static String getSubFatAdvice(Context context, int sex, double subcutaneousFat, SlideLineBarView subFatLevelIndicator, TextView adviceSubCu_tv) {
        // Every branch returns the obs_bestWays advice, the same string getObsAdvice returns, so
        // only the text and thumb follow the level.
        int subFatInt = StripedStand.subFatInt(sex, subcutaneousFat);
        String bestWays = "";
        //皮下脂肪状态，1=偏低 2=达标 3=偏高 4=过高
        if (subFatInt == 1) {// 偏低
            subFatLevelIndicator.setThumbImageKu();
            adviceSubCu_tv.setText(context.getResources().getString(R.string.subFat_Low));
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 2) {// 达标
            subFatLevelIndicator.setThumbImageXiao();
            adviceSubCu_tv.setText(context.getResources().getString(R.string.subFat_standard));
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 3) {// 偏高
            subFatLevelIndicator.setThumbImageKu();
            adviceSubCu_tv.setText(context.getResources().getString(R.string.subFat_higher));
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else if (subFatInt == 4) {// 过高
            subFatLevelIndicator.setThumbImageKu();
            adviceSubCu_tv.setText(context.getResources().getString(R.string.subFat_overHigh));
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        } else {
            // Unmatched levels show obs2_describe, the level-2 description from getObsAdvice,
            // rather than a subFat string, with the Xiao thumb.
            subFatLevelIndicator.setThumbImageXiao();
            adviceSubCu_tv.setText(context.getResources().getString(R.string.obs2_describe));
            bestWays = context.getResources().getString(R.string.obs_bestWays);
        }
        return bestWays;
        
    }
    
}
