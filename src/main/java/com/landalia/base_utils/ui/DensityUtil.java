/*
 * Converts between dp, sp and pixels, and reports screen width and height in pixels. Each
 * conversion multiplies or divides by a density read from display metrics, and the int overloads
 * widen to float and delegate. getRealMetrics serves the real-size methods through a
 * WindowManager. Nothing is stored between calls.
 */
package com.landalia.base_utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp/sp to px conversions and screen sizes. The plain forms use the given context's display
 * metrics and round to the nearest pixel; the "_2" forms use the system metrics and truncate; the
 * "2" screen sizes are the real display size including system bars.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive input: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, cast to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static float dip2pxFloat(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px_2(Context context, float dpValue) {
        // The density comes from Resources.getSystem(), not from the context, so 10 dp at 2.625
        // gives 26.25, cut to 26.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px_2(Context context, int dpValue) {
        return dip2px_2(context, (float) dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the inverse of dip2px: 100 px at density 3 gives 33.33 + 0.5 = 33.83, cast to
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity follows the user's font size setting, so an sp value can map to more
        // pixels than the same dp value.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        return sp2px(context, (float) spValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth2(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getScreenHeight2(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // An Activity's own WindowManager is used first; any other context looks up the system
        // service.
        WindowManager wm = context instanceof Activity
                ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the context's resource metrics are returned, so the real sizes
        // fall back to the plain ones.
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        // getRealMetrics fills the new metrics object in place.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
