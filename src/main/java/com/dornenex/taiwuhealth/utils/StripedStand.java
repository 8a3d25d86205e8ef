/*
 * Turns body measurements into numbered bands and localized labels. The static xxxInt methods hold
 * the thresholds and count bands from 1 through band(). The instance methods pass that number to
 * label(), which picks a string from ids given from lowest to highest band. One instance per
 * application context is cached for the string lookups. getBackground works the other way, from a
 * label's text to a drawable through LABELS.
 */
package com.dornenex.taiwuhealth.utils;

import android.content.Context;

import com.dornenex.taiwuhealth.R;

/**
 * The level of each body metric against its standard, as a code (1 = lowest band) and as a
 * label. The bands are the ones that BodyLevelUtils draws on the level bars.
 */
public class StripedStand {
    /**
     * The four band drawables. LABELS refers to them, and getBackground returns them.
     */
    private static final int LOW = R.drawable.level_low;
    private static final int STANDARD = R.drawable.level_standard;
    private static final int HIGH = R.drawable.level_high;
    private static final int DANGER = R.drawable.level_danger;
    /** Each label with the background that shows its band. */
    private static final int[][] LABELS = {
            {R.string.weight_level_one, LOW}, {R.string.weight_level_two, STANDARD}, {R.string.weight_level_three, HIGH},
            {R.string.bmi_level_under, LOW}, {R.string.bmi_level_normal, STANDARD}, {R.string.bmi_level_over, HIGH},
            {R.string.bmi_level_obese, DANGER}, {R.string.bodyFat_level_lean, LOW}, {R.string.bodyFat_level_optimal, STANDARD},
            {R.string.bodyFat_level_high, HIGH}, {R.string.bodyFat_level_excessive, DANGER},
            {R.string.muscle_mass_level_one, LOW}, {R.string.muscle_mass_level_two, STANDARD}, {R.string.muscle_mass_level_three, STANDARD},
            {R.string.body_water_level_one, LOW}, {R.string.body_water_level_two, STANDARD}, {R.string.body_water_level_three, STANDARD},
            {R.string.visceral_fat_level_one, STANDARD}, {R.string.visceral_fat_level_two, HIGH}, {R.string.visceral_fat_level_three, DANGER},
            {R.string.bon_mass_level_one, LOW}, {R.string.bon_mass_level_two, STANDARD}, {R.string.bon_mass_level_three, STANDARD},
            {R.string.bmr_level_one, LOW}, {R.string.bmr_level_two, STANDARD},
            {R.string.protein_tooLow, LOW}, {R.string.protein_normal, STANDARD}, {R.string.protein_tooHigh, HIGH},
            {R.string.subFat_Low, LOW}, {R.string.subFat_standard, STANDARD}, {R.string.subFat_higher, HIGH}, {R.string.subFat_overHigh, DANGER},
            {R.string.slim, LOW}, {R.string.standard, STANDARD}, {R.string.overWeight, HIGH}, {R.string.obesity1, HIGH},
            {R.string.obesity2, DANGER}, {R.string.obesity3, DANGER}};
    /**
     * Indexed by bodyType - 1 in getBodyfatType.
     */
    private static final int[] BODY_TYPES = {R.string.body_type_1, R.string.body_type_2, R.string.body_type_3,
            R.string.body_type_4, R.string.body_type_5, R.string.body_type_6, R.string.body_type_7,
            R.string.body_type_8, R.string.body_type_9};
    /**
     * A shared cache, guarded by the synchronized getInstance.
     */
    private static StripedStand instance;
    /**
     * The application context, so the cache never holds an activity.
     */
    private final Context context;

    private StripedStand(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StripedStand getInstance(Context context) {
        // A caller with a different application context replaces the cached instance, so strings
        // always come from that caller's application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new StripedStand(context);
        }
        return instance;
    }

    /**
     * 1 + the number of bounds that the value reaches.
     */
    private static int band(double value, double... bounds) {
        // Every bound the value reaches adds one, with no early exit, so bounds are listed in
        // ascending order. For example, bmiInt(25) reaches 18.5 and 24 but not 30, which gives 3.
        int level = 1;
        for (double b : bounds) {
            if (value >= b) {
                level++;
            }
        }
        return level;
    }

    private String label(int level, int... ids) {
        // The level is clamped to the ids given. A level above their count uses the last id, and
        // one below 1 uses the first.
        return context.getString(ids[Math.max(0, Math.min(ids.length, level) - 1)]);
    }

