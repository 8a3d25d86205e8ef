/*
 * A PopupWindow subclass whose one addition is a private PopupWindow field.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.widget.PopupWindow;

public class CustomViewPwp extends PopupWindow {

    private PopupWindow popupWindow;
}
