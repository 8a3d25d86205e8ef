/*
 * Checks syncing against the in-memory server held by AppTest. Data made offline (a user and a
 * reading) is uploaded after registering and logging in. Profile, family and device changes reach
 * the server while logged in. Logging in on an empty database restores users, devices and history.
 * runServices runs the IntentServices that MainActivity started on the test thread, and waitFor
 * polls for results that arrive asynchronously from the server calls.
 */
package com.dornenex.taiwuhealth;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.host.FakeScale;
import com.dornenex.taiwuhealth.ui.activity.BindNewDeviceActivity;
import com.dornenex.taiwuhealth.ui.activity.BindingDeviceActivity;
import com.dornenex.taiwuhealth.ui.activity.FamilyActivity;
import com.dornenex.taiwuhealth.ui.activity.LoginActivity;
import com.dornenex.taiwuhealth.ui.activity.UserInfoEditActivity;
import com.dornenex.taiwuhealth.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTest {

    /** Runs the services that the activity started, as the system would. */
    @SuppressWarnings("unchecked")
    static void runServices(Activity activity) throws Exception {
        // Drains the queue of started services one intent at a time, loads each intent's target
        // class by name and runs its handleIntent directly, so the work finishes before the next
        // queued service is read.
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            Class<? extends IntentService> cls = (Class<? extends IntentService>) Class.forName(i.getComponent().getClassName());
            Robolectric.buildIntentService(cls, i).create().handleIntent();
        }
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g. map("uid", "u-main",
     * "age", 30) gives {uid=u-main, age=30}. Keys must be Strings, and an odd argument count makes
     * kv[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void offlineMeasurementsAndMembersAreUploadedOnceLoggedIn() throws Exception {
        ProfileTest.createFirstUser("Ann");
        LFPeopleGeneral reading = new LFPeopleGeneral(72.5, 168, 1, 24, 500, 0, 0);
        reading.getBodyfatParameters();
        DBManager.insertBodyFat(reading, settings(), 500, 0, "CF");
        // Captured before logging in, because the test later expects the server to hold the user
        // under this same local uid.
        String uid = settings().getUid();

        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_sign_up);
        Intent toRegister = next(login);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        AccountTest.type(register, R.id.rg_et_email, AccountTest.EMAIL);
        click(register, R.id.tv_rg_send);
        assertTrue(waitFor(() -> server.lastCode(AccountTest.EMAIL) != null));
        click(register, R.id.cb_login);
        AccountTest.type(register, R.id.rg_et_upPassword, "secret1");
        AccountTest.type(register, R.id.rg_et_confirmPassword, "secret1");
        AccountTest.type(register, R.id.rg_et_verification, server.lastCode(AccountTest.EMAIL));
        click(register, R.id.tv_confirm);
        assertTrue(waitFor(register::isFinishing));
        // Delivers the register screen's result (code 2, no data) back to the login activity, as
        // the system would when the register screen finishes.
        shadowOf(login).receiveResult(toRegister, 2, null);
        click(login, R.id.tv_login_btn);
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(login)).setup().get();
        runServices(main);
        // Requires both the offline user and exactly one uploaded record before checking their
        // contents.
        assertTrue(waitFor(() -> server.users.containsKey(uid) && server.records.size() == 1));
        assertEquals("Ann", server.users.get(uid).get("userName"));
        assertEquals(uid, server.records.values().iterator().next().get("uid"));
        // Afterwards no local body-fat row may still carry flag 0.
        assertTrue(waitFor(() -> !DBManager.hasFlag0BodyFat()));
    }

    @Test
    public void profileFamilyAndDeviceChangesReachTheServerWhenLoggedIn() throws Exception {
        server.addAccount(AccountTest.EMAIL, "secret1", "u-main");
        new AccountTest().loginFor(this, "secret1");
        // Judging by the assertions, mode(1, 2) edits the main account's user, mode(2, 0) adds a
        // member (the server then holds 2 users), and mode(3, 0) edits the current member.
        UserInfoEditActivity first = start(UserInfoEditActivity.class, ProfileTest.mode(1, 2));
        AccountTest.type(first, R.id.tv_profile_name, "Ann");
        click(first, R.id.tv_user_save);
        assertTrue(waitFor(() -> server.users.containsKey("u-main") && "Ann".equals(server.users.get("u-main").get("userName"))));

        UserInfoEditActivity member = start(UserInfoEditActivity.class, ProfileTest.mode(2, 0));
        AccountTest.type(member, R.id.tv_profile_name, "Bo");
        click(member, R.id.tv_user_save);
        assertTrue(waitFor(() -> server.users.size() == 2));
        // After the member is saved, the settings uid is the new member's, which the mode-3 edit
        // and the later deletion both target.
        String bo = settings().getUid();
        UserInfoEditActivity edit = start(UserInfoEditActivity.class, ProfileTest.mode(3, 0));
        AccountTest.type(edit, R.id.tv_profile_name, "Bob");
        AccountTest.type(edit, R.id.tv_profile_age_to, "40");
        click(edit, R.id.tv_user_save);
        // The edited age is also pushed into the SDK manager's private age field, read here by
        // reflection.
        assertEquals(40, (int) ReflectionHelpers.getField(LFManager.getInstance(), "age"));
        assertTrue(waitFor(() -> "Bob".equals(server.users.get(bo).get("userName"))));

        FamilyActivity family = FamilyTest.openFamily();
        click(family, R.id.tv_tab_et);
        // Switches the family list to edit mode, taps the delete icon of row 1 (the member, after
        // the main user at row 0) and confirms the dialog.
        itemChild(family, R.id.family_rcv, 1, R.id.iv_rcv_family_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(waitFor(() -> !server.users.containsKey(bo)));

        FakeScale.bluetoothOn();
        FakeScale.serveBluetooth();
        Bundle b = new Bundle();
        b.putBoolean("BIND_SCALE", true);
        BindNewDeviceActivity bind = start(BindNewDeviceActivity.class, b);
        // 300 ms lets the bind screen start scanning before the scale advertises, and the later
        // 100 ms lets the confirm dialog appear.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        new FakeScale("Health Scale", WeighTest.MAC, "cf").advertise(72.5, 500, true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // Binding must upload both the device and the locked 72.5 kg reading that came with it.
        assertTrue(waitFor(() -> server.devices.size() == 1 && server.records.size() == 1));
        BindingDeviceActivity devices = start(BindingDeviceActivity.class, null);
        // Unbinding row 0 must remove the device on the server and locally.
        itemChild(devices, R.id.rcv_binding, 0, R.id.tv_unAndbiding).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(waitFor(() -> server.devices.isEmpty() && DBManager.countDeviceInfoAll() == 0));
    }

    @Test
    public void loggingInOnAFreshInstallBringsBackUsersDevicesAndHistory() throws Exception {
        server.addAccount(AccountTest.EMAIL, "secret1", "u-main");
        // Seeds a main user (userType 1) and a member (userType 0) under the same e-mail, with
        // millisecond createTime strings, so a fresh install has data to fetch.
        server.users.put("u-main", map("uid", "u-main", "email", AccountTest.EMAIL, "userName", "Ann", "sex", 1,
                "heightCm", 170, "targetWeightKg", 60, "age", 30, "createTime", "1700000000000", "createTimeStampMs", 0,
                "headImage", "", "userType", 1));
        server.users.put("u-son", map("uid", "u-son", "email", AccountTest.EMAIL, "userName", "Bo", "sex", 0,
                "heightCm", 150, "targetWeightKg", 40, "age", 10, "createTime", "1700000000000", "createTimeStampMs", 0,
                "headImage", "", "userType", 0));
        server.devices.add(map("email", AccountTest.EMAIL, "address", WeighTest.MAC, "name", "Health Scale",
                "uid", "u-main", "scaleType", "CF", "createTime", "1700000000000"));
        server.records.put("r1", map("infoId", "r1", "uid", "u-main", "weightKg", "70.0", "bmi", "24.2", "fat", "20.0",
                "timeStamp", "1700000000000", "impedance", "0", "sex", "1", "height", "170", "age", "30"));

        Intent toMain = new AccountTest().loginFor(this, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        runServices(main);
        // History and devices arrive asynchronously through the services, so the test waits for
        // both before counting users.
        assertTrue(waitFor(() -> DBManager.queryBodyFatAll().size() == 1 && DBManager.countDeviceInfoAll() == 1));
        assertEquals(2, DBManager.queryUserInfoAll().size());
        assertEquals(70.0, DBManager.queryBodyFatAll().get(0).getWeightKg(), 0.01);
        assertEquals(WeighTest.MAC, DBManager.queryDeviceInfoAll().get(0).getAddress());
    }
}
