/*
 * Covers first launch. With location and storage permissions granted, the splash screen, after 800
 * ms of main-looper time, starts the welcome screen and finishes itself while the SDK manager
 * reports no BLE connection. The test then checks that ActivityManager.finishAllActivityExceptOne
 * finishes another open activity but leaves the welcome screen running.
 */
package com.dornenex.taiwuhealth;

import android.Manifest;
import android.content.Intent;

import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.taiwuhealth.ui.activity.AboutActivity;
import com.dornenex.taiwuhealth.ui.activity.SplashActivity;
import com.dornenex.taiwuhealth.ui.activity.WelcomeActivity;
import com.dornenex.taiwuhealth.utils.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchGoesFromSplashToWelcome() {
        // The permissions are granted before the splash is built, so it sees them as soon as it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances only the main looper's clock, so the splash's delayed step must be due within
        // 800 ms.
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(LFManager.getInstance().getBleAdapterConnectState());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // AboutActivity is created only to give finishAllActivityExceptOne a second activity to
        // close.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityManager.getInstance().finishAllActivityExceptOne(WelcomeActivity.class);
        assertTrue(about.isFinishing());
        assertFalse(welcome.isFinishing());
    }
}
