@file:JvmName("_WindowKt")

package com.landalia.widget_common.immersive

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Shows or hides the status bar and the navigation bar; hidden bars come back for a while on a
 * swipe from the edge.
 */
fun Window.optSystemBar(showStatus: Boolean, showNavigator: Boolean) {
    val controller = WindowInsetsControllerCompat(this, decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (showStatus) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
    if (showNavigator) {
        controller.show(WindowInsetsCompat.Type.navigationBars())
    } else {
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
