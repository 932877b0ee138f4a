/*
 * Frame layout that inflates an input field and passes the field's whole text to an
 * InputTextListener after every change.
 */
package com.dalrivel.master_element5.ui.views.bonus;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.bonus.ViewsBtBonusCard;

/**
 * The "input" view of a bonus button: a field whose text goes to the listener as it is typed.
 */
public class InputTypeBonusBtCard extends FrameLayout {

    /**
     * Receives the field's full current text, not only the change.
     */
    public interface InputTextListener {
        void onInputText(String value);
    }

    private EditText mInputEditText;

    public InputTypeBonusBtCard(Context context, ViewsBtBonusCard view, InputTextListener listener) {
        super(context);
        inflate(context, R.layout.view_input_type_bonus_bt_card, this);
        mInputEditText = findViewById(R.id.et_input_type_bonus_bt);
        mInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after each edit with the full text, so typing "12" delivers "1" and then
                // "12", and deleting everything delivers an empty string; with a null listener,
                // edits are ignored.
                if (listener != null) {
                    listener.onInputText(s.toString());
                }
            }
        });
    }
}
