/*
 * Implemented by the host given to VideoCallFragment, which calls these methods from its two
 * buttons.
 */
package com.dalrivel.master_element5.web_rtc.ui.fragment;

/**
 * What the call fragment asks of its host: hang up, switch the camera.
 */
public interface OnCallEvents {

    void onCallHangUp();

    void onCameraSwitch();
}
