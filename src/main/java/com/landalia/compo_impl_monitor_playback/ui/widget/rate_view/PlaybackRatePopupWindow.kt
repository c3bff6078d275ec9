/*
 * A popup holding four playback-speed choices that reports taps through rateClickListener and
 * colors the current speed via setRate. Its content is measured once at construction. show uses
 * that size to center the popup horizontally on an anchor view, with the popup's bottom edge on
 * the anchor's bottom edge, then slides the content up from below. dismiss is overridden to slide
 * the content back down by its height before the window actually closes.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.rate_view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_monitor_playback.R_2
import com.landalia.compo_impl_monitor_playback.databinding.WindowPlaybackRateBinding

class PlaybackRatePopupWindow(val context: Context): PopupWindow(context) {

    private lateinit var mBinding: WindowPlaybackRateBinding
    /**
     * Measured in init and used both for placement and as the slide distance; if the first measure
     * gives zero, show reads the size again.
     */
    private var popupHeight: Int = 0
    private var popupWidth: Int = 0
    var rateClickListener:((PlaybackRate)->Unit)? = null

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.window_playback_rate, null,false)
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        // Measuring with UNSPECIFIED lets the content take its wanted size without a parent, so
        // the size is known before the window is first shown.
        mBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupHeight = mBinding.root.measuredHeight
        popupWidth = mBinding.root.measuredWidth
        // Color 0 is fully transparent, so only the inflated layout's own drawing is visible.
        setBackgroundDrawable(ColorDrawable(0))
        initView()
    }

    private fun createVerticalAnimation(start: Float, end: Float): ObjectAnimator{
        // Animates the content view's translationY property, so the content itself moves inside
        // the window; positive values push it down.
        val animation = ObjectAnimator.ofFloat(contentView, "translationY", start, end)
        animation.duration = 150
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    private fun initView() {
        mBinding.tvEightSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_8)
        }
        mBinding.tvFourSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_4)
        }
        mBinding.tvTwoSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_2)
        }
        mBinding.tvOneSpeed.setOnClickListener {
            rateClickListener?.invoke(PlaybackRate.RATE_1)
        }
    }

    // Plays the slide-out animation first; the window is really dismissed when it ends or is cancelled
    override fun dismiss() {
        RaltaraLogUtils.d(TAG,"window dismiss, show hide animation")
        // Moves the content from its resting place down by the popup's height, out through the
        // window's bottom edge; a new animator is built on each call.
        createVerticalAnimation(0f,  popupHeight.toFloat()).apply {
            addListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // super@ calls PopupWindow.dismiss directly; calling dismiss() here would
                    // start another slide instead of closing the window.
                    super@PlaybackRatePopupWindow.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled slide also closes the window, so it is not left open with
                    // half-moved content.
                    super@PlaybackRatePopupWindow.dismiss()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.start()
    }

    fun setRate(rate: Float){
        // All colors are resolved on each call. Unselected buttons get the transparent color
        // resource as their background, which Android turns into a color drawable. When selected,
        // the outer buttons (8x and 1x) use shape drawables and the middle two use black_40.
        val greenColor = context.resources.getColor(com.landalia.res_shared.R_2.color.color_459AF8)
        val whiteColor = context.resources.getColor(com.landalia.res_shared.R_2.color.white_100)
        val transparentColor = context.resources.getColor(com.landalia.res_shared.R_2.color.transparent)
        val backgroundColor = context.resources.getColor(com.landalia.res_shared.R_2.color.black_40)
        mBinding.tvEightSpeed.setTextColor(if(PlaybackRate.RATE_8.rate == rate) greenColor else whiteColor)
        mBinding.tvEightSpeed.setBackgroundResource(if(PlaybackRate.RATE_8.rate == rate) com.landalia.res_shared.R_2.drawable.shape_8_speed else com.landalia.res_shared.R_2.color.transparent)
        mBinding.tvFourSpeed.setTextColor(if(PlaybackRate.RATE_4.rate == rate) greenColor else whiteColor)
        mBinding.tvFourSpeed.setBackgroundResource(if(PlaybackRate.RATE_4.rate == rate) com.landalia.res_shared.R_2.color.black_40 else com.landalia.res_shared.R_2.color.transparent)
        mBinding.tvTwoSpeed.setTextColor(if(PlaybackRate.RATE_2.rate == rate) greenColor else whiteColor)
        mBinding.tvTwoSpeed.setBackgroundResource(if(PlaybackRate.RATE_2.rate == rate) com.landalia.res_shared.R_2.color.black_40 else com.landalia.res_shared.R_2.color.transparent)
        mBinding.tvOneSpeed.setTextColor(if(PlaybackRate.RATE_1.rate == rate) greenColor else whiteColor)
        mBinding.tvOneSpeed.setBackgroundResource(if(PlaybackRate.RATE_1.rate == rate) com.landalia.res_shared.R_2.drawable.shape_1_speed else com.landalia.res_shared.R_2.color.transparent)
    }

    fun show(view: View) {
        // Deferred to the anchor's message queue, so its position and width are read after pending
        // layout work.
        view.post {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            RaltaraLogUtils.d(TAG,"view locationX:${location[1]},popupHeight:${popupHeight}")
            // Falls back to the root's current measured size when the measurement taken at
            // construction gave zero.
            if(popupHeight == 0 || popupWidth == 0) {
                popupHeight = mBinding.root.measuredHeight;
                popupWidth = mBinding.root.measuredWidth;
            }
            // Example: an anchor at x 300, y 500, width 100, height 40, with a popup 60 by 200,
            // gives x = 300 + 50 - 30 = 320 and y = 500 - 200 + 40 = 340, so the popup's bottom
            // sits at 540, the anchor's bottom.
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.width / 2 - popupWidth / 2, location[1] - popupHeight + view.height)
            // Starts the content one popup height below its resting place and slides it up to 0 in
            // 150 ms.
            createVerticalAnimation(popupHeight.toFloat(), 0f).start()
        }
    }

    companion object{
        private const val TAG = "PlaybackRatePopupWindow"
    }
}
