/*
 * One-shot layout listener that animates a snapshot in landscape from a view to the floating
 * record window. It reads the view's top-left on screen into location and shifts it left by 7 dp
 * and up by 9 dp. It then runs the landscape Bezier animation on animSnap toward the window
 * location, and the window's Lottie animation starts from the animation's callback.
 */
package com.landalia.smart_guard

import android.view.View
import android.view.ViewTreeObserver
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding

internal class SnapLandscapeLayoutListener(
    private val view: View,
    private val location: IntArray,
    private val fragment: KeyBoardFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Detached at once so later layout passes don't restart the animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.getLocationOnScreen(location)
        location[0] = location[0] - DensityUtil.dip2px(AppEnv.APP, 7)
        location[1] = location[1] - DensityUtil.dip2px(AppEnv.APP, 9)

        val windowLocation = GwSnapRecordWindow.getWindowLocation()

        val binding = fragment.viewDataBinding as FragmentKeyboardNewBinding
        binding.animSnap.startLandscapeBezierAnim(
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
