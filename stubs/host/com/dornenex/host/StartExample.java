// The start example: does the host's part (Robolectric runs MyApplication and the launcher
// activity), walks a first launch and writes a screenshot of each screen it reaches.
package com.dornenex.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /**
     * Starts the activity that the given one started last, as the system would.
     */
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

    @Test
    public void firstLaunch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.shot(splash, "01-splash");
        Screens.idle(800);
        Activity welcome = follow(splash);
        Screens.shot(welcome, "02-welcome");
        welcome.findViewById(R.id.btn_skip).performClick();
        Activity intro = follow(welcome);
        Screens.shot(intro, "03-intro");
        intro.findViewById(R.id.btn_next).performClick();
        Activity profile = follow(intro);
        Screens.shot(profile, "04-profile");
    }

    @Test
    public void locationRefusedForGood() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idle(100);
        Screens.shot(splash, "05-permission-hint");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((SplashActivity) splash).onRequestPermissionsResult(1000,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        Screens.idle(100);
        Screens.shot(splash, "06-location-settings-dialog");
    }
}
