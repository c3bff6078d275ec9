/*
 * Animation listener that, when a hide-controls animation ends, sets the landscape bottom control
 * view and the fragment's landscape title bar to GONE. The start and repeat callbacks do nothing.
 */
package com.landalia.impl_monitor.ui.fragment

import android.view.View
import android.view.animation.Animation

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.ui.widget.MonitorBottomControlView

class MonitorFragmentHideControlAnimationListener: Animation.AnimationListener {

    private val landBottomControlView: MonitorBottomControlView
    private val fragment: MonitorFragment
    constructor(
        landBottomControlView: MonitorBottomControlView,
        fragment: MonitorFragment
    ) {
        this.landBottomControlView = landBottomControlView
        this.fragment = fragment
    }
    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * The views are hidden only at the end, so the animation plays out fully before they
     * disappear; it reaches into the fragment's view binding directly.
     */
    override fun onAnimationEnd(animation: Animation?) {
        RaltaraLogUtils.i(
            "MonitorFragment",
            "onHideControl(), LANDSCAPE, the animation to gone the mFunctionControlView is on end"
        )
        landBottomControlView.visibility = View.GONE
        fragment.mViewBinding.viewLandMonitorTitle.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
