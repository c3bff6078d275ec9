package com.landalia.base_utils.activity_utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    /**
     * True when the context is (or wraps) an Activity that is neither finishing nor destroyed, so
     * a dialog or fragment transaction on it is safe.
     */
    public static boolean isActivityUsable(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        if (!(current instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) current;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
