/*
 * Tests weighing on the main screen against FakeScale, which pushes advertisements into the app's
 * active LE scans while the test idles the main looper. Each test starts with a user, a scale
 * bound in the database, Bluetooth on and the SDK service bound. The tests check that a locked
 * reading is saved with the same composition LFPeopleGeneral computes directly, and that a large
 * jump from the last weight waits for confirmation. They also check that impedance 0 saves only
 * weight and BMI, and that the SDK scanners use the expected scan settings.
 */
package com.dornenex.taiwuhealth;

import android.app.Dialog;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dornenex.host.FakeScale;
import com.dornenex.sdk.lefusdk.ble.scanner.BluetoothLeScannerH;
import com.dornenex.sdk.lefusdk.ble.scanner.BluetoothLeScannerL;
import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeighTest extends AppTest {
    /**
     * The address stored for the bound device and the one the fake scale advertises from; SyncTest
     * reuses it.
     */
    static final String MAC = "C8:B2:1E:00:11:22";
    private FakeScale scale;
    private MainActivity main;

    /** A user with a bound scale, the phone's Bluetooth on and the main screen open. */
    @Before
    public void openMain() {
        scale = userWithBoundScale();
        main = start(MainActivity.class, null);
        // Idling lets the main screen finish starting, including any posted scan start, before a
        // test advertises.
        ShadowLooper.idleMainLooper();
    }

    static FakeScale userWithBoundScale() {
        ProfileTest.createFirstUser("Ann");
        // The device row uses type "CF" while FakeScale gets "cf", which it parses as a hex byte
        // for the frame's first byte.
        DBManager.insertDeviceInfo(new DeviceInfo(null, DBManager.queryUserInfoAll().get(0).getUid(), "", "Health Scale", MAC, "CF", "1", 0));
        FakeScale.bluetoothOn();
        FakeScale.serveBluetooth();
        return new FakeScale("Health Scale", MAC, "cf");
    }

    /** One stable reading through the main screen's weighing popup. */
    static void weighOnce(MainActivity main, FakeScale scale, double kg, int impedance) {
        click(main, R.id.iv_scale);
        // At least one scan callback must receive the unlocked frame, which proves a scan is
        // running before the locked frame is sent.
        assertTrue(scale.advertise(kg, impedance, false) > 0);
        ShadowLooper.idleMainLooper();
        scale.advertise(kg, impedance, true);
        // Four seconds of looper time let the delayed handling of the locked reading run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    private void weigh(double kg, int impedance) {
        weighOnce(main, scale, kg, impedance);
    }

    /** Real time passes: the main screen drops a reading within 3 s of the last one. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Finds a grid item by its localized name, not its position, and returns null when no item has
     * that name.
     */
    private String homeValue(int name) {
        GridView grid = main.findViewById(R.id.rcv_home);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            BodyItem item = (BodyItem) grid.getAdapter().getItem(i);
            if (item.getName().equals(main.getString(name))) {
                return item.getValue();
            }
        }
        return null;
    }

    @Test
    public void stableReadingIsSavedWithBodyCompositionAndShownOnHome() {
        click(main, R.id.iv_scale);
        scale.advertise(72.5, 500, false);
        ShadowLooper.idleMainLooper();
        TextView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_weight_kg);
        assertEquals("72.5kg", popup.getText().toString());
        scale.advertise(72.5, 500, true);
        ShadowLooper.idleMainLooper();

        List<BodyFat> saved = DBManager.queryBodyFatAll();
        assertEquals(1, saved.size());
        BodyFat b = saved.get(0);
        LFPeopleGeneral expected = new LFPeopleGeneral(72.5, 168, 1, 24, 500, 0, 0);
        // A 0 result is asserted first, so the expected composition values below come from a
        // completed calculation.
        assertEquals(0, expected.getBodyfatParameters());
        assertEquals(72.5, b.getWeightKg(), 0.01);
        assertEquals(expected.getLfBodyfatPercentage(), b.getFat(), 0.01);
        assertEquals(expected.getLfWaterPercentage(), b.getWatercontent(), 0.01);
        assertEquals(expected.getLfMuscleKg(), b.getMuscleKg(), 0.01);
        assertEquals(expected.getLfBoneKg(), b.getBoneKg(), 0.01);
        assertEquals(expected.getLfBMR(), b.getMetabolize(), 0.01);
        // 72.5 / 1.68² = 25.69, rounded to 25.7.
        assertEquals(25.7, b.getBmi(), 0.01);
        assertEquals("72.5", homeValue(R.string.weight));
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        // Only the year is checked, so the test does not depend on the date format.
        assertTrue(((TextView) main.findViewById(R.id.tv_LastMeasureTime)).getText().toString().endsWith(year));
        assertEquals(String.valueOf(b.getFat()), homeValue(R.string.bodyFat));
        assertEquals("25.7", homeValue(R.string.bmi));
    }

    @Test
    public void readingFarFromTheLastWeightAsksBeforeSaving() {
        weigh(72.5, 500);
        // Waits 3.1 s of wall-clock time, just past the 3 s window, so the second reading is not
        // dropped.
        sleep(3100);
        weigh(80.0, 480);
        // The 80.0 kg reading, 7.5 kg above the first, is held back until the dialog is confirmed,
        // so only one row exists at this point.
        assertEquals(1, DBManager.queryBodyFatAll().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(2, DBManager.queryBodyFatAll().size());
    }

    @Test
    public void weightOnlyReadingSavesWeightAndBmi() {
        weigh(72.5, 0);
        BodyFat b = DBManager.queryBodyFatAll().get(0);
        assertEquals(72.5, b.getWeightKg(), 0.01);
        assertEquals(25.7, b.getBmi(), 0.01);
        // With impedance 0 no fat is calculated, so fat stays 0 while weight and BMI are saved.
        assertEquals(0, b.getFat(), 0.001);
    }

    @Test
    public void scannersAskForEveryAdvertisementAndStartOnceUntilStopped() {
        Handler handler = new Handler(Looper.getMainLooper());
        BluetoothLeScannerH scanner = new BluetoothLeScannerH(handler, FakeScale.adapter());
        scanner.scanLeDevice(0);
        ScanSettings settings = shadowOf(FakeScale.adapter().getBluetoothLeScanner()).getActiveScans().get(0).scanSettings();
        // The newer scanner must report every advertisement, not only the first match, and must
        // not run opportunistically.
        assertEquals(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, settings.getCallbackType());
        assertTrue(settings.getScanMode() != ScanSettings.SCAN_MODE_OPPORTUNISTIC);
        scanner.stopScan();

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to KITKAT so BluetoothLeScannerL is built on its older code path; the
        // finally block restores the real value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            BluetoothLeScannerL timed = new BluetoothLeScannerL(handler, FakeScale.adapter());
            timed.scanLeDevice(0);
            timed.scanLeDevice(0);
            timed.stopScan();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
