// Replacement for kongzue dialog v3 (not served by any registry): the base of its dialogs.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    public abstract void doDismiss();
}
