/*
 * Root container of a floating window. It forwards every touch to a listener and consumes touches
 * while the config allows dragging. It reports its first layout once and fires the config's
 * dismiss callbacks when detached.
 */
package com.privolor.gemini.ui.view.floating.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.landalia.widget_common.float_window.data.FloatConfig
import com.landalia.widget_common.float_window.interfaces.OnFloatTouchListener

@SuppressLint("ViewConstructor")
class ParentFrameLayout(
    context: Context,
    private val config: FloatConfig,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isCreated: Boolean = false

    var layoutListener: OnLayoutListener? = null

    var touchListener: OnFloatTouchListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both callback styles are invoked, and each is skipped if null.
        config.callbacks?.dismiss()
        config.floatCallbacks?.builder?.dismiss?.invoke()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { touchListener?.onTouch(it) }
        // While isDrag is true, the gesture is intercepted so children never receive it; the
        // listener has already seen the event either way.
        return config.isDrag || super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The isCreated flag limits the callback to the first layout pass; later passes, such as
        // those after a resize, do not notify.
        if (!isCreated) {
            isCreated = true
            layoutListener?.onLayout()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { touchListener?.onTouch(it) }
        // Returning true while draggable keeps the following move and up events coming to this
        // view.
        return config.isDrag || super.onTouchEvent(event)
    }

    interface OnLayoutListener {
        fun onLayout()
    }
}
