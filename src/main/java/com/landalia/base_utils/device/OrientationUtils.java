package com.landalia.base_utils.device;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

public class OrientationUtils {

    /**
     * The screen orientation for a device angle from OrientationEventListener (0 to 359): each
     * side takes the 90 degrees around it.
     */
    public static int getOrientationByRotation(int rotation) {
        if (rotation >= 45 && rotation < 135) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (rotation >= 135 && rotation < 225) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else if (rotation >= 225 && rotation < 315) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** Whether the user lets the screen turn with the phone. */
    public static boolean isAutoRotation(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
