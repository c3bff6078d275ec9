/*
 * Drives a repeating pulse on a view: two animators scale it between 1x and 1.07x, and each one's
 * end listener starts the other, so the loop runs until the lifecycle is destroyed. delayShowAnim
 * waits 30 seconds before starting the loop. Both entry points register a lifecycle observer that
 * cancels their timer or animators on destroy. The two animators and the pulse counter are shared
 * state, built lazily on the first showTextSizeAnim call.
 */
package com.landalia.compo_impl_confignet.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ConfigViewAnim {
    private var scaleUpAnim: ObjectAnimator? = null
    private var scaleDownAnim: ObjectAnimator? = null
    private var animCount = 0

    fun delayShowAnim(animView:View,lifecycle: Lifecycle){
        val timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(l: Long) {

            }

            override fun onFinish() {
                // Runs on a new ConfigViewAnim instance, so the animators and counter of this
                // object stay unused.
                ConfigViewAnim().showTextSizeAnim(animView,lifecycle)
            }
        }.start()

        lifecycle.addObserver(object :DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                timer.cancel()
            }
        })
    }


    /**
     * 文本放大动画
     */
    fun showTextSizeAnim(animView:View,lifecycle: Lifecycle) {
        if (scaleUpAnim==null){
            scaleUpAnim = ObjectAnimator
                .ofPropertyValuesHolder(
                    animView,
                    PropertyValuesHolder.ofFloat("scaleX", SCALE_NORMAL, SCALE_BIG),
                    PropertyValuesHolder.ofFloat("scaleY", SCALE_NORMAL, SCALE_BIG)
                )
        }
        scaleUpAnim?.apply {
            setDuration(250)
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Counting each scale-up lets the scale-down listener tell odd pulses from
                    // even ones.
                    animCount++
                    scaleDownAnim?.start()
                }
            })
        }

        if (scaleDownAnim==null){
            scaleDownAnim = ObjectAnimator
                .ofPropertyValuesHolder(
                    animView,
                    PropertyValuesHolder.ofFloat("scaleX", SCALE_BIG, SCALE_NORMAL),
                    PropertyValuesHolder.ofFloat("scaleY", SCALE_BIG, SCALE_NORMAL)
                )
        }
        scaleDownAnim?.let {
            it.setDuration(250)
            it.interpolator = LinearInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Trace: after the first pulse animCount is 1, so the next scale-up starts at
                    // once. After the second pulse it is 2, so the view rests 750 ms. This gives
                    // pairs of quick pulses repeating about every 1.75 s (four 250 ms legs plus
                    // the rest).
                    if (animCount % 2 == 0) {
                        scaleUpAnim?.startDelay = 750
                    } else {
                        scaleUpAnim?.startDelay = 0
                    }
                    scaleUpAnim?.start()
                }
            })
        }
        scaleUpAnim?.start()

        lifecycle.addObserver(object :DefaultLifecycleObserver{

            override fun onDestroy(owner: LifecycleOwner) {
                // Listeners are stripped before cancel because Animator.cancel also dispatches
                // onAnimationEnd, which would otherwise restart the other animator.
                scaleUpAnim?.removeAllListeners()
                scaleDownAnim?.removeAllListeners()
                scaleUpAnim?.cancel()
                scaleDownAnim?.cancel()
                scaleDownAnim = null
                scaleUpAnim = null
            }
        })

    }

    companion object {
        private const val TAG = "ConfigViewAnim"
        const val SCALE_NORMAL = 1f
        const val SCALE_BIG = 1.07f
    }
}
