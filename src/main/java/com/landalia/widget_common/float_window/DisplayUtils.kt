package com.landalia.widget_common.float_window

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {

    /** The real display height without the navigation bar. */
    @JvmStatic
    fun rejectedNavHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealMetrics(metrics)
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navHeight = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        return metrics.heightPixels - navHeight
    }
}
