// Stand-in for the UltimateBarX library (com.zackratos.ultimatebarx, not served): system bar
// colour, icon tone and status bar padding.
package com.zackratos.ultimatebarx.ultimatebarx

import android.content.res.Resources
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

class BarConfig {
    var color: Int = 0
    var fitWindow: Boolean = true
    var light: Boolean = false
}

fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
    window.statusBarColor = config.color
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = config.light
}

fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) = statusBar(block)

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.navigationBarColor = config.color
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = config.light
}

private fun systemDimen(name: String): Int {
    val res = Resources.getSystem()
    val id = res.getIdentifier(name, "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}

fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

fun getNavigationBarHeight(): Int = systemDimen("navigation_bar_height")

fun View.addStatusBarTopPadding() {
    setPadding(paddingLeft, paddingTop + getStatusBarHeight(), paddingRight, paddingBottom)
}
