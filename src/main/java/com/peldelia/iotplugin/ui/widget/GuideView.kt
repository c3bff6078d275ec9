/*
 * A hidden overlay layout that callers fill with tappable areas, each drawn from a background
 * resource and placed by pixel offsets from the top-start corner. It starts GONE, so callers must
 * set it visible themselves. Because the layout is itself clickable, it takes touches that miss
 * every added area instead of passing them to views underneath.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils

class GuideView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet ?= null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object{
        private const val TAG = "GuideView"
    }

    init {
        visibility = View.GONE
        isFocusable = true
        isClickable = true
    }

    /**
     * startX and startY are pixel margins from the parent's start and top edges, and width and
     * height are in pixels. Areas are only ever added, so repeated calls stack more children.
     */
    fun addClickArea (backgroundRes: Int, startX: Int, startY: Int, width: Int, height: Int, clickListener: View.OnClickListener) {
        RaltaraLogUtils.i(TAG, "addClickArea startX:$startX startY:$startY width:$width height:$height")
        val imgView = View(context)
        imgView.setBackgroundResource(backgroundRes)
        imgView.setOnClickListener(clickListener)
        val layoutParams = LayoutParams(width, height)
        // Pinning both edges to the parent makes the margins behave as absolute coordinates inside
        // the overlay.
        layoutParams.startToStart = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.marginStart = startX
        layoutParams.topMargin = startY
        addView(imgView, layoutParams)
    }
}
