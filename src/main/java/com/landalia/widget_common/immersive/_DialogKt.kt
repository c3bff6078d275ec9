/*
 * Makes a dialog's window draw behind the status and navigation bars and chooses dark or light
 * icons for both bars. immerSystemUi picks one of two private paths by SDK level: the
 * systemUiVisibility flag path on R and newer, and the AndroidX WindowCompat path on older
 * versions. Either path does nothing when the dialog has no window.
 */
@file:JvmName("_DialogKt")

package com.landalia.widget_common.immersive

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.core.view.WindowCompat

import kotlin.jvm.JvmOverloads

@JvmOverloads
fun <T : Dialog> T.immerSystemUi(blackIconColor: Boolean = true) {
    // SDK 30 and newer use the flag path below, and all older versions use WindowCompat.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        immerSystemUiBySelf(blackIconColor)
    } else {
        immerSystemUiAndroidX(blackIconColor)
    }
}

private fun <T : Dialog> T.immerSystemUiAndroidX(blackIconColor: Boolean) {
    // Turning off decor fitting lets the content lay out under the bars, and a light appearance of
    // true gives dark icons.
    window?.let { window ->
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Both the navigation bar and the status bar icon appearance are set here.
        insetsController.isAppearanceLightNavigationBars = blackIconColor
        insetsController.isAppearanceLightStatusBars = blackIconColor
    }
}

private fun <T : Dialog> T.immerSystemUiBySelf(blackIconColor: Boolean) {
    window?.let { temp ->
        val systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // This assignment replaces every flag already set on the decor view, and the light-icon
        // bits are then added on top of it.
        temp.decorView.systemUiVisibility = systemUiVisibility
        // The same bit values are also applied as window flags
        temp.addFlags(systemUiVisibility)
        temp.navigationBarColor = Color.parseColor("#01000000")
        temp.statusBarColor = Color.parseColor("#01000000")

        //更改状态栏图标以及文字颜色，在window下更改，而不是activity做
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each bit is either set with OR or cleared with AND of its inverse, so the other
            // visibility bits are kept; below O neither light flag is touched.
            temp.decorView.systemUiVisibility = if (blackIconColor) {
                temp.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                temp.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            temp.decorView.systemUiVisibility = if (blackIconColor) {
                temp.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                temp.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
