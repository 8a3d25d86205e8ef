/*
 * Asks for runtime permissions in one call chain: with, then permissions, then request. Only
 * permissions not yet granted are asked for; with none missing, the callback hears onAllGranted at
 * once. A FragmentActivity gets a headless RequestFragment that asks on start, reports through the
 * shared report method, then removes itself; any other activity is reported on its current state
 * without asking.
 */
package com.dornenex.sdk.lefusdk.permissionManager;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a CheckCallback, through a headless
 * fragment that receives the result.
 */
public class PermissionManager {
    private static final String TAG = "lefusdk.permissions";
    private final Activity activity;
    /**
     * Empty until permissions is called, so request with no permissions reports onAllGranted.
     */
    private String[] permissions = new String[0];

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(String... perms) {
        this.permissions = perms;
        return this;
    }

    public void request(CheckCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllGranted();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // Without a fragment to receive the result nothing is asked; the permissions are
            // judged as they stand.
            report(activity, missing, callback);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the request start even after the activity saved its state.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    static void report(Activity activity, List<String> asked, CheckCallback callback) {
        List<String> denied = new ArrayList<>();
        List<String> forever = new ArrayList<>();
        for (String p : asked) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
                // A denied permission whose rationale the system would not show goes into forever
                // as well as denied.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    forever.add(p);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onAllGranted();
        } else {
            callback.onDenied(denied, forever);
        }
    }

    public static class RequestFragment extends Fragment {
        /**
         * Plain fields, not arguments: a fragment rebuilt by the system has them null.
         */
        CheckCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            List<String> asked = new ArrayList<>();
            for (String p : perms) {
                asked.add(p);
            }
            // Cleared so a later onStart does not ask again.
            permissions = null;
            // Reports only while attached and holding a callback; otherwise nothing is reported.
            if (getActivity() != null && callback != null) {
                report(getActivity(), asked, callback);
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
