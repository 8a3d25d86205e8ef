/*
 * Binds a fake Bluetooth scale through the bind screen and unbinds it from the bound-device list,
 * checking the database after each step. The main looper is idled for set spans of simulated time
 * so the screen's posted work runs between the scale's actions and the dialog clicks.
 */
package com.dornenex.taiwuhealth;

import android.os.Bundle;

import com.dornenex.host.FakeScale;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.ui.activity.BindNewDeviceActivity;
import com.dornenex.taiwuhealth.ui.activity.BindingDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTest {

    @Test
    public void newScaleIsBoundWithItsReadingThenUnbound() {
        ProfileTest.createFirstUser("Ann");
        FakeScale.bluetoothOn();
        FakeScale.serveBluetooth();
        FakeScale scale = new FakeScale("Health Scale", WeighTest.MAC, "cf");
        Bundle b = new Bundle();
        b.putBoolean("BIND_SCALE", true);
        BindNewDeviceActivity bind = start(BindNewDeviceActivity.class, b);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Sends a 72.5 reading; the assertion fails at once if advertise returns zero or less,
        // rather than later at the database checks.
        assertTrue(scale.advertise(72.5, 500, true) > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // After the dialog is confirmed and the looper drained, the scale and its one reading must
        // both be stored and the bind screen must be finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        List<DeviceInfo> devices = DBManager.queryDeviceInfoAll();
        assertEquals(1, devices.size());
        assertEquals(WeighTest.MAC, devices.get(0).getAddress());
        assertEquals("Health Scale", devices.get(0).getName());
        assertEquals(1, DBManager.queryBodyFatAll().size());
        assertTrue(bind.isFinishing());

        BindingDeviceActivity list = start(BindingDeviceActivity.class, null);
        // Row 0 is the only bound scale; its unbind control asks first, and only the confirm click
        // empties the device table.
        itemChild(list, R.id.rcv_binding, 0, R.id.tv_unAndbiding).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(0, DBManager.countDeviceInfoAll());
    }
}
