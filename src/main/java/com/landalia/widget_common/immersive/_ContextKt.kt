/*
 * Resolves the status bar height in pixels. An activity's live window insets come first, then the
 * platform dimen resource, then reflection on the internal dimen class. If every step fails, the
 * result is 0.
 */
@file:JvmName("_ContextKt")

package com.landalia.widget_common.immersive

import android.app.Activity
import android.content.Context

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat.Type.statusBars

/**
 * 暴露状态栏高度
 */
fun <T : Context>T.getStatusBarHeight(): Int {
    if (this is Activity) {
        val heightByActivity = statusBarHeightByActivity(this)
        //显式0 ，使用上下文高度
        return if (heightByActivity == null || heightByActivity == 0) {
            statusBarHeightByContext(this)
        } else {
            heightByActivity
        }
    }
    return statusBarHeightByContext(this)
}

private fun <T : Activity> statusBarHeightByActivity(activity: T): Int? {
    // This is null while the decor view has no root insets yet, for example before it is attached.
    return ViewCompat.getRootWindowInsets(activity.window.decorView)?.getInsets(statusBars())?.top
}

private fun <T : Context> statusBarHeightByContext(context: T): Int {
    try {
        // Looking the resource up by name returns 0 when it is absent, which skips straight to the
        // reflection path.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resId > 0) {
            height = context.resources.getDimensionPixelSize(resId)
        }
        if (height == 0) {
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val `object` = clazz.newInstance()
            val y = clazz.getField("status_bar_height")[`object`].toString().toInt()
            height = context.resources.getDimensionPixelSize(y)
        }
        return height
    } catch (ignore: Exception) {
    }
    return 0
}
