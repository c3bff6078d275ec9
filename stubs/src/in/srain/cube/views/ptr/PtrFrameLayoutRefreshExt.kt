// Stand-in for the modified Ultra-PTR library's member PtrFrameLayout.y(), which the served
// ultra-ptr 1.0.11 lacks: the callers use it where a refresh ends (timeout, load finished, search
// started), so it completes the refresh and closes the header.
package `in`.srain.cube.views.ptr

fun PtrFrameLayout.y() {
    refreshComplete()
}

// The modified library's PtrFrameLayout.l(): whether a refresh is running.
fun PtrFrameLayout.l(): Boolean = isRefreshing

private val uiHandlers = java.util.WeakHashMap<PtrFrameLayout, PtrUIHandler>()

// The modified library's PtrFrameLayout.e(PtrUIHandler?): the one UI handler set through it
// replaces the previous one; null just removes it.
fun PtrFrameLayout.e(handler: PtrUIHandler?) {
    uiHandlers.remove(this)?.let { removePtrUIHandler(it) }
    if (handler != null) {
        addPtrUIHandler(handler)
        uiHandlers[this] = handler
    }
}
