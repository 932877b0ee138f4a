/*
 * Collects a code in a text field and returns it to the caller through setResult, refusing a blank
 * one.
 */
package com.dalrivel.master_element5.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.R;

/**
 * Stand-in of the camera scanner (the camera is a device this build does not drive): the code is
 * typed, or comes in with the starting intent (EXTRA_CODE), and goes back as the activity's result
 * under EXTRA_CODE, as a scan would. Cancel returns RESULT_CANCELED.
 */
public class QrActivity extends AppCompatActivity {

    /**
     * One key serves both ways, so a caller can pass a code in and read the answer back under the
     * same name.
     */
    public static final String EXTRA_CODE = "SCAN_RESULT";

    private EditText mCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        mCodeText = findViewById(R.id.et_qr_code);
        String received = getIntent().getStringExtra(EXTRA_CODE);
        if (received != null) {
            mCodeText.setText(received);
        }
        findViewById(R.id.bt_qr_done).setOnClickListener(v -> {
            // Trimmed, so a code of only spaces counts as blank. Example: typing " AB12 " returns
            // "AB12" with RESULT_OK.
            String code = mCodeText.getText().toString().trim();
            if (code.isEmpty()) {
                // The activity stays open with an error on the field, and nothing is returned.
                mCodeText.setError(getString(R.string.place_required));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, code));
            finish();
        });
        findViewById(R.id.bt_qr_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
