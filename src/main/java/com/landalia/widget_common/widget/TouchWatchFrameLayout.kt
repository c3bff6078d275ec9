/*
 * Watches touch and hover input passing through this layout without consuming it, and reports
 * activity and idleness. A touch down or hover enter fires the active callback. Every intercepted
 * event restarts a timer that fires the leave callback once no further event has arrived within
 * the timeout.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchWatchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var onActiveListener: (() -> Unit)? = null
    private var onLeaveListener: (() -> Unit)? = null

    fun setOnStopTouchListener(onActive: () -> Unit, onLeave: () -> Unit) {
        this.onActiveListener = onActive
        this.onLeaveListener = onLeave
    }

    override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
        // A null event skips both callbacks and does not restart the timer.
        if (event == null) {
            return super.onInterceptHoverEvent(event)
        } else if (event.action == MotionEvent.ACTION_HOVER_ENTER) {
            onActiveListener?.invoke()
        }
        startOnLeave()
        // Returning false leaves the events for the children.
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        } else if (ev.action == MotionEvent.ACTION_DOWN) {
            onActiveListener?.invoke()
        }
        startOnLeave()
        return false
    }

    private val timeOutHandle = Handler(Looper.getMainLooper())
    /**
     * Clearing this handler's pending messages first means only the newest call counts. With
     * events 1 s apart, leave keeps being postponed and fires 5000 ms after the last one. Callers
     * can also start the countdown directly, with a different timeout.
     */
    fun startOnLeave(timeOut: Long = TIME_OUT) {
        timeOutHandle.removeCallbacksAndMessages(null)
        timeOutHandle.postDelayed({
            onLeaveListener?.invoke()
        }, timeOut)
    }

    companion object {
        private const val TIME_OUT = 5000L
    }
}
