/*
 * A ViewPager that ignores swipe gestures while noScroll is true. It does this by neither
 * intercepting nor consuming touches, so child views still receive them. Page changes made in code
 * go through the unmodified ViewPager.
 */
package com.peldelia.iotplugin.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * True by default. Setting it to false restores normal swiping at runtime.
     */
    var noScroll = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = if (noScroll) false else super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = if (noScroll) false else super.onTouchEvent(event)
}
