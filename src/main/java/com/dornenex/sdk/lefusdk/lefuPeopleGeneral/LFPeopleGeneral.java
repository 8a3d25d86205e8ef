package com.dornenex.sdk.lefusdk.lefuPeopleGeneral;

/**
 * One person's measurement: the inputs (weight, height, sex, age, impedance) and the body
 * composition that getBodyfatParameters computes from them by bio-electrical impedance.
 * <p>
 * Fat-free mass and total body water follow Sun et al. (Am J Clin Nutr 2003, NHANES III):
 * men FFM = -10.68 + 0.65 H²/R + 0.26 W + 0.02 R, TBW = 1.20 + 0.45 H²/R + 0.18 W;
 * women FFM = -9.53 + 0.69 H²/R + 0.17 W + 0.02 R, TBW = 3.75 + 0.45 H²/R + 0.11 W
 * (H in cm, R in ohms, W in kg). Bone mineral is taken as 5 % of fat-free mass, muscle as the
 * rest of the fat-free mass, protein as fat-free mass less water and bone, and the basal
 * metabolic rate by Katch-McArdle (370 + 21.6 FFM).
 */
public class LFPeopleGeneral {
    /** Weight or height missing. */
    public static final int ERROR_INPUT = 1;
    /** No usable impedance: only the BMI is computed. */
    public static final int ERROR_IMPEDANCE = 2;

    public double lfWeightKg;
    public double lfHeightCm;
    public int lfSex;
    public int lfAge;
    public int impedance;
    public double lfWaistCm;
    public double lfHipCm;
    public double lfBMI;
    public double lfBMR;
    public double lfBodyfatPercentage;
    public double lfBoneKg;
    public double lfMuscleKg;
    public double lfWaterPercentage;
    public double lfProteinPercentage;
    public int lfVFAL;
    public int lfBodyAge;
    public int lfBodyType;
    public int lfBodyScore;

    public LFPeopleGeneral() {
    }

    /**
     * @param sex 1 male, 0 female
     */
    public LFPeopleGeneral(double weightKg, double heightCm, int sex, int age, int impedance, double waistCm, double hipCm) {
        this.lfWeightKg = weightKg;
        this.lfHeightCm = heightCm;
        this.lfSex = sex;
        this.lfAge = age;
        this.impedance = impedance;
        this.lfWaistCm = waistCm;
        this.lfHipCm = hipCm;
    }

