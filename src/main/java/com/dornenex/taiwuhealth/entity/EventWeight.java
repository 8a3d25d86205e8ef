/*
 * Holds one weight reading as a mutable pair of a weight in kilograms and an integer impedance,
 * with a getter and setter for each and a toString that prints both.
 */
package com.dornenex.taiwuhealth.entity;

public class EventWeight {
    private double weightKG;
    private int impedance;

    public EventWeight(double weightKG, int impedance) {
        this.weightKG = weightKG;
        this.impedance = impedance;
    }

    public double getWeightKG() {
        return weightKG;
    }

    public void setWeightKG(double weightKG) {
        this.weightKG = weightKG;
    }

    public int getImpedance() {
        return impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    @Override
    public String toString() {
        // For example, new EventWeight(72.5, 500) prints as EventWeight{weightKG=72.5,
        // impedance=500}.
        return "EventWeight{" +
                "weightKG=" + weightKG +
                ", impedance=" + impedance +
                '}';
    }
}
