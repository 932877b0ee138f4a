/*
 * Checks the record-audio permission before a SIP call and starts the system permission request
 * when it is missing.
 */
package com.dalrivel.master_element5.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UtilsCallSipAQctivity {

    /**
     * Request code given to requestPermissions. The user's answer arrives later in the activity's
     * onRequestPermissionsResult with this code, after checlCallSip has already returned false.
     */
    private static final int REQUEST_RECORD_AUDIO = 301;

    /**
     * A SIP call needs the microphone: true when it may be used, otherwise the permission is
     * asked for and false is returned.
     */
    public static boolean checlCallSip(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        return false;
    }
}
