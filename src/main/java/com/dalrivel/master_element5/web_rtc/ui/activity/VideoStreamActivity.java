/*
 * Hosts VideoHomeFragment for the room id from the intent and turns request failures into a
 * one-button error dialog. The fragment is added only on first creation. showError prefers the
 * server's JSON message over the throwable's own text and falls back to a generic string as a last
 * resort.
 */
package com.dalrivel.master_element5.web_rtc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.web_rtc.ui.fragment.VideoHomeFragment;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * The video stream of a chat link: takes the room id (EXTRA_ROOM_ID) and hosts VideoHomeFragment,
 * the call with the side chat.
 */
public class VideoStreamActivity extends AppCompatActivity {

    public static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_stream);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.video_stream_container, new VideoHomeFragment(getIntent().getStringExtra(EXTRA_ROOM_ID)))
                    .commit();
        }
    }

    /**
     * The server's "message" of an HTTP error, else the throwable's own message.
     */
    public void showError(Throwable throwable) {
        String message = throwable.getMessage();
        if (throwable instanceof HttpException) {
            try {
                // Any failure here (no body, a body that is not JSON, no "message" field) is
                // caught and the throwable's own message is kept. For example, a 422 with the body
                // {"message":"X"} shows X.
                message = new JSONObject(((HttpException) throwable).response().errorBody().string()).getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Covers both a null message and an empty one, so the dialog never shows blank text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.unknown_exception_message);
        }
        new DialogForWork(this, Constants.DialogEnum.ONE_BUTTON_MODE_ERROR, "", message, "").show();
    }
}