    // ---- weight ----

    public String weightLevel(int sex, float heightCm, double kg) {
        // The cast to double selects the int-returning overload. Without it, this call would
        // select this same method and recurse.
        return label(weightLevel(sex, (double) heightCm, kg), R.string.weight_level_one, R.string.weight_level_two, R.string.weight_level_three);
    }

    /**
     * Against the standard weight (height - 80) x 0.7 for men, (height - 70) x 0.6 for women:
     * 1 below 90 %, 2 up to 110 %, 3 above.
     */
    public int weightLevel(int sex, double heightCm, double kg) {
        // For example, a man of 175 cm has a standard of (175 - 80) x 0.7 = 66.5 kg. The bounds
        // are 59.85 and 73.15, so 70 kg is band 2.
        double standard = sex == 1 ? (heightCm - 80) * 0.7 : (heightCm - 70) * 0.6;
        return band(kg, standard * 0.9, standard * 1.1);
    }

    // ---- BMI and obesity ----

    public String bmiLevel(double bmi) {
        return label(bmiInt(bmi), R.string.bmi_level_under, R.string.bmi_level_normal, R.string.bmi_level_over, R.string.bmi_level_obese);
    }

    public static int bmiInt(double bmi) {
        // Each bound belongs to the upper band: a BMI of exactly 24 is 3.
        return band(bmi, 18.5, 24, 30);
    }

    public static int obsInt(double bmi) {
        // Six bands on different bounds from bmiInt. For example, 24.5 is 2 here but 3 in bmiInt.
        return band(bmi, 18.5, 24.9, 29.9, 35, 40);
    }

    public static String getObsLevelDetail(Context context, double bmi) {
        return getInstance(context).label(obsInt(bmi), R.string.slim, R.string.standard, R.string.overWeight,
                R.string.obesity1, R.string.obesity2, R.string.obesity3);
    }

    // ---- body fat ----

    public String bftLevel(int sex, int age, double fat) {
        return label(bftInt(sex, age, fat), R.string.bodyFat_level_lean, R.string.bodyFat_level_optimal,
                R.string.bodyFat_level_high, R.string.bodyFat_level_excessive);
    }

    public static int bftInt(int sex, int age, double fat) {
        // The bounds rise by 1 from age 40 and by 2 or 3 from age 60. For example, a man of 45
        // with 22 % fat has bounds 11, 22 and 27, so he is band 3.
        int shift = age < 40 ? 0 : age < 60 ? 1 : sex == 1 ? 3 : 2;
        return sex == 1 ? band(fat, 10 + shift, 21 + shift, 26 + shift) : band(fat, 20 + shift, 34 + shift, 39 + shift);
    }

    public String subFatLevel(int sex, double subFat) {
        return label(subFatInt(sex, subFat), R.string.subFat_Low, R.string.subFat_standard, R.string.subFat_higher, R.string.subFat_overHigh);
    }

    public static int subFatInt(int sex, double subFat) {
        // For example, a woman with 20 reaches only 18.5, which gives band 2.
        return sex == 1 ? band(subFat, 8.6, 16.7, 20.7) : band(subFat, 18.5, 26.7, 30.8);
    }

    public String visceralLevel(double visceral) {
        return label(visceralFatInt(visceral), R.string.visceral_fat_level_one, R.string.visceral_fat_level_two, R.string.visceral_fat_level_three);
    }

    /**
     * 1 up to 9, 2 up to 14, 3 above.
     */
    public static int visceralFatInt(double visceral) {
        // Both limits are inclusive: 9 is band 1 and 9.5 is band 2.
        return visceral <= 9 ? 1 : visceral <= 14 ? 2 : 3;
    }

    // ---- muscle, water, bone, protein ----

    public String muscleLevel(int sex, double heightCm, double muscleKg) {
        return label(muscleInt(sex, heightCm, muscleKg), R.string.muscle_mass_level_one, R.string.muscle_mass_level_two, R.string.muscle_mass_level_three);
    }

    public static int muscleInt(int sex, double heightCm, double muscleKg) {
        if (sex == 1) {
            // Height picks the pair of bounds; heights of 160 and 170 both use the middle pair.
            // For example, a man of 165 cm with 50 kg reaches 44.0 only, which gives 2.
            return heightCm < 160 ? band(muscleKg, 38.5, 46.5) : heightCm <= 170 ? band(muscleKg, 44.0, 52.4) : band(muscleKg, 49.4, 59.4);
        }
        return heightCm < 150 ? band(muscleKg, 29.1, 34.7) : heightCm <= 160 ? band(muscleKg, 32.9, 37.5) : band(muscleKg, 36.5, 42.5);
    }

