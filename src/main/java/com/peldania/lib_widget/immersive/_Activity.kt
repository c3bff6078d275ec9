/*
 * Makes activities and dialogs draw under transparent status and navigation bars and sets whether
 * the bar icons are dark. An activity goes through the UltimateBarX helper, which sets a view tag
 * on the first child of the content frame before styling both bars and clears two other tags
 * after. The AndroidX variant does the same styling with edge-to-edge and an insets controller.
 * optSystemBar hands its two flags on to the Window extension of the same name.
 */
package com.peldania.lib_widget.immersive

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.R_2
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

/**
 * Lets content draw behind both bars with transparent scrims in light and dark mode, then sets
 * icon brightness from blackIconColor.
 */
private fun FragmentActivity.immerByAndroidX(blackIconColor: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.apply {
        this@immerByAndroidX.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            )
        )
        // Runs after enableEdgeToEdge, so these explicit icon settings are the ones that stay in
        // effect.
        WindowInsetsControllerCompat(window, decorView).also {
            it.isAppearanceLightStatusBars = blackIconColor
            it.isAppearanceLightNavigationBars = blackIconColor
        }
    }
}

private fun FragmentActivity.immerByUltimateBarX(blackIconColor: Boolean) {
    // 获取根布局容器，通常在 Activity 中是 android.R.id.content
    val rootLayout = findViewById<FrameLayout>(android.R.id.content)
    // 查找实际的内容布局视图
    val contentView = rootLayout.children.toList().firstOrNull()
    // This tag is set before statusBar and navigationBar run, and the two tags below are cleared
    // only after both have run.
    contentView?.setTag(R_2.id.kbl_keyboard_listener, true)
    statusBar {
        color = Color.TRANSPARENT
        fitWindow = false
        light = blackIconColor
    }
    navigationBar {
        color = Color.TRANSPARENT
        fitWindow = false
        light = blackIconColor
    }
    contentView?.setTag(R_2.id.kbl_open_keyboard, null)
    contentView?.setTag(R_2.id.kbl_close_keyboard, null)
}


/**
 * The default is true, so callers get dark icons unless they pass false, and Java callers can omit
 * the argument.
 */
@JvmOverloads
fun FragmentActivity.immerSystemUi(blackIconColor: Boolean = true) {
    immerByUltimateBarX(blackIconColor)
}

fun Activity.optSystemBar(showStatus: Boolean, showNavigator: Boolean) {
    window.optSystemBar(showStatus, showNavigator)
}
