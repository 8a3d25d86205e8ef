/*
 * Static helpers for drawing a screen under the status bar and offsetting views from it.
 * translucentStatusBar changes the window's flags and system UI visibility. getStateBarHeight
 * reads the platform's status bar height in pixels, and setMargins can apply such a value to a
 * view. The three share no state and can be called in any order.
 */
package com.dornenex.taiwuhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and layout helpers.
 */
public class SystemUtil {

    /**
     * Lets the content draw under a transparent status bar, with dark or light status-bar icons.
     */
    public static void translucentStatusBar(Activity activity, boolean translucent, boolean dark) {
        Window window = activity.getWindow();
        if (translucent) {
            // The status bar colour only takes effect when the window draws its own bar background
            // and the translucent flag is cleared, so both flags change before the colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // These flags are set whether or not translucent is true, so the layout always extends
        // under the status bar with stable insets.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            // The light-status-bar flag draws dark icons, meant for a light background behind the
            // bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static int getStateBarHeight(Context context) {
        // The height is looked up by name among the platform's own dimensions; an id of 0 means it
        // was not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views without margin-capable layout params, and null views, are left unchanged without
        // any error.
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}
