/*
 * Dims to 0.6 alpha while pressed or disabled and returns to full alpha on release, cancel or
 * enabling.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image button with the same press and disabled dimming as [DoorbellTextView].
 */
class DoorbellImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val ret = super.onTouchEvent(event)
        // Dimming only follows touches the base view consumed, so a view that ignores touches
        // keeps its alpha.
        if (isEnabled && ret) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> alpha = 0.6f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
            }
        }
        return ret
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.6f
    }

    fun setViewEnabled(enabled: Boolean) {
        // Gives the same result as setEnabled by calling the base method directly.
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.6f
    }
}
