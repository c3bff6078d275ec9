/*
 * Shows one data-binding root view centered over an optional background resource. Callers set the
 * child with builderChildView and the background with builderFrameRes, then call builder().
 * builder() clears all children, reapplies the background and adds the binding root, and a
 * frameRes of -1 means a transparent background.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.peldelia.iotplugin.R as ResourceIds
/**
 * Frame that shows a data-binding child view centered over a background resource.
 */
class FrameImageLayout<T : ViewDataBinding> constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var childView: T? = null
    private var frameRes = -1
    /**
     * With the 4dp margin and the 50dp image size, the child ends up 46dp square.
     */
    private var margin = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_4)
    private var imgWidth = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_50)
    private var imgHeight = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_50)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun builder() {
        // Clearing first keeps repeated builder() calls from stacking children.
        removeAllViews()
        if (frameRes==-1){
            setBackgroundResource(android.R.color.transparent)
        }else{
            setBackgroundResource(frameRes)
        }

        val layoutParams = LayoutParams(imgWidth - margin, imgHeight - margin)
        layoutParams.gravity = Gravity.CENTER
        addView(childView?.root, layoutParams)
    }

    fun builderChildView(childView: T) = apply { this.childView = childView }

    /**
     * Applies the background at once, so builder() only repeats it.
     */
    fun builderFrameRes(frameRes: Int) = apply {
        this.frameRes = frameRes
        if (frameRes == -1) {
            setBackgroundResource(android.R.color.transparent)
        } else {
            setBackgroundResource(frameRes)
        }
    }
}
