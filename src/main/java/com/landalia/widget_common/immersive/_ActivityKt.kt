/*
 * Extension helpers that let an activity draw under transparent system bars, pick light or dark
 * bar icons, and expose the navigation bar height as a Flow. immerSystemUi uses the UltimateBarX
 * status and navigation bar builders. A private variant does the same through AndroidX
 * enableEdgeToEdge and an insets controller.
 */
@file:JvmName("_ActivityKt")

package com.landalia.widget_common.immersive

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.navigationBars
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity

import com.zackratos.ultimatebarx.ultimatebarx.R_2
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 暴露导航栏高度
 */
fun Activity.getNavigationBarHeight(): Flow<Int> = callbackFlow {
    val content = findViewById<FrameLayout>(android.R.id.content)
    val rootWindowInsets = ViewCompat.getRootWindowInsets(content)
    // If insets are already attached, the current height is emitted once and the flow closes.
    // Otherwise a listener emits on every later insets dispatch.
    if (null != rootWindowInsets) {
        // Ignoring visibility gives the bar height even while the navigation bar is hidden.
        val navigationBarHeight = rootWindowInsets.getInsetsIgnoringVisibility(navigationBars()).bottom
        trySend(navigationBarHeight)
        close()
        return@callbackFlow
    }
    ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
        val navigationBarHeight = insets.getInsetsIgnoringVisibility(navigationBars()).bottom
        trySend(navigationBarHeight)
        // Returning CONSUMED stops these insets from reaching the content frame's children.
        WindowInsetsCompat.CONSUMED
    }
    // The flow stays open for the listener until the collector cancels.
    awaitClose {
        cancel()
    }
}

private fun FragmentActivity.immerByAndroidX(blackIconColor: Boolean) {
    // Setting this to false lets content lay out behind the status and navigation bars.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    )
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    // A value of true selects light bar appearance, which means dark icons.
    insetsController.isAppearanceLightStatusBars = blackIconColor
    insetsController.isAppearanceLightNavigationBars = blackIconColor
}


private fun FragmentActivity.immerByUltimateBarX(blackIconColor: Boolean) {
    val content = findViewById<FrameLayout>(android.R.id.content)
    val adjustView = content.children.toList().firstOrNull()
    // The content frame's first child is tagged before the bar builders run, and two other tags
    // are cleared after them.
    adjustView?.setTag(R_2.id.kbl_keyboard_listener, true)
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
    adjustView?.setTag(R_2.id.kbl_open_keyboard, null)
    adjustView?.setTag(R_2.id.kbl_close_keyboard, null)
}

@JvmOverloads
fun FragmentActivity.immerSystemUi(blackIconColor: Boolean = true) {
    // Both bars are always made transparent, and icons are dark by default.
    immerByUltimateBarX(blackIconColor)
}

fun Activity.optSystemBar(showStatus: Boolean, showNavigator: Boolean) {
    // Delegates to the Window-level optSystemBar with the same flags.
    window.optSystemBar(showStatus, showNavigator)
}

/**
 * 设置系统图标颜色
 * @param black: true  黑色
 */
fun FragmentActivity.systemIconColor(black: Boolean) {
    // Passing true asks for light bar appearance, so both bars show dark icons.
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    insetsController.isAppearanceLightStatusBars = black
    insetsController.isAppearanceLightNavigationBars = black
}
