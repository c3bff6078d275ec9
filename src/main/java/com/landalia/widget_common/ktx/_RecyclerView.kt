/*
 * Scrolls a RecyclerView to a position only when that item lies outside the visible range, and
 * only for a LinearLayoutManager.
 */
package com.landalia.widget_common.ktx

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description Only works for [LinearLayoutManager]
 */
fun RecyclerView.scrollToPositionIfNeeded(position: Int) {
    val manager = layoutManager as? LinearLayoutManager ?: return
    val lastVisiblePosition = manager.findLastVisibleItemPosition()
    val firstVisiblePosition = manager.findFirstVisibleItemPosition()
    if (position in firstVisiblePosition..lastVisiblePosition) {
        return
    }
    // Offset 0 lines the item up with the list's start edge.
    manager.scrollToPositionWithOffset(position, 0)
}
