/*
 * Splits the visible child views into pages of a fixed number of equal-width slots inside a
 * PageView. setData, hiddenView and showView keep a full list and a visible list, and every change
 * calls updateView, which rebuilds all pages. The rebuild is posted to the PageView, and the
 * children are added in a second post on each page, so the page's width is known by then.
 */
package com.peldelia.iotplugin.ui.main.dual_control.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.zhpan.indicator.utils.IndicatorUtils

class PageViewAdapter(private val counts: Int, private val rootView: PageView) {

    companion object {
        private const val TAG = "PageViewAdapter"

        /**
         * Number of slots per page used when the constructor's counts is zero or negative.
         */
        private const val DEFAULT_PAGE_SIZE = 4
    }

    private val lock = Object()

    init {
        RaltaraLogUtils.i(
            TAG, "rootView ${rootView.width}, ${rootView.measuredWidth}"
        )
    }

    /**
     * Prefers the laid-out width and falls back to the measured width; it returns null when both
     * are still zero.
     */
    private fun getViewWidth(v: View): Int? {
        if (v.width != 0) return v.width
        if (v.measuredWidth != 0) return v.measuredWidth
        return null
    }

    private fun updateView(mVisibleViews: List<View>) {
        val inputCount = if (counts <= 0) {
            DEFAULT_PAGE_SIZE
        } else {
            counts
        }
        RaltaraLogUtils.i(TAG, "mVisibleViews ${mVisibleViews.size}")
        synchronized(lock) {
            RaltaraLogUtils.i(TAG, "updateView")
            val counts = inputCount
            // The lock only covers scheduling this post, so the rebuild itself runs later on the
            // view's thread.
            rootView.post {
                rootView.removeAllPages()
                // With 10 visible views and 4 slots, chunked yields pages holding 4, 4 and 2
                // views.
                val pagesView = mVisibleViews.chunked(counts)
                RaltaraLogUtils.i(TAG, "pagesView: ${pagesView.size}")
                pagesView.forEach { pageViews ->
                    val pageView = LayoutInflater.from(rootView.context)
                        .inflate(R.layout.xt_plugin_view_pageview_item, null)
                    RaltaraLogUtils.i(
                        TAG, "rootView ${rootView.width}, ${rootView.measuredWidth}"
                    )
                    rootView.addPage(pageView)
                    val contentView = pageView.findViewById<LinearLayout>(R.id.id_content_view)
                    contentView.post {
                        RaltaraLogUtils.i(
                            TAG, "layout: ${contentView.width}, ${contentView.measuredWidth}"
                        )
                        val width =
                            this.getViewWidth(contentView) ?: this.getViewWidth(rootView) ?: 0
                        // When neither the page content nor the PageView has a width yet, 336 dp
                        // converted to pixels is used.
                        val validWidth = if (width == 0) {
                            IndicatorUtils.dp2px(336F)
                        } else {
                            width
                        }
                        RaltaraLogUtils.i(TAG, "width $validWidth")
                        // Every slot gets the same share of the width, so a short last page leaves
                        // space empty: at 800 pixels and 4 slots, each view is 200 wide.
                        pageViews.forEach { pageChildView ->
                            val param = LinearLayout.LayoutParams(
                                validWidth / counts, LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            // A view can have only one parent, so it is detached from its previous
                            // page before it is added here.
                            val parent = pageChildView.parent
                            if (parent is ViewGroup) {
                                parent.removeView(pageChildView)
                            }
                            contentView.addView(pageChildView, param)
                        }
                    }
                }
            }
        }
    }

    private var mViews = mutableListOf<View>()
    private var mVisibleViews = mutableListOf<View>()

    fun clear() {
        mViews.clear()
        updateView(mVisibleViews)
    }

    fun hiddenView(view: View) {
        if (!mViews.contains(view)) {
            RaltaraLogUtils.e(TAG, "View is not in the list")
            return
        }
        if (!mVisibleViews.contains(view)) {
            RaltaraLogUtils.e(TAG, "View is already hidden")
            return
        }
        mVisibleViews.remove(view)
        updateView(mVisibleViews)
    }

    /**
     * Views already in the visible list are not added twice, and that list is not cleared, so
     * earlier entries stay in it.
     */
    fun setData(views: List<View>) {
        mViews = views.toMutableList()
        mViews.forEach {
            if (!mVisibleViews.contains(it)) {
                mVisibleViews.add(it)
            }
        }
        updateView(mVisibleViews)
    }

    fun showView(view: View) {
        if (!mViews.contains(view)) {
            RaltaraLogUtils.e(TAG, "View is not in the list")
            return
        }
        if (mVisibleViews.contains(view)) {
            RaltaraLogUtils.e(TAG, "View is already shown")
            return
        }
        mVisibleViews.add(view)
        // Filtering through the full list puts a reshown view back at its original position
        // instead of at the end.
        val orderedVisibleViews = mViews.filter { mVisibleViews.contains(it) }
        mVisibleViews = orderedVisibleViews.toMutableList()
        updateView(orderedVisibleViews)
    }
}
