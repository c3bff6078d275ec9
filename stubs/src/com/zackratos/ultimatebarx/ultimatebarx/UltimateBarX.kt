/*
 * Stands in for UltimateBarX (com.zackratos.ultimatebarx), which no registry here serves: the
 * status and navigation bar calls the app makes, done with the platform's window insets APIs.
 */
package com.zackratos.ultimatebarx.ultimatebarx

import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

class BarConfig {
    var color: Int = 0
    var fitWindow: Boolean = false
    var light: Boolean = false
}

private fun FragmentActivity.applyBar(status: Boolean, block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    @Suppress("DEPRECATION")
    if (status) {
        window.statusBarColor = config.color
        controller.isAppearanceLightStatusBars = config.light
    } else {
        window.navigationBarColor = config.color
        controller.isAppearanceLightNavigationBars = config.light
    }
}

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) = applyBar(true, block)

fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) = applyBar(true, block)

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) = applyBar(false, block)

fun View.addStatusBarTopPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

@Deprecated("reads the system dimension, not the insets")
fun getNavigationBarHeight(): Int {
    val resources = Resources.getSystem()
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
