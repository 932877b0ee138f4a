/*
 * Dismisses a dialog only when it is non-null and showing.
 */
package com.dalrivel.master_element5.utils;

import android.app.Dialog;

public class CloseDialog {

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
