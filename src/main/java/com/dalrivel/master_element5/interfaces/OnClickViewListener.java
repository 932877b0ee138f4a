/*
 * Callback for a click on a list item, given as a view and a position.
 */
package com.dalrivel.master_element5.interfaces;

import android.view.View;

public interface OnClickViewListener {
    void onClickListener(View view, int position);
}
