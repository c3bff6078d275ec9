/*
 * Draws a small horizontal badge holding an icon and a text. Callers set state and then call
 * startLoading to apply it. Each call first stops whatever frame or blink animation the icon was
 * running. It then sets up the look for the chosen state: an animated icon with text on a dark
 * corner background, hidden children, or a blinking icon with no text.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.landalia.impl_monitor.R as R_2

/**
 * The recording/card state badge over the live picture. state 2: recording (frame animation and
 * text), 1: hidden, 0: no card (the icon blinks). startLoading applies the current state.
 */
class VideoStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Only read by startLoading. Changing it has no visible effect until that method is called. A
     * value other than 0, 1 or 2 just stops the running animations and changes nothing else.
     */
    var state: Int = 0
    private val imageView = ImageView(context)
    private val textView = TextView(context)
    private var alphaAnimation: AlphaAnimation? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(imageView)
        addView(textView)
    }

    fun startLoading() {
        (imageView.background as? AnimationDrawable)?.stop()
        // The previous state's animations are cleared before switching. Otherwise a blink from
        // state 0 could keep running over the recording look, or the other way round.
        alphaAnimation?.cancel()
        imageView.clearAnimation()
        when (state) {
            2 -> {
                setBackgroundResource(R_2.drawable.bg_corners_black30)
                imageView.setBackgroundResource(R_2.drawable.rec_anim)
                imageView.visibility = VISIBLE
                textView.visibility = VISIBLE
                (imageView.background as? AnimationDrawable)?.start()
            }
            // Hides only the children. The container's background stays as the last state left it.
            1 -> {
                imageView.visibility = GONE
                textView.visibility = GONE
            }
            0 -> {
                // A transparent background, so the corner background set by state 2 does not stay
                // behind the no-card icon.
                setBackgroundColor(0)
                imageView.setBackgroundResource(R_2.drawable.no_tf)
                textView.visibility = GONE
                imageView.visibility = VISIBLE
                // Fades from full to 10% opacity in 750 ms and back again. Because the repeat mode
                // is REVERSE, the icon completes one blink every 1.5 s until the next startLoading
                // cancels it.
                alphaAnimation = AlphaAnimation(1.0f, 0.1f).apply {
                    duration = 750L
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                }
                imageView.startAnimation(alphaAnimation)
            }
        }
    }
}
