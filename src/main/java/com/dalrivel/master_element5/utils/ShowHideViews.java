/*
 * Binds an image's visibility to whether an edit field holds text, applying the rule once when
 * called and again after every edit.
 */
package com.dalrivel.master_element5.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class ShowHideViews {

    /**
     * The image (a clear-field icon) is visible only while the field has text.
     */
    public static void setEmptyTextEndHideImageView(EditText editText, ImageView imageView) {
        // Set now because the watcher fires only on later edits, so a field filled before this
        // call still shows its icon.
        imageView.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // GONE rather than INVISIBLE, so the hidden image takes no space in the layout.
                imageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
