/*
 * Resizes an activity's root content view to the window's visible frame when that frame changes,
 * such as when the soft keyboard opens. The constructor captures the first child of
 * android.R.id.content, its FrameLayout params and its ViewTreeObserver. onResume registers a
 * global-layout listener on that observer and onPause removes it. onDestroy drops the references,
 * so any later onResume registers nothing. Each layout pass launches a main-thread coroutine that
 * gets the navigation bar height and reapplies the root height only when it differs from the last
 * one applied.
 */
package com.landalia.impl_webview.kits

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.widget_common.immersive.getNavigationBarHeight

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SoftInputAssistKits(private val activity: Activity) {


    companion object {
        private const val TAG = "SoftInputAssist"
    }

    private val contentAreaOfWindowBounds = Rect()
    private var rootView: View? = null
    private val rootViewLayout: FrameLayout.LayoutParams
    private var contentContainer: ViewGroup? = null

    /**
     * Last height written to rootViewLayout; starting at 0 means the first nonzero measurement is
     * always applied.
     */
    private var usableHeightPrevious = 0
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Null until activity.getNavigationBarHeight() first emits; afterwards getNavigationBarHeight
     * sends this cached value without collecting again.
     */
    private var navigationBarHeight: Int? = null
    private val listener: () -> Unit = {
        possiblyResizeChildOfContent()
    }

    // 同一个监听实例，保证能被移除
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { listener.invoke() }


    init {
        // Must run after setContentView: the content frame needs a first child with
        // FrameLayout.LayoutParams, or the !! or the cast throws here.
        contentContainer = activity.findViewById<View>(android.R.id.content) as ViewGroup

        rootView = contentContainer!!.getChildAt(0)
        rootViewLayout = rootView!!.layoutParams as FrameLayout.LayoutParams
        viewTreeObserver = rootView?.viewTreeObserver
    }

    /**
     * 获取导航栏高度
     */
    private fun getNavigationBarHeight(): Flow<Int> = callbackFlow {
        // Sends a single value, either the cached height or the first one collected, which is
        // stored before it is sent.
        val height = navigationBarHeight
        if (height != null) {
            trySend(height)
            cancel()
            return@callbackFlow
        } else {
            activity.getNavigationBarHeight().collect {
                navigationBarHeight = it
                trySend(it)
                cancel()
            }
        }
        awaitClose { cancel() }
    }

    /**
     * 软键盘弹出时调整根布局高度
     */
    private fun possiblyResizeChildOfContent() {
        RaltaraLogUtils.i(TAG, "possiblyResizeChildOfContent")
        MainScope().launch {
            getNavigationBarHeight().collect {
                contentContainer?.getWindowVisibleDisplayFrame(contentAreaOfWindowBounds)
                // Moves the bottom edge down by the bar height plus the top offset. For example,
                // top 80, bottom 1200 and bar 120 give bottom 1400 and a usable height of 1320.
                contentAreaOfWindowBounds.bottom = contentAreaOfWindowBounds.top + it + contentAreaOfWindowBounds.bottom
                val usableHeightNow = contentAreaOfWindowBounds.height()

                RaltaraLogUtils.i(
                    TAG,
                    "_navigationHeight:$it," +
                            "left:${contentAreaOfWindowBounds.left}," +
                            "top:${contentAreaOfWindowBounds.top}," +
                            "right:${contentAreaOfWindowBounds.right}," +
                            "bottom:${contentAreaOfWindowBounds.bottom}," +
                            "contentHeight:${contentAreaOfWindowBounds.height()}"
                )
                // The requestLayout below fires another global layout that calls back here; this
                // comparison makes that repeat pass a no-op when the height is unchanged.
                if (usableHeightNow != usableHeightPrevious) {
                    rootViewLayout.height = usableHeightNow
                    rootView?.layout(
                        contentAreaOfWindowBounds.left,
                        contentAreaOfWindowBounds.top,
                        contentAreaOfWindowBounds.right,
                        contentAreaOfWindowBounds.bottom
                    )
                    rootView?.requestLayout()
                    usableHeightPrevious = usableHeightNow
                }
            }
        }
    }

    fun onDestroy() {
        RaltaraLogUtils.i(TAG, "onDestroy")
        rootView = null
        contentContainer = null
        viewTreeObserver = null
    }

    fun onPause() {
        RaltaraLogUtils.i(TAG, "onPause viewTreeObserver is alive: ${viewTreeObserver?.isAlive}")
        // isAlive is checked because adding or removing listeners on a dead ViewTreeObserver
        // throws IllegalStateException.
        if (viewTreeObserver?.isAlive == true) {
            viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    fun onResume() {
        RaltaraLogUtils.i(
            TAG,
            "onResume viewTreeObserver is null:${viewTreeObserver == null} is alive: ${viewTreeObserver?.isAlive}"
        )
        if (viewTreeObserver?.isAlive == true) {
            viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}
