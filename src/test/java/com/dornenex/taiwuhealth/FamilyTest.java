/*
 * Exercises family members end to end: adding one from the family screen, making a member current
 * by tapping an avatar, deleting one after confirmation, choosing a member from the home avatar
 * picker, and keeping an edited height, target weight and avatar. Which user is current is read
 * back through settings() by uid and name. The family screen is opened afresh after each change so
 * its rows are rebuilt from the stored users.
 */
package com.dornenex.taiwuhealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.FamilyActivity;
import com.dornenex.taiwuhealth.ui.activity.FamilyActivity_2;
import com.dornenex.taiwuhealth.ui.activity.HeadSelectActivity;
import com.dornenex.taiwuhealth.ui.activity.UserInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends AppTest {

    /**
     * Starts the family screen with colorTag 1 and runs up to 100 ms of posted main-thread work
     * before a caller reaches into its rows.
     */
    static FamilyActivity openFamily() {
        Bundle b = new Bundle();
        b.putInt("colorTag", 1);
        FamilyActivity family = start(FamilyActivity.class, b);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return family;
    }

    @Test
    public void memberIsAddedMadeCurrentAndDeleted() {
        ProfileTest.createFirstUser("Ann");
        String ann = settings().getUid();
        FamilyActivity family = openFamily();
        click(family, R.id.iv_addPerson);
        Intent add = next(family);
        // Only the add intent is captured, so the edit screen is built from it by hand and set up
        // to the resumed state.
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, add).setup().get();
        ((TextView) edit.findViewById(R.id.tv_profile_name)).setText("Bo");
        click(edit, R.id.tv_user_save);
        assertEquals(2, DBManager.queryUserInfoAll().size());
        // Saving the new member also makes Bo the current user, which the next step reverses.
        assertEquals("Bo", settings().getUserName());

        family = openFamily();
        // Row 0 holds Ann: tapping its icon brings back the uid saved before Bo was added.
        itemChild(family, R.id.family_rcv, 0, R.id.iv_family_icon).performClick();
        assertEquals(ann, settings().getUid());
        assertEquals("Ann", settings().getUserName());

        family = openFamily();
        click(family, R.id.tv_tab_et);
        // After the tab click, row 1 (Bo) brings up a confirm dialog; confirming it leaves Ann as
        // the only stored user.
        itemChild(family, R.id.family_rcv, 1, R.id.iv_rcv_family_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        List<UserInfo> users = DBManager.queryUserInfoAll();
        assertEquals(1, users.size());
        assertEquals("Ann", users.get(0).getUserName());
    }

    @Test
    public void homeAvatarPicksAnotherMemberOrAddsOne() {
        ProfileTest.createFirstUser("Ann");
        String ann = settings().getUid();
        // Adds Bo straight through the edit screen, leaving two members with Bo current.
        UserInfoEditActivity edit = start(UserInfoEditActivity.class, ProfileTest.mode(2, 0));
        ((TextView) edit.findViewById(R.id.tv_profile_name)).setText("Bo");
        click(edit, R.id.tv_user_save);
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.iv_icon);
        Intent toPicker = next(main);
        assertEquals(FamilyActivity_2.class.getName(), toPicker.getComponent().getClassName());
        FamilyActivity_2 picker = Robolectric.buildActivity(FamilyActivity_2.class, toPicker).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        itemChild(picker, R.id.family_rcv_2, 0, R.id.iv_family_icon).performClick();
        assertEquals(ann, settings().getUid());
        // Pausing and resuming the home screen makes it show the member chosen in the picker, Ann.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Ann", ((TextView) main.findViewById(R.id.tv_Name)).getText().toString());
        picker = Robolectric.buildActivity(FamilyActivity_2.class, toPicker).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // With two members, position 2 is the row after them, whose add control leads to the edit
        // screen.
        itemChild(picker, R.id.family_rcv_2, 2, R.id.iv_addPerson).performClick();
        assertEquals(UserInfoEditActivity.class.getName(), next(picker).getComponent().getClassName());
    }

    @Test
    public void editedHeightTargetAndAvatarPersistAcrossARestart() {
        ProfileTest.createFirstUser("Ann");
        UserInfoEditActivity edit = start(UserInfoEditActivity.class, ProfileTest.mode(3, 0));
        click(edit, R.id.rl_imageView);
        Intent pick = next(edit);
        Activity heads = Robolectric.buildActivity(HeadSelectActivity.class, pick).setup().get();
        itemChild(heads, R.id.family_rcv_2, 4, R.id.iv_family_icon).performClick();
        // Robolectric does not hand results between separately built activities, so the picker's
        // result code and intent are passed back to the edit screen by hand.
        shadowOf(edit).receiveResult(pick, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
        ((com.zkk.view.rulerview.RulerView) edit.findViewById(R.id.ruler_height)).setValue(181, 100, 220, 1);
        ((com.zkk.view.rulerview.RulerView) edit.findViewById(R.id.ruler_weight)).setValue(70.5f, 30, 220, 0.1f);
        // Saves the ruler values set just above: 181 within 100 to 220 in steps of 1, and 70.5
        // within 30 to 220 in steps of 0.1.
        click(edit, R.id.tv_user_save);

        UserInfo user = DBManager.queryUserInfoAll().get(0);
        assertEquals(181, user.getHeightCm(), 0.01);
        assertEquals(70.5, user.getTargetWeightKg(), 0.01);
        assertEquals("male_avatar_2_midskin_large", user.getUserHeadImage());
        // A fresh edit screen reads the stored values back, showing the height without decimals.
        UserInfoEditActivity again = start(UserInfoEditActivity.class, ProfileTest.mode(3, 0));
        assertEquals("181", ((TextView) again.findViewById(R.id.tv_profile_heigh_to)).getText().toString());
        assertEquals("70.5", ((TextView) again.findViewById(R.id.tv_profile_target_weight_to)).getText().toString());
    }
}
