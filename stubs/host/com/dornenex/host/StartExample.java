// The start example: does the host's part (Robolectric runs MyApplication and the launcher
// activity, the replacement server answers on loopback, the scale stand-in weighs), walks the app
// from a first launch and writes a screenshot of each screen it reaches to target/screens.
package com.dornenex.host;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.activity.SplashActivity;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * server() starts the shared replacement server once before any test, and with it the system
 * properties the app reads. Each step clicks a view, lets the main looper run through
 * Screens.idle, then uses follow to build the activity the last one started, since Robolectric
 * records started intents without launching them; the shots counter numbers screenshot names in
 * the order they are taken. locationRefusedForGood instead feeds a refused location result to the
 * splash screen and captures the latest dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    private int shots;

    @BeforeClass
    public static void server() throws Exception {
        System.out.println("server: " + ScaleServer.shared().baseUrl());
    }

    /** Starts the activity that the given one started last, as the system would. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity shot(Activity a, String what) throws Exception {
        Screens.shot(a, String.format("%02d-%s", ++shots, what));
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle(0);
    }

    private void confirmDialog(Activity a, String what) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.shotOfWindow(a, dialog.getWindow().getDecorView(), String.format("%02d-%s", ++shots, what));
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        Screens.idle(0);
    }

    @Test
    public void firstLaunch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeScale.bluetoothOn();
        FakeScale.serveBluetooth();
        FakeScale scale = new FakeScale("Health Scale", "C8:B2:1E:00:11:22", "cf");

        Activity splash = shot(Robolectric.buildActivity(SplashActivity.class).setup().get(), "splash");
        Screens.idle(800);
        Activity welcome = shot(follow(splash), "welcome");
        click(welcome, R.id.btn_skip);
        Activity intro = shot(follow(welcome), "intro");
        click(intro, R.id.btn_next);
        Activity profile = follow(intro);
        ((TextView) profile.findViewById(R.id.tv_profile_name)).setText("Ann");
        click(profile, R.id.rb_profile_male);
        shot(profile, "profile");
        click(profile, R.id.tv_user_save);
        Activity bind = shot(follow(profile), "bind-new-scale");
        Screens.idle(300);
        scale.advertise(72.5, 500, true);
        Screens.idle(100);
        confirmDialog(bind, "bind-confirm");
        Activity main = follow(bind);
        Screens.idle(500);
        // The first-run guide covers the main screen until it is tapped.
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        if (guide instanceof FancyShowCaseView) {
            shot(main, "guide");
            guide.performClick();
        }

        main.findViewById(R.id.iv_scale).performClick();
        Screens.idle(0);
        scale.advertise(73.1, 505, false);
        Screens.idle(0);
        Screens.shotOfWindow(main, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                String.format("%02d-%s", ++shots, "weighing"));
        scale.advertise(73.1, 505, true);
        Screens.idle(1000);
        shot(main, "home");
        click(main, R.id.rb_curve);
        shot(main, "curve");
        click(main, R.id.iv_title_share);
        shot(follow(main), "history");
        click(main, R.id.rb_personal);
        shot(main, "personal");
    }

    @Test
    public void locationRefusedForGood() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idle(100);
        shot(splash, "permission-hint");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((SplashActivity) splash).onRequestPermissionsResult(1000,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        Screens.idle(100);
        Screens.shotOfWindow(splash, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "location-settings-dialog");
    }
}
