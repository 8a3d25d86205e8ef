/*
 * Converts body weight and height between units and rounds values for display. Numeric results
 * come from the private round, which rounds half-up through BigDecimal. String results come from
 * String.format in Locale.US, so the decimal point is always a dot. The feet-and-inches helpers go
 * through whole inches.
 */
package com.dornenex.taiwuhealth.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Unit conversions (kg, lb, jin, cm, inches, feet and inches) and rounding for display.
 */
public class UtilTooth {
    public static final double LB_PER_KG = 2.2046226;

    public static float kgToLB(float kg) {
        // For example, 72.5 kg gives 159.835 lb, which rounds to 159.8.
        return round(kg * LB_PER_KG, 1).floatValue();
    }

    public static String kgToLB_ForFatScale(double kg) {
        return String.format(Locale.US, "%.1f", kg * LB_PER_KG);
    }

    public static float kg2lb_new(float kg) {
        return kgToLB(kg);
    }

    public static String kgToJin(double kg) {
        // One jin is half a kilogram, so 72.5 kg gives "145.0".
        return String.format(Locale.US, "%.1f", kg * 2);
    }

    public static float keep1Point3(double value) {
        return round(value, 1).floatValue();
    }

    public static String keep1Point(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String keep0Point(float value) {
        return String.format(Locale.US, "%.0f", value);
    }

    public static double formatDouble1(double value) {
        return round(value, 1).doubleValue();
    }

    /**
     * Kilograms in the stone unit (code 3, "st:lb") as whole stones and pounds, e.g. 72.5 kg gives
     * "11st 6lb".
     */
    public static String lbozToString(double kg) {
        long lb = Math.round(kg * LB_PER_KG);
        return lb / 14 + "st " + lb % 14 + "lb";
    }

    public static String myroundString(String value) {
        return String.format(Locale.US, "%.1f", Double.parseDouble(value));
    }

    public static float cm2IN(float cm) {
        // Returns whole inches as a float: 170 cm / 2.54 = 66.93, which rounds to 67.0.
        return Math.round(cm / 2.54f);
    }

    public static String cm2FT_IN(int cm) {
        // For example, 170 cm gives 67 inches, and in2FT_IN turns that into 5'7".
        return in2FT_IN(Math.round(cm / 2.54f));
    }

    public static String in2FT_IN(int inches) {
        return inches / 12 + "'" + inches % 12 + "\"";
    }

    /**
     * Centimetres from a feet-and-inches label such as 5'6".
     */
    public static double ft_in2CM(String ftIn) {
        String[] parts = ftIn.replace("\"", "").split("'");
        // "5'6\"" loses its inch mark and splits into "5" and "6", giving 66 inches and 167.6 cm;
        // "5'" has no inch part after the split and counts as 60 inches, or 152.4 cm.
        int inches = Integer.parseInt(parts[0].trim()) * 12 + (parts.length > 1 && !parts[1].trim().isEmpty() ? Integer.parseInt(parts[1].trim()) : 0);
        return round(inches * 2.54, 1).doubleValue();
    }

    private static BigDecimal round(double value, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so 1.15, which is stored just below
        // 1.15, rounds to 1.1 rather than 1.2.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP);
    }
}
