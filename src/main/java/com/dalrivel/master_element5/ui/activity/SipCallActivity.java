/*
 * Shows the SIP call layout and nothing else; the hang-up button only finishes the activity.
 */
package com.dalrivel.master_element5.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.R;

/**
 * Plain stand-in of the SIP call screen: SIP is off unless Element5Application.isSIP, and this
 * build places no SIP call. It says so and offers hang-up, which closes it.
 */
public class SipCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_call);
        // No result is set, so a caller that started this for a result gets RESULT_CANCELED.
        findViewById(R.id.sip_call_hang_up).setOnClickListener(v -> finish());
    }
}
