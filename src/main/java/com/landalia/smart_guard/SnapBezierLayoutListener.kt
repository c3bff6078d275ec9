/*
 * One-shot layout listener that animates a snapshot from a view to the floating record window.
 * After layout it writes the view's screen position into the caller's location array and runs a
 * Bezier animation on the fragment's animSnap toward the window location. Its callback starts the
 * window's Lottie animation.
 */
package com.landalia.smart_guard

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.fenrano.impl_msg_center.smart_guard.SmartGuardActivity
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding

internal class SnapBezierLayoutListener(
    private val view: View,
    private val location: IntArray,
    private val activity: FragmentActivity,
    private val fragment: KeyBoardFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so that only the first layout pass starts the animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.getLocationOnScreen(location)
        val windowLocation = GwSnapRecordWindow.getWindowLocation()
        // Start from the right edge: a view at x 100 that is 40 px wide starts the curve at x 140.
        location[0] = location[0] + view.width

        // When localClassName matches SmartGuardActivity's name, both the start and end points
        // move left and up by fixed dp amounts.
        if (activity.localClassName == SmartGuardActivity::class.java.name) {
            location[0] = location[0] - DensityUtil.dip2px(AppEnv.APP, 5)
            location[1] = location[1] - DensityUtil.dip2px(AppEnv.APP, 87)
            windowLocation[0] = windowLocation[0] - DensityUtil.dip2px(AppEnv.APP, 5)
            windowLocation[1] = windowLocation[1] - DensityUtil.dip2px(AppEnv.APP, 90)
        }
        val binding = fragment.viewDataBinding as FragmentKeyboardNewBinding
        binding.animSnap.startBezierAnim(
            location[0],
            location[1],
            windowLocation[0],
            windowLocation[1]
        ) { startSnapLottie() }
    }

    companion object {
        private fun startSnapLottie() {
            GwSnapRecordWindow.startLottieAnimation()
        }
    }
}
