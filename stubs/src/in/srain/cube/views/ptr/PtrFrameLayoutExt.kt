// Stand-in for the modified Ultra-PTR library's refresh time-out of PtrFrameLayout
// (setTimeOut(ms), setTimeOutListener), which the served ultra-ptr 1.0.11 lacks: a refresh still
// running that long after it began calls the listener.
package `in`.srain.cube.views.ptr

import `in`.srain.cube.views.ptr.indicator.PtrIndicator
import java.util.WeakHashMap

private val timeOuts = WeakHashMap<PtrFrameLayout, Long>()

fun PtrFrameLayout.setTimeOut(timeOut: Long) {
    timeOuts[this] = timeOut
}

fun PtrFrameLayout.setTimeOutListener(listener: () -> Unit) {
    val frame = this
    val timeOutTask = Runnable { if (frame.isRefreshing) listener() }
    addPtrUIHandler(object : PtrUIHandler {
        override fun onUIReset(frame: PtrFrameLayout) {}
        override fun onUIRefreshPrepare(frame: PtrFrameLayout) {}
        override fun onUIRefreshBegin(frame: PtrFrameLayout) {
            frame.removeCallbacks(timeOutTask)
            timeOuts[frame]?.let { frame.postDelayed(timeOutTask, it) }
        }
        override fun onUIRefreshComplete(frame: PtrFrameLayout) {
            frame.removeCallbacks(timeOutTask)
        }
        override fun onUIPositionChange(
            frame: PtrFrameLayout, isUnderTouch: Boolean, status: Byte, ptrIndicator: PtrIndicator
        ) {}
    })
}
