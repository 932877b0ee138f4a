/*
 * Shows the room id in a label and forwards taps on its hang-up and camera-switch buttons to the
 * OnCallEvents host it was built with. It keeps no call state of its own.
 */
package com.dalrivel.master_element5.web_rtc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrivel.master_element5.R;

/**
 * Plain stand-in of the WebRTC call (the call itself needs a video renderer and a camera device,
 * which this build has not): it names the room and offers hang-up and camera switch through
 * OnCallEvents.
 */
public class VideoCallFragment extends Fragment {

    private String mRoomId;
    private OnCallEvents mCallEvents;

    /**
     * Public no-arg constructor that the fragment manager uses on recreation; it sets neither the
     * room id nor the callback.
     */
    public VideoCallFragment() {
    }

    /**
     * Both values are kept only in fields, not in the arguments bundle, so they exist only in an
     * instance built through this constructor.
     */
    public VideoCallFragment(String roomId, OnCallEvents callEvents) {
        mRoomId = roomId;
        mCallEvents = callEvents;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_call, container, false);
        ((TextView) view.findViewById(R.id.video_call_room_text)).setText(getString(R.string.video_call_stand_in, mRoomId));
        view.findViewById(R.id.video_call_hang_up).setOnClickListener(v -> mCallEvents.onCallHangUp());
        view.findViewById(R.id.video_call_switch_camera).setOnClickListener(v -> mCallEvents.onCameraSwitch());
        return view;
    }
}
