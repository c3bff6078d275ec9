/*
 * A panel of four playback-speed buttons that reports taps through rateClickListener and
 * highlights whichever speed setRate last received. setRate stores that value in currentRate, and
 * the touch listeners set up in addClick use it to put the highlight back when a press is
 * cancelled or released outside a button. show and hide slide the whole panel sideways by its own
 * width over 150 ms, and hide sets the panel GONE once its animation ends.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.rate_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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

import com.landalia.compo_impl_monitor_playback.databinding.ViewPlaybackLandRateBinding
import com.landalia.res_shared.R as R_2

class PlaybackLandRateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attributeSet, defStyleAttr){
    private lateinit var dataBinding: ViewPlaybackLandRateBinding
    /**
     * Receives the tapped speed and is ignored while null; a tap does not call setRate here, so
     * the text colors only change when setRate is called.
     */
    var rateClickListener:((PlaybackRate)->Unit)? = null
    private var hideAnim: Animation? = null
    private var showAnim: Animation? = null
    /**
     * Last value given to setRate; while it is null, a cancelled press has nothing to restore and
     * leaves its pressed background in place.
     */
    private var currentRate: Float? = null

    init {
        // Inflated with attachToParent false and then added explicitly, so the layout's root
        // becomes a child of this ConstraintLayout.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), com.landalia.compo_impl_monitor_playback.R_2.layout.view_playback_land_rate, this, false)
        addView(dataBinding.root)
        // hide moves from 0 to 1 of the view's own width (with width 200, from 0 to 200 px to the
        // right), and show runs the reverse.
        hideAnim = createVerticalAnimation(0.0f, 1.0f)
        showAnim = createVerticalAnimation(1.0f, 0.0f)
        hideAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Setting GONE only after the slide keeps the view drawn while it moves; show sets
                // VISIBLE again before starting its own animation.
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        addClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addClick() {
        // Each touch listener paints the pressed background on every event that is not a cancel,
        // including down, move and an in-bounds release. It returns false so the view's own click
        // handling still runs and fires the matching click listener below.
        dataBinding.tvOneSpeed.setOnTouchListener { v, event ->
            if (!restoreOnCancel(v, event)) dataBinding.tvOneSpeed.setBackgroundResource(R_2.drawable.shape_1_speed)
            false
        }
        dataBinding.tvTwoSpeed.setOnTouchListener { v, event ->
            if (!restoreOnCancel(v, event)) dataBinding.tvTwoSpeed.setBackgroundColor(context.resources.getColor(R_2.color.black_40))
            false
        }
        dataBinding.tvFourSpeed.setOnTouchListener { v, event ->
            if (!restoreOnCancel(v, event)) dataBinding.tvFourSpeed.setBackgroundColor(context.resources.getColor(R_2.color.black_40))
            false
        }
        dataBinding.tvEightSpeed.setOnTouchListener { v, event ->
            if (!restoreOnCancel(v, event)) dataBinding.tvEightSpeed.setBackgroundResource(R_2.drawable.shape_8_speed)
            false
        }
        dataBinding.tvOneSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_1)
        }
        dataBinding.tvTwoSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_2)
        }
        dataBinding.tvFourSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_4)
        }
        dataBinding.tvEightSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_8)
        }
    }

    private fun restoreOnCancel(v: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(context).scaledTouchSlop
        // Bounds are widened by the touch slop on every side: with width 100 and slop 8, a release
        // at x = 107 counts as inside and x = 108 as outside.
        val outside = event.x < -slop || event.y < -slop || event.x >= v.width + slop || event.y >= v.height + slop
        val cancelled = event.actionMasked == MotionEvent.ACTION_CANCEL ||
            (event.actionMasked == MotionEvent.ACTION_UP && outside)
        // Reapplying the stored rate rewrites all four backgrounds, removing the pressed look from
        // the released button.
        if (cancelled) currentRate?.let { setRate(it) }
        return cancelled
    }

    private fun createVerticalAnimation(start: Float, end: Float): Animation{
        // Only the X values vary, as fractions of this view's width; both Y values are 0, so the
        // motion is horizontal.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 150
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    fun hide(){
        // The view stays VISIBLE during the slide until the listener set in init makes it GONE.
        startAnimation(hideAnim)
    }

    fun show(){
        visibility = View.VISIBLE
        startAnimation(showAnim)
    }

    /**
     * Uses exact float comparison, so a rate matching none of the four enum values leaves every
     * button white on a transparent background. Backgrounds are set as plain colors here, which
     * replaces the shape drawables applied while pressing.
     */
    fun setRate(rate: Float){
        currentRate = rate
        dataBinding.tvEightSpeed.setTextColor(if(PlaybackRate.RATE_8.rate == rate) context.resources.getColor(R_2.color.color_459AF8) else Color.WHITE)
        dataBinding.tvEightSpeed.setBackgroundColor(if(PlaybackRate.RATE_8.rate == rate) context.resources.getColor(R_2.color.black_40) else Color.TRANSPARENT)
        dataBinding.tvFourSpeed.setTextColor(if(PlaybackRate.RATE_4.rate == rate) context.resources.getColor(R_2.color.color_459AF8) else Color.WHITE)
        dataBinding.tvFourSpeed.setBackgroundColor(if(PlaybackRate.RATE_4.rate == rate) context.resources.getColor(R_2.color.black_40) else Color.TRANSPARENT)
        dataBinding.tvTwoSpeed.setTextColor(if(PlaybackRate.RATE_2.rate == rate) context.resources.getColor(R_2.color.color_459AF8) else Color.WHITE)
        dataBinding.tvTwoSpeed.setBackgroundColor(if(PlaybackRate.RATE_2.rate == rate) context.resources.getColor(R_2.color.black_40) else Color.TRANSPARENT)
        dataBinding.tvOneSpeed.setTextColor(if(PlaybackRate.RATE_1.rate == rate) context.resources.getColor(R_2.color.color_459AF8) else Color.WHITE)
        dataBinding.tvOneSpeed.setBackgroundColor(if(PlaybackRate.RATE_1.rate == rate) context.resources.getColor(R_2.color.black_40) else Color.TRANSPARENT)
    }
}
