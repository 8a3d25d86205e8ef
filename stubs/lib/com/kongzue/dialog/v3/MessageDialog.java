// Replacement for kongzue dialog v3 (not served by any registry): a message dialog with OK and
// cancel buttons, built on the platform AlertDialog once the caller's settings are in.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private final AppCompatActivity activity;
    private final CharSequence title;
    private final CharSequence message;
    private boolean cancelable = true;
    private CharSequence okButton = "OK";
    private CharSequence cancelButton;
    private OnDialogButtonClickListener onOk;
    private OnDialogButtonClickListener onCancel;
    private AlertDialog dialog;

    private MessageDialog(AppCompatActivity activity, CharSequence title, CharSequence message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    public static MessageDialog show(AppCompatActivity activity, CharSequence title, CharSequence message) {
        final MessageDialog d = new MessageDialog(activity, title, message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d.create();
            }
        });
        return d;
    }

    private void create() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        dialog = builder.create();
        dialog.show();
        bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), onOk);
        bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), onCancel);
    }

    private void bind(final Button button, final OnDialogButtonClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener == null || !listener.onClick(MessageDialog.this, v)) {
                doDismiss();
            }
        });
    }

    @Override
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialog setOkButton(String okButton) {
        this.okButton = okButton;
        return this;
    }

    public MessageDialog setCancelButton(CharSequence cancelButton) {
        this.cancelButton = cancelButton;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.onOk = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        this.onCancel = listener;
        return this;
    }
}
