/*
 * Builds a dialog with the given message but does not show it; the caller shows it and dismisses
 * it.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;

/**
 * A small "please wait" dialog with a message.
 */
public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        // The layout is inflated with no parent, so the root layout parameters in the XML are
        // ignored, and the dialog sizes the view.
        View view = LayoutInflater.from(context).inflate(R.layout.mdroid_load_dialog, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        // Not cancelable, so neither the back key nor a touch outside closes it. Only the caller's
        // dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }
}
