/*
 * Waits three seconds, then fades the bottom toast text out linearly over 300 ms and hides it once
 * the fade ends.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

private suspend fun hideToastBottomAfterDelay(fragment: VerticalFullScreenFragment) {
    delay(3.toDuration(DurationUnit.SECONDS))
    fragment.mViewBinding.tvToastBottom.clearAnimation()
    fragment.mViewBinding.tvToastBottom.animate().apply {
        alpha(0f)
        interpolator = LinearInterpolator()
        duration = 300
        // Setting GONE only at the end keeps the view laid out during the fade.
        withEndAction {
            fragment.mViewBinding.tvToastBottom.visibility = View.GONE
        }
    }.start()
}
