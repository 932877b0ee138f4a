/*
 * Implementers receive the clicked view along with the row position.
 */
package com.dalrivel.master_element5.interfaces;

import android.view.View;

/**
 * Click on a photo row; position is the row's adapter position.
 */
public interface OnClickPhoto {
    void onClickListener(View view, int position);
}
