package com.landalia.base_utils.ui;

import android.view.Window;
import android.view.WindowManager;

public class ScreenOnUtils {

    /** Keeps the screen on while this window is shown. */
    public static void setKeepScreenOn(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
