/*
 * Carries one body-metric row for display (name, value text, unit, image id, position and standard
 * value) together with a full set of raw measurement readings. It implements Parcelable so it can
 * be passed between Android components, such as through an Intent or Bundle. writeToParcel
 * flattens the fields into a Parcel, and CREATOR rebuilds an object through the Parcel
 * constructor, which reads them back in exactly the same order and types. The rest is plain
 * getters and setters with no checks.
 */
package com.dornenex.taiwuhealth.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyItem implements Parcelable {
    private String name;//名称
    /**
     * Text, not a number; nothing here keeps it in step with the numeric ht fields.
     */
    private String value;//数据
    private String unit;//单位
    private int imgId;//图片id
    private int bodyId;//位置
    /**
     * Text; nothing here parses or checks it.
     */
    private String bodyIndex;//标准值
    private int id;
    /**
     * The ht-prefixed fields and impedance carry the raw readings; each is written and read with
     * the Parcel call for its own type, double or int, so changing a field's type means changing
     * both calls.
     */
    private double htWeightKg;
    private double htHeightCm;
    private int htAge;
    private int htSex;//性别
    private int impedance;
    private double htZTwoLegs;
    private int htBodyAge;
    private double htIdealWeightKg;
    private double htBMI;
    private double htBMR;
    private int htVFAL;
    private double htBoneKg;
    private double htBodyfatPercentage;
    private double htWaterPercentage;
    private double htMuscleKg;
    private double htProteinPercentage;
    private int htBodyType;
    private int htBodyScore;
    private double htMusclePercentage;
    private double htBodyfatKg;


    /**
     * Prints all 27 fields in declaration order, with unit third, which differs from the parcel
     * order where unit comes last.
     */
    @Override
    public String toString() {
        return "BodyItem{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", unit='" + unit + '\'' +
                ", imgId=" + imgId +
                ", bodyId=" + bodyId +
                ", bodyIndex='" + bodyIndex + '\'' +
                ", id=" + id +
                ", htWeightKg=" + htWeightKg +
                ", htHeightCm=" + htHeightCm +
                ", htAge=" + htAge +
                ", htSex=" + htSex +
                ", impedance=" + impedance +
                ", htZTwoLegs=" + htZTwoLegs +
                ", htBodyAge=" + htBodyAge +
                ", htIdealWeightKg=" + htIdealWeightKg +
                ", htBMI=" + htBMI +
                ", htBMR=" + htBMR +
                ", htVFAL=" + htVFAL +
                ", htBoneKg=" + htBoneKg +
                ", htBodyfatPercentage=" + htBodyfatPercentage +
                ", htWaterPercentage=" + htWaterPercentage +
                ", htMuscleKg=" + htMuscleKg +
                ", htProteinPercentage=" + htProteinPercentage +
                ", htBodyType=" + htBodyType +
                ", htBodyScore=" + htBodyScore +
                ", htMusclePercentage=" + htMusclePercentage +
                ", htBodyfatKg=" + htBodyfatKg +
                '}';
    }

    /**
     * Returns null until setUnit runs or a parcel supplies a unit.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getBodyId() {
        return bodyId;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    public String getBodyIndex() {
        return bodyIndex;
    }

    public void setBodyIndex(String bodyIndex) {
        this.bodyIndex = bodyIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getHtWeightKg() {
        return htWeightKg;
    }

    public void setHtWeightKg(double htWeightKg) {
        this.htWeightKg = htWeightKg;
    }

    public double getHtHeightCm() {
        return htHeightCm;
    }

    public void setHtHeightCm(double htHeightCm) {
        this.htHeightCm = htHeightCm;
    }

    public int getHtAge() {
        return htAge;
    }

    public void setHtAge(int htAge) {
        this.htAge = htAge;
    }

    public int getHtSex() {
        return htSex;
    }

    public void setHtSex(int htSex) {
        this.htSex = htSex;
    }

    public int getImpedance() {
        return impedance;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public double getHtZTwoLegs() {
        return htZTwoLegs;
    }

    public void setHtZTwoLegs(double htZTwoLegs) {
        this.htZTwoLegs = htZTwoLegs;
    }

    public int getHtBodyAge() {
        return htBodyAge;
    }

    public void setHtBodyAge(int htBodyAge) {
        this.htBodyAge = htBodyAge;
    }

    public double getHtIdealWeightKg() {
        return htIdealWeightKg;
    }

    public void setHtIdealWeightKg(double htIdealWeightKg) {
        this.htIdealWeightKg = htIdealWeightKg;
    }

    public double getHtBMI() {
        return htBMI;
    }

    public void setHtBMI(double htBMI) {
        this.htBMI = htBMI;
    }

    public double getHtBMR() {
        return htBMR;
    }

    public void setHtBMR(double htBMR) {
        this.htBMR = htBMR;
    }

    /**
     * An int, unlike most neighbouring readings, so fractional values are not kept.
     */
    public int getHtVFAL() {
        return htVFAL;
    }

    public void setHtVFAL(int htVFAL) {
        this.htVFAL = htVFAL;
    }

    public double getHtBoneKg() {
        return htBoneKg;
    }

    public void setHtBoneKg(double htBoneKg) {
        this.htBoneKg = htBoneKg;
    }

    public double getHtBodyfatPercentage() {
        return htBodyfatPercentage;
    }

    public void setHtBodyfatPercentage(double htBodyfatPercentage) {
        this.htBodyfatPercentage = htBodyfatPercentage;
    }

    public double getHtWaterPercentage() {
        return htWaterPercentage;
    }

    public void setHtWaterPercentage(double htWaterPercentage) {
        this.htWaterPercentage = htWaterPercentage;
    }

    public double getHtMuscleKg() {
        return htMuscleKg;
    }

    public void setHtMuscleKg(double htMuscleKg) {
        this.htMuscleKg = htMuscleKg;
    }

    public double getHtProteinPercentage() {
        return htProteinPercentage;
    }

    public void setHtProteinPercentage(double htProteinPercentage) {
        this.htProteinPercentage = htProteinPercentage;
    }

    public int getHtBodyType() {
        return htBodyType;
    }

    public void setHtBodyType(int htBodyType) {
        this.htBodyType = htBodyType;
    }

    public int getHtBodyScore() {
        return htBodyScore;
    }

    public void setHtBodyScore(int htBodyScore) {
        this.htBodyScore = htBodyScore;
    }

    public double getHtMusclePercentage() {
        return htMusclePercentage;
    }

    public void setHtMusclePercentage(double htMusclePercentage) {
        this.htMusclePercentage = htMusclePercentage;
    }

    public double getHtBodyfatKg() {
        return htBodyfatKg;
    }

    public void setHtBodyfatKg(double htBodyfatKg) {
        this.htBodyfatKg = htBodyfatKg;
    }

    /**
     * Leaves the strings null and the numbers 0; Parcel.writeString accepts null and readString
     * gives null back, so such an item survives a round trip unchanged.
     */
    public BodyItem() {
    }

    /**
     * Rebuilds an item from a Parcel written by writeToParcel, so the reads must follow the writes
     * field for field: name, value, imgId, bodyId, bodyIndex and id first, then the readings, and
     * unit last. Reading one value with the wrong type or at the wrong position shifts every later
     * read, so fields come back holding other fields' data without any error.
     */
    protected BodyItem(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.imgId = in.readInt();
        this.bodyId = in.readInt();
        this.bodyIndex = in.readString();
        this.id = in.readInt();
        // From here to htBodyfatKg the reads mirror the writes of writeToParcel in the same order,
        // double for double and int for int.
        this.htWeightKg = in.readDouble();
        this.htHeightCm = in.readDouble();
        this.htAge = in.readInt();
        this.htSex = in.readInt();
        this.impedance = in.readInt();
        this.htZTwoLegs = in.readDouble();
        this.htBodyAge = in.readInt();
        this.htIdealWeightKg = in.readDouble();
        this.htBMI = in.readDouble();
        this.htBMR = in.readDouble();
        this.htVFAL = in.readInt();
        this.htBoneKg = in.readDouble();
        this.htBodyfatPercentage = in.readDouble();
        this.htWaterPercentage = in.readDouble();
        this.htMuscleKg = in.readDouble();
        this.htProteinPercentage = in.readDouble();
        this.htBodyType = in.readInt();
        this.htBodyScore = in.readInt();
        this.htMusclePercentage = in.readDouble();
        this.htBodyfatKg = in.readDouble();
        // Read last because writeToParcel writes it last, even though it is declared third; moving
        // either call alone misaligns the whole parcel.
        this.unit = in.readString();
    }

    /**
     * Writes the 27 fields in a fixed order that the Parcel constructor replays, so a new field
     * has to be added at the same position in both methods; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.imgId);
        dest.writeInt(this.bodyId);
        dest.writeString(this.bodyIndex);
        dest.writeInt(this.id);
        // Each reading goes out with writeDouble or writeInt matching its declared type, for
        // example htAge as an int and htWeightKg as a double.
        dest.writeDouble(this.htWeightKg);
        dest.writeDouble(this.htHeightCm);
        dest.writeInt(this.htAge);
        dest.writeInt(this.htSex);
        dest.writeInt(this.impedance);
        dest.writeDouble(this.htZTwoLegs);
        dest.writeInt(this.htBodyAge);
        dest.writeDouble(this.htIdealWeightKg);
        dest.writeDouble(this.htBMI);
        dest.writeDouble(this.htBMR);
        dest.writeInt(this.htVFAL);
        dest.writeDouble(this.htBoneKg);
        dest.writeDouble(this.htBodyfatPercentage);
        dest.writeDouble(this.htWaterPercentage);
        dest.writeDouble(this.htMuscleKg);
        dest.writeDouble(this.htProteinPercentage);
        dest.writeInt(this.htBodyType);
        dest.writeInt(this.htBodyScore);
        dest.writeDouble(this.htMusclePercentage);
        dest.writeDouble(this.htBodyfatKg);
        // Written after all the readings, out of declaration order, to match the final read in the
        // Parcel constructor.
        dest.writeString(this.unit);
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors, which fits because only
     * strings and numbers are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up on the class to rebuild items, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<BodyItem> CREATOR = new Creator<BodyItem>() {
        @Override
        public BodyItem createFromParcel(Parcel source) {
            return new BodyItem(source);
        }

        @Override
        public BodyItem[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new BodyItem[size];
        }
    };
}
