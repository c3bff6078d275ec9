/*
 * FrameLayout that stacks a full-size PluginIoTVideoView with a plain full-size View on top of it.
 * showViewRect switches that overlay's background between the shape_dual_rect drawable and
 * transparent, which shows or hides a frame over the video without touching the video view.
 */
package com.peldelia.iotplugin.ui.widget.player

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView

class GwPlayerVideoView : FrameLayout {
    private var rectLinPaint: Paint? = null
    private var rectF = RectF()

    var gwVideoView: PluginIoTVideoView? = null

    var rectView:View? = null
    private var isShowViewRect = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // White, anti-aliased stroke paint, 5 px wide.
        rectLinPaint = Paint()
        rectLinPaint?.apply {
            isAntiAlias = true
            isDither = true
            color = ContextCompat.getColor(context, android.R.color.white)
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }
        gwVideoView = PluginIoTVideoView(context)
        // -1 is MATCH_PARENT for both width and height. The overlay is added next, so it draws
        // above the video.
        addView(gwVideoView, -1, -1)
        // ViewGroups skip onDraw by default, and this call turns drawing back on for this
        // container.
        setWillNotDraw(false)
        rectView = View(context)
        addView(rectView, -1,-1)
    }

    /**
     * Only the flag decides the overlay background, and it is also kept in isShowViewRect.
     */
    fun showViewRect(width: Int, height: Int, isShowViewRect: Boolean) {
        this.isShowViewRect = isShowViewRect
        if (isShowViewRect){
            rectView?.apply {
                setBackgroundResource(R.drawable.shape_dual_rect)
            }
        } else {
            rectView?.apply {
                setBackgroundResource(R.color.transparent)
            }
        }
    }
}
