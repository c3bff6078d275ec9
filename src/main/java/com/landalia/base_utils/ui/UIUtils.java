package com.landalia.base_utils.ui;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class UIUtils {

    /** Colours the status bar with a colour resource. */
    public static void setStatusColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
