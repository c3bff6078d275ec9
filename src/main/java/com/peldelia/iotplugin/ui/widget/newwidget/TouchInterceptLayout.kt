/*
 * A frame layout that reports a touch starting near its top edge to an optional listener, without
 * taking the touch from its children. The listener is set through a chaining builder and is called
 * from onInterceptTouchEvent.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class TouchInterceptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        const val TAG = "TouchInterceptLayout"
    }

    interface OnTouchInterceptListener{
        fun topClick()
    }

    private var scaledTouchSlop : Int = 0

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    }

    private var listener: OnTouchInterceptListener? = null
    fun builderOnTouchInterceptListener(listener: OnTouchInterceptListener): TouchInterceptLayout {
        this.listener = listener
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Fires on ACTION_DOWN with y under 100 px in the layout's own coordinates. The return
        // value still comes from super, so the gesture proceeds as usual.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && ev.y < 100){
            listener?.topClick()
        }

        return super.onInterceptTouchEvent(ev)
    }
}
