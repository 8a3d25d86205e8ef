/*
 * Base class for the app's Robolectric tests. Before each test it clears the shared replacement
 * server and reopens the database. It also resets static singletons and grants permissions. The
 * static helpers start activities, click, lay out lists, read the next started screen and wait for
 * asynchronous results. Subclasses use server and settings() to set up state and check it.
 */
package com.dornenex.taiwuhealth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dornenex.host.ScaleServer;
import com.dornenex.host.Screens;
import com.dornenex.sdk.lefusdk.ble.BluetoothLeContext;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.utils.SettingManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the replacement server on loopback, the app's static state reset
 * between tests (Robolectric keeps classes loaded), location granted.
 */
public abstract class AppTest {
    /**
     * One server is shared by all tests through ScaleServer.shared() and is emptied before each
     * test.
     */
    protected ScaleServer server;

    @Before
    public void setUpApp() throws Exception {
        server = ScaleServer.shared();
        server.clear();
        // The old database helper is closed before its session is dropped, so DBManager.init opens
        // the database again instead of reusing a connection from an earlier test.
        Field helper = DBManager.class.getDeclaredField("devOpenHelper");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((android.database.sqlite.SQLiteOpenHelper) helper.get(null)).close();
        }
        resetStatic(DBManager.class, "daoSession");
        // Dropping EventBus's default instance stops activities from earlier tests from receiving
        // this test's events.
        resetStatic(EventBus.class, "defaultInstance");
        // ButterKnife's debouncer turns clicks off after a click and turns them back on from a
        // posted task. If an earlier test ended before that task ran, the first click here would
        // be ignored, so the flag is reset.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The Bluetooth singleton must be cleared before getInstance below, or initialize would
        // run on the previous test's instance.
        resetStatic(BluetoothLeContext.class, "instance");
        DBManager.init(RuntimeEnvironment.getApplication());
        BluetoothLeContext.getInstance().initialize(RuntimeEnvironment.getApplication());
        // Granting these up front lets permission checks pass without any request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void resetStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        // Only static fields can be reset this way: the null target in set works only for them,
        // and a renamed field throws NoSuchFieldException.
        f.set(null, null);
    }

    protected SettingManager settings() {
        return SettingManager.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the view and lets the main thread run what the click posted. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A child view of a list item, once the list is laid out. */
    protected static android.view.View itemChild(Activity activity, int listId, int position, int childId) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        // A RecyclerView creates view holders only once measured and laid out. A position outside
        // the 1080×1920 area has no holder, and the lookup then throws NullPointerException.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
    }

    /** The next screen that the activity started, or null. */
    protected static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started screen, and a second call does not return the same one.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // Returns whether the condition became true within 10 seconds, which is why callers wrap
        // it in assertTrue.
        return Screens.waitFor(condition, 10000);
    }
}
