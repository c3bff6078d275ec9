package com.peldelia.iotplugin.ui.widget

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

/**
 * Animates a scale value from one level to another and tells the caller when it is done.
 */
object ScaleHelper {
    private const val DURATION = 250L

    fun interface ScaleResultListener {
        fun complete()
    }

    fun animate(from: Float, to: Float, update: (Float) -> Unit, listener: ScaleResultListener?) {
        if (from == to) {
            update(to)
            listener?.complete()
            return
        }
        ValueAnimator.ofFloat(from, to).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { update(it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    listener?.complete()
                }
            })
            start()
        }
    }
}
