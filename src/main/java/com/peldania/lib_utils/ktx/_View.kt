/*
 * View helpers for screen position, visibility, enabling buttons, and a click listener ignoring
 * clicks too soon after the last accepted one.
 */
package com.peldania.lib_utils.ktx

import android.view.View
import android.widget.Button
import com.raltara.loglibs.RaltaraLogUtils

private const val TAG = "ViewExtensions"

val View.viewScreenLocation: Pair<Int, Int>
    get() {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        // The pair is (x, y) in screen pixels.
        return location.first() to location.last()
    }

fun View.visible(show: Boolean) {
    // Hiding uses GONE, so the view gives up its layout space; invisible keeps it.
    this.visibility = if (show) View.VISIBLE else View.GONE
}

fun View.invisible(invisible: Boolean) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * 在 minTime 毫秒内只响应一次点击
 */
fun <T : View> T.setSingleClickListener(
        minTime: Long = 500,
        block: (T) -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        private val MIN_TIME: Long = minTime
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            RaltaraLogUtils.i(TAG, "now: $currentTimeMillis, lastClickTime $lastClickTime")
            // With the default 500, clicks at t, t+400 and t+600 run, skip, run: skipped clicks
            // don't move lastClickTime, which is held per listener.
            if (currentTimeMillis - lastClickTime > MIN_TIME) {
                lastClickTime = currentTimeMillis
                @Suppress("UNCHECKED_CAST")
                block(v as T)
            }
        }
    })
}

fun Button.enable(enable: Boolean) {
    isEnabled = enable
}
