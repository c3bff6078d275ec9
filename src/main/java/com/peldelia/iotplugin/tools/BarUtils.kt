/*
 * Helpers that read system bar sizes and change how the bars look for one activity. Heights come
 * from the platform's own dimension resources, and a missing resource gives 0. Visibility and
 * colour go through window flags and the decor view's systemUiVisibility bits. Each setter adds or
 * clears only its own bits, so the other settings stay as they were.
 */
package com.peldelia.iotplugin.tools

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object BarUtils {

    fun getStatusBarHeight(): Int = dimen("status_bar_height")

    fun getNavBarHeight(): Int = dimen("navigation_bar_height")

    /**
     * Looks up the resource by name in the android package, and getIdentifier returns 0 when it is
     * missing, which gives a height of 0.
     */
    private fun dimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id != 0) res.getDimensionPixelSize(id) else 0
    }

    fun setStatusBarVisibility(activity: Activity, isVisible: Boolean) {
        if (isVisible) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // FLAG_FULLSCREEN hides the status bar, and clearing it above shows the bar again.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    @Suppress("DEPRECATION")
    fun setNavBarVisibility(activity: Activity, isVisible: Boolean) {
        val decorView = activity.window.decorView
        // Sticky immersive mode goes on and off together with hiding, so a swipe shows the bar
        // only for a while.
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = if (isVisible) {
            // ANDing with the inverse clears just these two bits.
            decorView.systemUiVisibility and flags.inv()
        } else {
            decorView.systemUiVisibility or flags
        }
    }

    fun setNavBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }

    @Suppress("DEPRECATION")
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (isLightMode) {
            // The light flag asks for dark status bar icons on a light background.
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @Suppress("DEPRECATION")
    fun transparentStatusBar(activity: Activity) {
        val window = activity.window
        // The window must draw the bar backgrounds for statusBarColor to apply.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                // Lays content out under the status bar so it shows through the transparent bar,
                // and LAYOUT_STABLE keeps the insets steady as bars change.
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    @Suppress("DEPRECATION")
    fun transparentNavBar(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                // Content lays out under the navigation bar so it shows through once the bar is
                // transparent.
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.navigationBarColor = Color.TRANSPARENT
    }
}
