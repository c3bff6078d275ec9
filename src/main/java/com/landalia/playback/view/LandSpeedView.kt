/*
 * Shows a row of four playback speed options (1, 2, 4, 8) that report a tap through a
 * SpeedCallback and slide in and out along X. setSpeed records the chosen speed and highlights the
 * matching option, leaving the others white on transparent. Touch listeners paint a pressed
 * background while a finger is down, and restoreOnCancel repaints from the recorded speed when a
 * gesture is cancelled or released outside. show makes the view visible before its slide-in
 * starts, and hide's listener sets GONE only after the slide-out ends.
 */
package com.landalia.playback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.ViewLandSpeedBinding

class LandSpeedView : ConstraintLayout {
    /**
     * Inflated in the constructor before anything reads it, so it is always set once construction
     * finishes.
     */
    private var dataBinding: ViewLandSpeedBinding

    /**
     * Both animations are built once in the constructor and reused by every hide and show call.
     */
    private var hideAnim: Animation? = null
    private var showAnim: Animation? = null

    private var onSpeedCallBack: SpeedCallback? = null
    /**
     * Last value passed to setSpeed. It stays null until then, and while it is null a cancelled
     * touch leaves the pressed background in place.
     */
    private var currentSpeed: Int? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this ConstraintLayout.
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_land_speed,
            this,
            false
        )
        addView(dataBinding.root)

        // Hide moves from the resting place by one of its own widths along X, and show moves back.
        hideAnim = createVerticalAnimation(0f, 1f)
        showAnim = createVerticalAnimation(1f, 0f)
        // Only the hide animation gets a listener: the view goes GONE after it finishes, so it
        // stays drawn during the slide-out.
        hideAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                this@LandSpeedView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        addClick()
    }

    private fun addClick() {
        // Runs on every touch event, and returning false lets the view's own click handling still
        // fire. Until the gesture is cancelled, each down and move event reapplies the pressed
        // background.
        dataBinding.tvOneSpeed.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (!restoreOnCancel(v!!, event!!)) dataBinding.tvOneSpeed.setBackgroundResource(R_2.drawable.shape_1_speed)
            false
        }

        dataBinding.tvTwoSpeed.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (!restoreOnCancel(v!!, event!!)) dataBinding.tvTwoSpeed.setBackgroundColor(context.resources.getColor(R_2.color.black_40))
            false
        }
        dataBinding.tvFourSpeed.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (!restoreOnCancel(v!!, event!!)) dataBinding.tvFourSpeed.setBackgroundColor(context.resources.getColor(R_2.color.black_40))
            false
        }
        dataBinding.tvEightSpeed.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (!restoreOnCancel(v!!, event!!)) dataBinding.tvEightSpeed.setBackgroundResource(R_2.drawable.shape_8_speed)
            false
        }

        // Clicks only report the speed. The highlight changes only when setSpeed is called.
        dataBinding.tvOneSpeed.setOnClickListener { v: View? ->
            onSpeedCallBack?.onSpeed(1)
        }
        dataBinding.tvTwoSpeed.setOnClickListener { v: View? ->
            onSpeedCallBack?.onSpeed(2)
        }
        dataBinding.tvFourSpeed.setOnClickListener { v: View? ->
            onSpeedCallBack?.onSpeed(4)
        }
        dataBinding.tvEightSpeed.setOnClickListener { v: View? ->
            onSpeedCallBack?.onSpeed(8)
        }
    }


    /**
     * Returns true for ACTION_CANCEL, or for ACTION_UP outside the view's bounds widened by the
     * touch slop on every side. With a slop of 8 and a width of 100, an up at x 107 counts as
     * inside and an up at x 108 as outside. On true it repaints every option from currentSpeed,
     * which undoes the pressed background.
     */
    private fun restoreOnCancel(v: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(context).scaledTouchSlop
        val outside = event.x < -slop || event.y < -slop || event.x >= v.width + slop || event.y >= v.height + slop
        val cancelled = event.actionMasked == MotionEvent.ACTION_CANCEL ||
            (event.actionMasked == MotionEvent.ACTION_UP && outside)
        if (cancelled) currentSpeed?.let { setSpeed(it) }
        return cancelled
    }

    /**
     * Offsets are fractions of the view's own width along X, and Y stays at 0. The animation lasts
     * 150 ms and slows toward its end.
     */
    private fun createVerticalAnimation(fromX: Float, toX: Float): Animation {
        val verticalAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromX,
            Animation.RELATIVE_TO_SELF, toX,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        verticalAnimation.duration = 150
        verticalAnimation.interpolator = DecelerateInterpolator()
        return verticalAnimation
    }

    fun addSpeedCallback(onSpeedCallBack: SpeedCallback) {
        this.onSpeedCallBack = onSpeedCallBack
    }

    /**
     * Finishes with visibility GONE through the listener set in the constructor.
     */
    fun hide() {
        startAnimation(hideAnim)
    }

    /**
     * An option that matches speed gets the highlight text colour and the black_40 background; the
     * others get -0x1 (opaque white) text and a 0 (transparent) background. A value other than 1,
     * 2, 4 or 8 is still stored and leaves every option unhighlighted.
     */
    fun setSpeed(speed: Int) {
        currentSpeed = speed
        dataBinding.tvEightSpeed.setTextColor(
            if (8 == speed) context.resources.getColor(R_2.color.color_459AF8) else -0x1
        )
        dataBinding.tvEightSpeed.setBackgroundColor(if (8 == speed) context.resources.getColor(R_2.color.black_40) else 0)
        dataBinding.tvFourSpeed.setTextColor(
            if (4 == speed) context.resources.getColor(R_2.color.color_459AF8) else -0x1
        )
        dataBinding.tvFourSpeed.setBackgroundColor(if (4 == speed) context.resources.getColor(R_2.color.black_40) else 0)
        dataBinding.tvTwoSpeed.setTextColor(
            if (2 == speed) context.resources.getColor(R_2.color.color_459AF8) else -0x1
        )
        dataBinding.tvTwoSpeed.setBackgroundColor(if (2 == speed) context.resources.getColor(R_2.color.black_40) else 0)
        dataBinding.tvOneSpeed.setTextColor(
            if (1 == speed) context.resources.getColor(R_2.color.color_459AF8) else -0x1
        )
        dataBinding.tvOneSpeed.setBackgroundColor(if (1 == speed) context.resources.getColor(R_2.color.black_40) else 0)
    }

    fun show() {
        // Set before the animation starts, because a GONE view, such as one left by hide, is not
        // drawn.
        visibility = View.VISIBLE
        startAnimation(showAnim)
    }

    interface SpeedCallback {
        fun onSpeed(speed: Int)
    }
}
