/*
 * Checks the meeting's runtime permissions and asks for whichever are missing in a single request.
 * requestAllPermissions filters the fixed list through checkPermissions and passes what remains to
 * ActivityCompat with request code 1, so the result reaches the activity's
 * onRequestPermissionsResult under that code.
 */
package com.drabefen.manager.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions.
 */
public class PermissionUtils {

    /** The permissions the meeting needs. */
    private static final String[] MEETING_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public static boolean checkPermissions(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Requests the meeting permissions not yet granted. */
    public static void requestAllPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String p : MEETING_PERMISSIONS) {
            if (!checkPermissions(activity, p)) {
                missing.add(p);
            }
        }
        // When everything is already granted no request is made, so no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
