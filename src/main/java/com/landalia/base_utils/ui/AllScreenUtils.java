/*
 * Reads two screen facts from Android: the navigation bar height and whether a global settings
 * flag is set.
 */
package com.landalia.base_utils.ui;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AllScreenUtils {
    public static int getNavigationBarHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, metrics);
            // The real display height minus the height left to apps gives the bar height, e.g.
            // 2340 - 2210 = 130 pixels; any reflection failure returns 0.
            return metrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    /*判断是否开启全面屏，数值不唯一*/
    public static boolean isAllScreen(Context context){
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }
}
