// Replacement for kongzue dialog v3 (not served by any registry).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /**
     * @return true keeps the dialog open
     */
    boolean onClick(BaseDialog baseDialog, View v);
}
