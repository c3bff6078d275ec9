/*
 * Plays a short flying-dot animation inside a ConstraintLayout overlay: a child view from the
 * inflated layout is shown at a start point, moved toward an end point, then hidden, and the
 * caller's callback is run. The Bezier variants move the view by rewriting its start and top
 * margins on every frame of a 0-to-1 ValueAnimator. They paint it with the red oval drawable while
 * it moves, and on finish call GwSnapRecordWindow.startRedDot before the callback. The deprecated
 * variant uses a view TranslateAnimation instead, and the view stays transparent between runs.
 */
package com.landalia.snap_anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.landalia.res_shared.R
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.fenrano.widget_gw_business.databinding.LayoutSnapAnimBinding

class SnapAnimView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Assigned once in init, so it is ready before any start method can run.
     */
    private lateinit var mViewBinding: LayoutSnapAnimBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view.
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.fenrano.widget_gw_business.R.layout.layout_snap_anim, this, false
        )
        addView(mViewBinding.root)
        // Transparent by default; the Bezier runs set the red oval only while the dot travels and
        // reset it afterwards.
        mViewBinding.viewAnim.setBackgroundColor(Color.TRANSPARENT)
    }

    @Deprecated("Use startBezierAnim instead", ReplaceWith("startBezierAnim(startX, startY, endX, endY, animEndCallback)"))
    fun startAnim(startX: Float, startY: Float, endX: Float, endY: Float, animEndCallback: () -> Unit) {
        mViewBinding.viewAnim.visibility = VISIBLE
        // The cast resolves to ConstraintLayout.LayoutParams and throws ClassCastException if
        // viewAnim carries another params type; the margins set the start position in this view's
        // coordinates.
        val layoutParams = mViewBinding.viewAnim.layoutParams as LayoutParams
        layoutParams.marginStart = startX.toInt()
        layoutParams.topMargin = startY.toInt()
        // Offsets are relative to the view's own position, so a start at (100, 500) and an end at
        // (300, 200) move it by (200, -300) over 500 ms.
        val animation = TranslateAnimation(0f, endX - startX, 0f, endY - startY)
        animation.duration = 500L
        mViewBinding.viewAnim.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The view is hidden before the callback, so the callback sees it gone.
                mViewBinding.viewAnim.visibility = GONE
                animEndCallback.invoke()
            }
        })
    }

    /**
     * Converts integer coordinates to floats and delegates to the Float overload.
     */
    fun startBezierAnim(startX: Int, startY: Int, endX: Int, endY: Int, animEndCallback: () -> Unit) =
        startBezierAnim(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), animEndCallback)

    fun startBezierAnim(startX: Float, startY: Float, endX: Float, endY: Float, animEndCallback: () -> Unit) {
        mViewBinding.viewAnim.visibility = VISIBLE
        val controlX = (startX + endX) / 2 //控制点x = 开始点x的值 加 结束点x的值 再除以2
        // The control point is midway horizontally and 400 above the start, so the path arcs
        // upward before coming down to the end.
        val controlY = startY - 400
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 600
        animator.addUpdateListener {
            // Quadratic Bezier curve through the control point
            val fraction = it.animatedValue as Float
            // These are the quadratic Bezier weights and always sum to 1. Example: start (100,
            // 500) and end (300, 200) give control (200, 100); at fraction 0.5 the weights are
            // 0.25, 0.5, 0.25, so x = 25 + 100 + 75 = 200 and y = 125 + 50 + 50 = 225.
            val fraction1 = 1 - fraction
            val fun1 = fraction1 * fraction1
            val fun2 = 2 * fraction * fraction1
            val fun3 = fraction * fraction

            val layoutParams = mViewBinding.viewAnim.layoutParams as LayoutParams
            layoutParams.marginStart = (fun1 * startX + fun2 * controlX + fun3 * endX).toInt()
            layoutParams.topMargin = (fun1 * startY + fun2 * controlY + fun3 * endY).toInt()
            // Reassigning the params makes the new margins take effect and requests a layout pass
            // on each frame; toInt truncates the fractional part.
            mViewBinding.viewAnim.layoutParams = layoutParams
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mViewBinding.viewAnim.setBackgroundResource(R.drawable.shape_oval_red)
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                mViewBinding.viewAnim.visibility = GONE
                // Order matters: the view is hidden, the record window's size label is made
                // visible, the callback runs, and only then is the background cleared back to
                // transparent.
                GwSnapRecordWindow.startRedDot()
                animEndCallback.invoke()
                mViewBinding.viewAnim.setBackgroundColor(Color.TRANSPARENT)
            }
        })
        animator.start()
    }

    fun startLandscapeBezierAnim(startX: Int, startY: Int, endX: Int, endY: Int, animEndCallback: () -> Unit) =
        startLandscapeBezierAnim(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), animEndCallback)

    /**
     * Same curve and end handling as startBezierAnim, but with a shallower arc.
     */
    fun startLandscapeBezierAnim(startX: Float, startY: Float, endX: Float, endY: Float, animEndCallback: () -> Unit) {
        mViewBinding.viewAnim.visibility = VISIBLE
        val controlX = (startX + endX) / 2 //控制点x = 开始点x的值 加 结束点x的值 再除以2
        // The control point is only 100 above the start, so for start (100, 500) and end (300,
        // 200) the midpoint y is 125 + 200 + 50 = 375 instead of 225.
        val controlY = startY - 100
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 600
        animator.addUpdateListener {
            // Quadratic Bezier curve through the control point
            val fraction = it.animatedValue as Float
            val fraction1 = 1 - fraction
            val fun1 = fraction1 * fraction1
            val fun2 = 2 * fraction * fraction1
            val fun3 = fraction * fraction

            val layoutParams = mViewBinding.viewAnim.layoutParams as LayoutParams
            layoutParams.marginStart = (fun1 * startX + fun2 * controlX + fun3 * endX).toInt()
            layoutParams.topMargin = (fun1 * startY + fun2 * controlY + fun3 * endY).toInt()
            mViewBinding.viewAnim.layoutParams = layoutParams
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mViewBinding.viewAnim.setBackgroundResource(R.drawable.shape_oval_red)
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                mViewBinding.viewAnim.visibility = GONE
                // As in startBezierAnim, the size label is revealed before the callback runs.
                GwSnapRecordWindow.startRedDot()
                animEndCallback.invoke()
                mViewBinding.viewAnim.setBackgroundColor(Color.TRANSPARENT)
            }
        })
        animator.start()
    }

}
