/*
 * Stacks a PluginIoTVideoView and a plain View, each filling a card. The view added second draws
 * over the video, and showViewRect switches its background between a shape drawable and
 * transparent to show or hide a frame.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.peldelia.iotplugin.R

class PluginIoTVideoRootView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "PluginIoTVideoRootView"
    }

    /**
     * Both fields are set in init and never cleared here, so they are non-null after construction.
     */
    var iotVideoView: PluginIoTVideoView? = null
    var rectView: View? = null

    init {
        iotVideoView = PluginIoTVideoView(context)
        addView(iotVideoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        rectView = View(context)
        addView(rectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    }


    fun setRectRadius(radius: Float) {
    }

    fun showViewRect(width: Int, height: Int, isShowViewRect: Boolean) {
        if (isShowViewRect) {
            rectView?.setBackgroundResource(R.drawable.shape_dual_rect)
        } else {
            rectView?.setBackgroundResource(R.color.transparent)
        }
    }


}
