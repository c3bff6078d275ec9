/*
 * Click listeners filtered by timing: one runs the block only when two clicks fall within the
 * system double-tap timeout, and the other drops clicks that come too soon after an accepted one.
 */
package com.landalia.widget_common.ktx

import android.view.View
import android.view.ViewConfiguration
import com.raltara.loglibs.RaltaraLogUtils

private const val TAG ="_View"

fun <T : View> T.setOnDoubleClickListener(block: (T) -> Unit) {

    setOnClickListener(object : View.OnClickListener {
        private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
        private var lastClickTime = 0L
        override fun onClick(v: View?) {

            val now = System.currentTimeMillis()

            // Every click moves lastClickTime, so with a 300 ms timeout, clicks at 1000, 1200 and
            // 1400 fire on the second and third.
            if (now - lastClickTime <= doubleTapTimeout) {
                @Suppress("UNCHECKED_CAST")
                block(v as T)
            }
            lastClickTime = now
        }
    })
}


fun <T : View> T.setSingleClickListener(minTime: Long = 500, block: (T) -> Unit) {

    setOnClickListener(object : View.OnClickListener {

        private var lastClickTime = 0L
        private val MIN_TIME = minTime
        override fun onClick(v: View) {

            val now = System.currentTimeMillis()

            RaltaraLogUtils.i(TAG, "now: $now, lastClickTime $lastClickTime")

            // Only accepted clicks reset the window: with 500 ms, clicks at 1000, 1400 and 1600
            // fire at 1000 and 1600.
            if (now - lastClickTime > MIN_TIME) {
                lastClickTime = now
                @Suppress("UNCHECKED_CAST")
                block(v as T)
            }
        }
    })
}
