/*
 * Every callback hands on the animation given at construction instead of the one it received. A
 * null listener turns all three callbacks into no-ops.
 */
package com.peldelia.iotplugin.tools

import android.view.animation.Animation

/**
 * Passes the rotation's events on to the caller's listener, if any.
 */
class RotateAnimListener(
    private val listener: Animation.AnimationListener?,
    private val animation: Animation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        listener?.onAnimationStart(this.animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        listener?.onAnimationEnd(this.animation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        listener?.onAnimationRepeat(this.animation)
    }
}
