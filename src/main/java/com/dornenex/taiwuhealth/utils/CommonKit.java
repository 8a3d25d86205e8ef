package com.dornenex.taiwuhealth.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts and finishes screens; the extras travel in the intent's bundle.
 */
public class CommonKit {

    /**
     * @param finish true finishes the caller once the next screen is started
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // The caller is finished only after the next screen has been requested.
        if (finish) {
            finishActivity(activity);
        }
    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }
}
