/*
 * Makes a dialog's window draw behind transparent status and navigation bars and sets whether the
 * bar icons are dark. The public entry checks the API level. On R and above it uses raw
 * systemUiVisibility and window flags, and below R it uses WindowCompat and the insets controller.
 * Nothing happens if the dialog has no window.
 */
package com.peldania.lib_widget.immersive

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * 沉浸式 Dialog，包括状态栏和导航栏
 */
@JvmOverloads
fun <T : Dialog> T.immerSystemUi(blackIconColor: Boolean = true) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        immerSystemUiBySelf(blackIconColor)
    } else {
        immerSystemUiAndroidX(blackIconColor)
    }
}

/**
 * With no window the whole call does nothing. Both bars always get the same icon brightness.
 */
private fun <T : Dialog> T.immerSystemUiAndroidX(blackIconColor: Boolean) {
    window?.run {
        // 设置为全面屏模式，让布局延伸到系统栏后面
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, decorView).also {
            it.isAppearanceLightNavigationBars = blackIconColor
            it.isAppearanceLightStatusBars = blackIconColor
        }
    }
}

/**
 * Sets layout-stable and hide-navigation layout flags, lets the window extend past screen limits,
 * and gives both bars the same color.
 */
private fun <T : Dialog> T.immerSystemUiBySelf(blackIconColor: Boolean) {
    window?.run {
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.navigationBarColor = Color.parseColor("#01000000")
        window.statusBarColor = Color.parseColor("#01000000")
        // Below O only the layout flags and colors apply, so icon brightness is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 导航栏深色图标
            window.decorView.systemUiVisibility = if (blackIconColor) {
                // OR sets the light-navigation bit and AND with its inverse clears it, so the
                // layout flags set above survive.
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }

            // 状态栏深色图标
            window.decorView.systemUiVisibility = if (blackIconColor) {
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
