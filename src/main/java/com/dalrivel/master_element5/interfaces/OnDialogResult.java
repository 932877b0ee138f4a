/*
 * Callback that delivers a dialog's outcome plus any extra values typed as Object.
 */
package com.dalrivel.master_element5.interfaces;

import com.dalrivel.master_element5.common.Constants;

public interface OnDialogResult {
    void onDialogResult(Constants.DialogResult result, Object... params);
}
