/*
 * A ScrollView that draws its top and bottom fading edges at full strength and takes its measured
 * height from the parent's height spec rather than from its content.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class FadingScrollView: ScrollView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // resolveSize returns the spec size for EXACTLY and AT_MOST specs, so an AT_MOST 500 spec
        // yields 500 even for short content; the width keeps the superclass result.
        setMeasuredDimension(measuredWidthAndState, View.resolveSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec))
    }
    /**
     * The strength stays at 1 whatever the scroll position, so when fading edges are enabled they
     * show even at the very top or bottom.
     */
    public override fun getTopFadingEdgeStrength(): Float {
        // 设置顶部渐变的强度
        return 1.0f
    }
    public override fun getBottomFadingEdgeStrength(): Float {
        // 设置底部渐变的强度
        return 1.0f
    }

}
