/*
 * Robolectric test of records that a scale stored while offline. A local user with an earlier
 * measurement and a bound scale is set up first. The fake scale then advertises, accepts the app's
 * connection and sends two history records and a closing frame. One record is added to the user at
 * once. The other leads to AdoreDataActivity, where choosing a user in the spinner and saving adds
 * it to that user.
 */
package com.dornenex.taiwuhealth;

import android.content.Intent;
import android.widget.Spinner;

import com.dornenex.host.FakeScale;
import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.AdoreDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdoreTest extends AppTest {

    @Test
    public void offlineRecordsAreMatchedOrGivenToAUser() {
        ProfileTest.createFirstUser("Ann");
        String ann = settings().getUid();
        LFPeopleGeneral last = new LFPeopleGeneral(72.5, 168, 1, 24, 500, 0, 0);
        last.getBodyfatParameters();
        // Ann's stored 72.5 kg record and the device bound to her below give the offline records a
        // user and a past weight to be compared with.
        DBManager.insertBodyFat(last, settings(), 500, 0, "CF");
        DBManager.insertDeviceInfo(new DeviceInfo(null, ann, "", "ADORE", WeighTest.MAC, "CF", "1", 0));
        // Bluetooth must be on and answered by FakeScale before the main screen starts scanning.
        FakeScale.bluetoothOn();
        FakeScale.serveBluetooth();
        FakeScale scale = new FakeScale("ADORE", WeighTest.MAC, "cf");
        MainActivity main = start(MainActivity.class, null);
        ShadowLooper.idleMainLooper();
        click(main, R.id.iv_scale);
        // The scale advertises only after the scan is started from the scale icon, and the scan
        // must see it before any connection is accepted.
        scale.advertise(72.5, 500, true);
        ShadowLooper.idleMainLooper();
        assertTrue(scale.acceptConnection());
        ShadowLooper.idleMainLooper();
        scale.notify(scale.historyRecord(72.0, 500, 2026, 12, 1, 8, 0));
        scale.notify(scale.historyRecord(90.0, 480, 2026, 12, 2, 8, 0));
        scale.notify("f200");
        // Three seconds of main-looper time let delayed work after the history transfer run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // Two records means the stored one plus exactly one of the offline records.
        assertEquals(2, DBManager.queryBodyFatByUid(ann).size());
        Intent toAdore = next(main);
        assertEquals(AdoreDataActivity.class.getName(), toAdore.getComponent().getClassName());
        AdoreDataActivity adore = Robolectric.buildActivity(AdoreDataActivity.class, toAdore).setup().get();
        Spinner choice = adore.findViewById(R.id.sp_adore_user);
        // Position 1 in the spinner must stand for Ann here, because the assertions below expect
        // the saved record to be hers.
        choice.setSelection(1);
        click(adore, R.id.tv_adore_save);
        List<BodyFat> records = DBManager.queryBodyFatByUid(ann);
        // The third record, and the search for 90.0 kg, confirm that the saved record was added to
        // Ann.
        assertEquals(3, records.size());
        boolean found = false;
        for (BodyFat b : records) {
            found |= Math.abs(b.getWeightKg() - 90.0) < 0.01;
        }
        assertTrue(found);
    }
}