    /**
     * Computes the body composition from the inputs.
     *
     * @return 0 when all of it was computed, else ERROR_INPUT or ERROR_IMPEDANCE
     */
    public int getBodyfatParameters() {
        // Returns before touching outputs, which keep any earlier values.
        if (lfWeightKg <= 0 || lfHeightCm <= 0) {
            return ERROR_INPUT;
        }
        double m = lfHeightCm / 100.0;
        // BMI is set even when the impedance is then rejected.
        lfBMI = round1(lfWeightKg / (m * m));
        // Accepts 200 to 1500 ohms inclusive; outside that range the composition fields keep their
        // earlier values.
        if (impedance < 200 || impedance > 1500) {
            return ERROR_IMPEDANCE;
        }
        // H²/R; 175 cm at 500 ohms gives 61.25.
        double index = lfHeightCm * lfHeightCm / impedance;
        // Any sex other than 1 uses the women's equations.
        boolean man = lfSex == 1;
        // Example man, 70 kg: -10.68 + 39.81 + 18.2 + 10 = 57.33 kg.
        double ffm = man ? -10.68 + 0.65 * index + 0.26 * lfWeightKg + 0.02 * impedance
                : -9.53 + 0.69 * index + 0.17 * lfWeightKg + 0.02 * impedance;
        // Keeps fat-free mass within 45 to 97 % of weight, so body fat stays between 3 and 55 %.
        ffm = Math.max(lfWeightKg * 0.45, Math.min(ffm, lfWeightKg * 0.97));
        double tbw = man ? 1.20 + 0.45 * index + 0.18 * lfWeightKg : 3.75 + 0.45 * index + 0.11 * lfWeightKg;
        // Water may not exceed 80 % of fat-free mass; 41.36 in the example stays under 45.86.
        tbw = Math.min(tbw, ffm * 0.8);
        double bone = ffm * 0.05;
        // Example: fat 18.1 %, water 59.1 %, bone 2.9 kg, muscle 54.5 kg, BMR 1608.
        lfBodyfatPercentage = round1((lfWeightKg - ffm) / lfWeightKg * 100);
        lfWaterPercentage = round1(tbw / lfWeightKg * 100);
        lfBoneKg = round1(bone);
        lfMuscleKg = round1(ffm - bone);
        lfProteinPercentage = round1(Math.max(0, ffm - tbw - bone) / lfWeightKg * 100);
        lfBMR = Math.round(370 + 21.6 * ffm);
        double standardFat = man ? 15 : 25;
        // Visceral fat level (1 to 30): grows with the fat above the standard and with age.
        lfVFAL = (int) Math.max(1, Math.min(30, Math.round((lfBodyfatPercentage - standardFat) * 0.6 + lfAge * 0.12 + 3)));
        // Body age: age plus 0.6 per fat point above standard, held within age ± 10 and not under
        // 18; the example at 30 gives 32.
        lfBodyAge = (int) Math.max(18, Math.min(lfAge + 10, Math.max(lfAge - 10, Math.round(lfAge + (lfBodyfatPercentage - standardFat) * 0.6))));
        // 100 less 2 per BMI point from 22 and 1.5 per fat point from standard, held between 50
        // and 100.
        lfBodyScore = (int) Math.max(50, Math.min(100, Math.round(100 - Math.abs(lfBMI - 22) * 2 - Math.abs(lfBodyfatPercentage - standardFat) * 1.5)));
        // Low below standard - 5, normal up to standard + 5, high above.
        int fatLevel = lfBodyfatPercentage < standardFat - 5 ? 0 : lfBodyfatPercentage <= standardFat + 5 ? 1 : 2;
        double musclePercent = lfMuscleKg / lfWeightKg * 100;
        int muscleLevel = musclePercent < (man ? 70 : 60) ? 0 : musclePercent <= (man ? 80 : 72) ? 1 : 2;
        // 1 to 9: rows by fat level (low, normal, high), columns by muscle level.
        lfBodyType = fatLevel * 3 + muscleLevel + 1;
        return 0;
    }

    /**
     * Math.round rounds halves up, so 22.85 becomes 22.9.
     */
    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    public double getLfWeightKg() {
        return lfWeightKg;
    }

    public double getLfHeightCm() {
        return lfHeightCm;
    }

    public int getLfSex() {
        return lfSex;
    }

    public int getLfAge() {
        return lfAge;
    }

    public int getImpedance() {
        return impedance;
    }

    public double getLfBMI() {
        return lfBMI;
    }

    public void setLfBMI(double lfBMI) {
        this.lfBMI = lfBMI;
    }

    public double getLfBMR() {
        return lfBMR;
    }

    public void setLfBMR(double lfBMR) {
        this.lfBMR = lfBMR;
    }

    public double getLfBodyfatPercentage() {
        return lfBodyfatPercentage;
    }

    public void setLfBodyfatPercentage(double lfBodyfatPercentage) {
        this.lfBodyfatPercentage = lfBodyfatPercentage;
    }

    public double getLfBoneKg() {
        return lfBoneKg;
    }

    public void setLfBoneKg(double lfBoneKg) {
        this.lfBoneKg = lfBoneKg;
    }

    public double getLfMuscleKg() {
        return lfMuscleKg;
    }

    public void setLfMuscleKg(double lfMuscleKg) {
        this.lfMuscleKg = lfMuscleKg;
    }

    public double getLfWaterPercentage() {
        return lfWaterPercentage;
    }

    public void setLfWaterPercentage(double lfWaterPercentage) {
        this.lfWaterPercentage = lfWaterPercentage;
    }

    public double getLfProteinPercentage() {
        return lfProteinPercentage;
    }

    public int getLfVFAL() {
        return lfVFAL;
    }

    public void setLfVFAL(int lfVFAL) {
        this.lfVFAL = lfVFAL;
    }

    public int getLfBodyAge() {
        return lfBodyAge;
    }

    public int getLfBodyType() {
        return lfBodyType;
    }

    public int getLfBodyScore() {
        return lfBodyScore;
    }
}
