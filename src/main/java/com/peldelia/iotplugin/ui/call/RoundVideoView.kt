/*
 * Wraps PluginIoTVideoView in a FrameLayout so the call screen can clip it with an outline and
 * read or set its zoom through this view.
 */
package com.peldelia.iotplugin.ui.call

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.gw.player.render.GwVideoView
import com.peldelia.iotplugin.ui.widget.newwidget.PluginIoTVideoView

/**
 * Call screen video frame: a full-size video view whose corners are cut to radius once turnRound
 * is called. scale goes to the video view.
 */
class RoundVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Added once in init as the only child, filling this frame.
     */
    private val videoView = PluginIoTVideoView(context)

    /**
     * Read each time the outline is computed. clipToOutline, however, is decided from its value
     * when turnRound runs, so turnRound must be called again after radius changes from 0.
     */
    var radius: Int = 0

    var scale: Float
        get() = videoView.currentScale()
        set(value) = videoView.setScale(value)

    val currentScale: Float
        get() = videoView.currentScale()

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Gives callers the underlying player view for binding a stream.
     */
    fun ioTVideoView(): GwVideoView = videoView.ioTVideoView()

    fun turnRound() {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        // With radius 0 no clipping happens. For example, radius 16 on a 320 by 180 view rounds
        // each corner by 16 pixels.
        clipToOutline = radius > 0
        invalidateOutline()
    }
}
