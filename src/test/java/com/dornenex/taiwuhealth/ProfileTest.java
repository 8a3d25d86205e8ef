/*
 * Tests the profile form used for the first user. mode builds the extras the form reads, and
 * createFirstUser fills in a name, picks male and saves with the values (1, 1) that the other test
 * files reuse to get a stored, current user. The tests cover the stored defaults, refusal of a
 * blank name, and imperial display and conversion.
 */
package com.dornenex.taiwuhealth;

import android.os.Bundle;
import android.widget.TextView;

import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.UserInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    static Bundle mode(int mode, int firstLaunch) {
        Bundle b = new Bundle();
        b.putInt("UPDATE_ADD_DELETE_USER", mode);
        b.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", firstLaunch);
        return b;
    }

    /** Creates the first user through the profile form, as a first launch does. */
    static UserInfoEditActivity createFirstUser(String name) {
        UserInfoEditActivity edit = start(UserInfoEditActivity.class, mode(1, 1));
        ((TextView) edit.findViewById(R.id.tv_profile_name)).setText(name);
        click(edit, R.id.rb_profile_male);
        click(edit, R.id.tv_user_save);
        return edit;
    }

    @Test
    public void firstUserIsStoredAndMainOpens() {
        UserInfoEditActivity edit = createFirstUser("Ann");
        List<UserInfo> users = DBManager.queryUserInfoAll();
        assertEquals(1, users.size());
        assertEquals("Ann", users.get(0).getUserName());
        // Choosing male stores sex 1; the height was not touched, so the form's 168 cm default is
        // kept.
        assertEquals(1, users.get(0).getSex());
        assertEquals(168.0, users.get(0).getHeightCm(), 0.01);
        // The first user also becomes the main user, and saving moves on to the home screen.
        assertEquals(users.get(0).getUid(), settings().getMainUid());
        assertEquals(MainActivity.class.getName(), next(edit).getComponent().getClassName());
    }

    @Test
    public void emptyNameIsRefused() {
        UserInfoEditActivity edit = start(UserInfoEditActivity.class, mode(1, 1));
        ((TextView) edit.findViewById(R.id.tv_profile_name)).setText("  ");
        click(edit, R.id.tv_user_save);
        assertEquals(edit.getString(R.string.inputUsername), ShadowToast.getTextOfLatestToast());
        assertTrue(DBManager.queryUserInfoAll().isEmpty());
        assertNull(next(edit));
    }

    @Test
    public void imperialRulersShowInchesAndPounds() {
        settings().setWeightUnit(1);
        UserInfoEditActivity edit = start(UserInfoEditActivity.class, mode(1, 1));
        // With weight unit 1 the form shows feet and inches and pounds instead of centimetres and
        // kilograms.
        assertEquals("5'6\"", ((TextView) edit.findViewById(R.id.tv_profile_heigh_to)).getText().toString());
        assertEquals("lbs", ((TextView) edit.findViewById(R.id.tvUnit)).getText().toString());
        assertEquals("121", ((TextView) edit.findViewById(R.id.tv_profile_target_weight_to)).getText().toString());
        ((TextView) edit.findViewById(R.id.tv_profile_name)).setText("Bo");
        click(edit, R.id.tv_user_save);
        UserInfo user = DBManager.queryUserInfoAll().get(0);
        // The form keeps whole inches, so saving unchanged stores 5'6" = 66 in × 2.54 = 167.64,
        // checked as 167.6 cm, and 121 lb × 0.4536 ≈ 54.9 kg.
        assertEquals(167.6, user.getHeightCm(), 0.01);
        assertEquals(54.9, user.getTargetWeightKg(), 0.01);
    }
}