    public String waterLevel(int sex, double water) {
        return label(water(sex, water), R.string.body_water_level_one, R.string.body_water_level_two, R.string.body_water_level_three);
    }

    public static int water(int sex, double water) {
        // For example, a woman with 50 reaches 45 only, which gives 2.
        return sex == 1 ? band(water, 55, 65) : band(water, 45, 60);
    }

    public String boneLevel(int sex, double weightKg, double boneKg) {
        return label(boneInt(sex, weightKg, boneKg), R.string.bon_mass_level_one, R.string.bon_mass_level_two, R.string.bon_mass_level_three);
    }

    public static int boneInt(int sex, double weightKg, double boneKg) {
        if (sex == 1) {
            // Body weight picks the pair of bounds; 60 and 75 kg both use the middle pair.
            return weightKg < 60 ? band(boneKg, 2.4, 2.6) : weightKg <= 75 ? band(boneKg, 2.8, 3.0) : band(boneKg, 3.1, 3.3);
        }
        return weightKg < 45 ? band(boneKg, 1.7, 1.9) : weightKg <= 60 ? band(boneKg, 2.1, 2.3) : band(boneKg, 2.4, 2.6);
    }

    public String getProtein(double protein) {
        return label(proteinInt(protein), R.string.protein_tooLow, R.string.protein_normal, R.string.protein_tooHigh);
    }

    public static int proteinInt(double protein) {
        // For example, 18 reaches 16 only, which gives 2; 20 itself gives 3.
        return band(protein, 16, 20);
    }

    // ---- basal metabolism ----

    public String bmrLevel(int sex, int age, double weightKg, double bmr) {
        // Band 1 uses level_one, and any other band uses level_two.
        return context.getString(bmrInt(sex, age, weightKg, bmr) == 1 ? R.string.bmr_level_one : R.string.bmr_level_two);
    }

    /**
     * 1 below the standard basal metabolism, 3 at or above it.
     */
    public static int bmrInt(int sex, int age, double weightKg, double bmr) {
        // The result is 1 or 3, never 2.
        return bmr < bmrInt1(sex, age, weightKg, bmr) ? 1 : 3;
    }

    /**
     * The standard basal metabolism in kcal: weight times the reference rate per kg for the sex
     * and age (Japanese dietary reference intakes).
     */
    public static float bmrInt1(int sex, int age, double weightKg, double bmr) {
        // The rate per kg falls with age, and each age bracket starts at its lower bound.
        double perKg;
        if (age < 12) {
            perKg = sex == 1 ? 37.4 : 34.8;
        } else if (age < 15) {
            perKg = sex == 1 ? 31.0 : 29.6;
        } else if (age < 18) {
            perKg = sex == 1 ? 27.0 : 25.3;
        } else if (age < 30) {
            perKg = sex == 1 ? 24.0 : 22.1;
        } else if (age < 50) {
            perKg = sex == 1 ? 22.3 : 21.7;
        } else {
            perKg = sex == 1 ? 21.5 : 20.7;
        }
        // For example, a man of 25 weighing 70 kg gets 24.0 x 70 = 1680.0 kcal.
        return (float) (perKg * weightKg);
    }

    // ---- body type and backgrounds ----

    /**
     * 1 to 9: by body fat (low, normal, high) and then by muscle (low, normal, high).
     */
    public String getBodyfatType(int bodyType) {
        // Values outside 1 to 9, including 0, show "--".
        return bodyType >= 1 && bodyType <= BODY_TYPES.length ? context.getString(BODY_TYPES[bodyType - 1]) : "--";
    }

    /**
     * The background drawable for a level label, by its band.
     */
    public static int getBackground(String label, Context context) {
        // The comparison is with localized text, so the label must come from this app's strings in
        // the current locale. The first matching entry wins.
        for (int[] entry : LABELS) {
            if (context.getString(entry[0]).equals(label)) {
                return entry[1];
            }
        }
        // An unmatched label, such as "--", gets the standard background.
        return STANDARD;
    }

    /**
     * Gives the same result as getBackground.
     */
    public static int getBackgroundByDetail(String label, Context context) {
        return getBackground(label, context);
    }
}
