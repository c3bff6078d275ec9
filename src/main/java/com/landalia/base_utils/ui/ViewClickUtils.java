package com.landalia.base_utils.ui;

import android.os.SystemClock;

public class ViewClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True for a click within 500 ms of the one before, which callers then ignore. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
