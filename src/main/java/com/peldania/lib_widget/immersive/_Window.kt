/*
 * Shows or hides the status bar and the navigation bar of a window, each on its own, through the
 * compat insets controller of its decor view.
 */
package com.peldania.lib_widget.immersive

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 显示或隐藏状态栏、导航栏
 */
fun Window.optSystemBar(showStatus: Boolean, showNavigator: Boolean) {
    val controller = WindowCompat.getInsetsController(this, decorView)
    // Hidden bars come back for a short time when the user swipes from a screen edge.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (showStatus) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
    if (showNavigator) controller.show(WindowInsetsCompat.Type.navigationBars()) else controller.hide(WindowInsetsCompat.Type.navigationBars())
}
