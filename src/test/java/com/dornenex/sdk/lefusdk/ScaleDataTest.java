/*
 * Plain JUnit tests, with no Android runner, of the rules that weighing relies on. FakeScale
 * builds advertisement records that DataParserUtil must parse, and DataParserUtil also formats
 * weights and builds the user-info command. LFPeopleGeneral computes body composition, and
 * StripedStand maps values to level bands. Each test builds its own inputs and shares no state.
 */
package com.dornenex.sdk.lefusdk;

import com.dornenex.host.FakeScale;
import com.dornenex.sdk.lefusdk.dataParser.DataParserUtil;
import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.sdk.lefusdk.utils.Tools;
import com.dornenex.taiwuhealth.utils.StripedStand;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules under weighing: frames and advertisements, body composition, level bands.
 */
public class ScaleDataTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh fake scale with
     * this name, address and type.
     */
    private final FakeScale scale = new FakeScale("Health Scale", "C8:B2:1E:00:11:22", "cf");

    @Test
    public void advertisementPayloadIsParsed() {
        // The last frame argument decides whether the frame is locked: true here gives locked
        // data, and false further down gives unlocked data.
        String record = Tools.bytes2HexString(scale.scanRecord(scale.frame(72.5, 500, true)));
        String data = DataParserUtil.getScaleBroadcastData(record);
        // The device name is parsed back out of the raw bytes of the same record.
        assertEquals("Health Scale", DataParserUtil.parseAdvertisedData(Tools.hexStringToByteArray(record)).getName());
        assertTrue(DataParserUtil.isLockByBroadcastData(data));
        assertEquals(72.5, DataParserUtil.getWeightValue(data), 0.001);
        assertEquals(500, DataParserUtil.getImpedance(data));
        assertEquals("72.5", DataParserUtil.getHealthScaleWeight(data));
        assertEquals("kg", DataParserUtil.getWeightUnit(data));
        assertEquals("CF", DataParserUtil.getScaleType(data));
        assertFalse(DataParserUtil.isLockData(DataParserUtil.getScaleBroadcastData(
                Tools.bytes2HexString(scale.scanRecord(scale.frame(72.5, 500, false))))));
        // A record that carries no scale payload yields NO_DATA instead of throwing, and NO_DATA
        // is never treated as locked.
        assertEquals(DataParserUtil.NO_DATA, DataParserUtil.getScaleBroadcastData("0201060409414243"));
        assertFalse(DataParserUtil.isLockData(DataParserUtil.NO_DATA));
    }

    @Test
    public void weightIsShownInTheScalesUnit() {
        String lb = "cf0102d501f40100000000";
        assertEquals("lb", DataParserUtil.getWeightUnit(lb));
        // The raw weight stays 72.5 kg and is shown in the scale's unit: 72.5 × 2.2046226 =
        // 159.835, which shows as 159.8.
        assertEquals("159.8", DataParserUtil.getHealthScaleWeight(lb));
        assertEquals(72.5, DataParserUtil.getWeightValue(lb), 0.001);
        // The frame that differs from the one above in a single byte shows 145.0, twice the
        // kilograms.
        assertEquals("145.0", DataParserUtil.getHealthScaleWeight("cf0102d501f40200000000"));
    }

    @Test
    public void userInfoCommandEndsWithItsCheckByte() {
        // Only the first seven bytes (14 hex digits) are compared; the check byte after them is
        // tested below.
        assertEquals("fd3701aa1e0000", DataParserUtil.getUserInfo(1, 170, 30, 0, 0).substring(0, 14));
        String cmd = DataParserUtil.getUserInfo(0, 160, 40, 3, 1);
        byte[] b = Tools.hexStringToByteArray(cmd);
        // & 0xff turns the signed byte into 0–255 so it can equal the int result of Tools.xor over
        // b with bounds 1 and 7.
        assertEquals(b[7] & 0xff, Tools.xor(b, 1, 7));
        // A null byte array formats as an empty string instead of throwing.
        assertEquals("", Tools.bytes2HexString(null));
    }

    @Test
    public void bodyCompositionFromImpedance() {
        LFPeopleGeneral man = new LFPeopleGeneral(72.5, 175, 1, 30, 500, 0, 0);
        // A result of 0 means the computation succeeded.
        assertEquals(0, man.getBodyfatParameters());
        // BMI is 72.5 / 1.75² = 23.67, which shows as 23.7.
        assertEquals(23.7, man.getLfBMI(), 0.001);
        assertEquals(20.0, man.getLfBodyfatPercentage(), 0.1);
        assertEquals(57.7, man.getLfWaterPercentage(), 0.1);
        assertEquals(1622, man.getLfBMR(), 1);
        double fatFree = man.getLfMuscleKg() + man.getLfBoneKg();
        // Muscle plus bone must roughly equal the fat-free mass: 72.5 × (1 − 0.20) = 58.0, within
        // 0.2 kg.
        assertEquals(72.5 * (1 - man.getLfBodyfatPercentage() / 100), fatFree, 0.2);
        // A second call gives the same code and percentage, so repeating the computation
        // accumulates nothing.
        assertEquals(0, man.getBodyfatParameters());
        assertEquals(20.0, man.getLfBodyfatPercentage(), 0.1);

        LFPeopleGeneral woman = new LFPeopleGeneral(72.5, 175, 0, 30, 500, 0, 0);
        woman.getBodyfatParameters();
        // With weight, height, age and impedance unchanged, sex 0 must give a higher fat
        // percentage, and so must a higher impedance (600 instead of 500).
        assertTrue(woman.getLfBodyfatPercentage() > man.getLfBodyfatPercentage());
        LFPeopleGeneral higher = new LFPeopleGeneral(72.5, 175, 1, 30, 600, 0, 0);
        higher.getBodyfatParameters();
        assertTrue(higher.getLfBodyfatPercentage() > man.getLfBodyfatPercentage());
    }

    @Test
    public void weightOnlyOrMissingInputsKeepWhatIsKnown() {
        LFPeopleGeneral weightOnly = new LFPeopleGeneral(72.5, 175, 1, 30, 0, 0, 0);
        weightOnly.setLfBodyfatPercentage(18.0);
        // An impedance of 0 fails with ERROR_IMPEDANCE, yet the BMI is still computed and the fat
        // percentage set beforehand is kept.
        assertEquals(LFPeopleGeneral.ERROR_IMPEDANCE, weightOnly.getBodyfatParameters());
        assertEquals(23.7, weightOnly.getLfBMI(), 0.001);
        assertEquals(18.0, weightOnly.getLfBodyfatPercentage(), 0.001);
        // A zero weight, or an object built without inputs, fails earlier with ERROR_INPUT.
        assertEquals(LFPeopleGeneral.ERROR_INPUT, new LFPeopleGeneral(0, 175, 1, 30, 500, 0, 0).getBodyfatParameters());
        assertEquals(LFPeopleGeneral.ERROR_INPUT, new LFPeopleGeneral().getBodyfatParameters());
    }

    @Test
    public void levelBandsFollowTheStandards() {
        assertEquals(1, StripedStand.bmiInt(18.4));
        // 18.5 belongs to band 2, so the boundary value falls in the higher band; 24 and 30 behave
        // the same way below.
        assertEquals(2, StripedStand.bmiInt(18.5));
        assertEquals(3, StripedStand.bmiInt(24));
        assertEquals(4, StripedStand.bmiInt(30));
        assertEquals(6, StripedStand.obsInt(41));
        assertEquals(2, StripedStand.bftInt(1, 30, 20.9));
        assertEquals(1, StripedStand.bftInt(1, 45, 10.5));
        assertEquals(3, StripedStand.bftInt(0, 30, 35));
        assertEquals(1, StripedStand.visceralFatInt(9));
        assertEquals(3, StripedStand.visceralFatInt(15));
        // The same person gets band 1 at 1500 kcal and band 3 at 1600, so the cut points lie
        // between these two values.
        assertEquals(1, StripedStand.bmrInt(1, 30, 70, 1500));
        assertEquals(3, StripedStand.bmrInt(1, 30, 70, 1600));
        assertEquals(2, StripedStand.muscleInt(1, 175, 50));
        assertEquals(1, StripedStand.boneInt(0, 50, 2.0));
    }
}
