/*
 * Computes per-item offsets for a RecyclerView grid so that the gaps between columns and between
 * rows come out equal, with or without matching gaps on the outer edges.
 */
package com.landalia.widget_common.gridutil

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DynamicSpacingItemDecoration(private val mRowSpacing: Int, private val mColumnSpacing: Int, private val mIncludeEdge: Boolean) : RecyclerView.ItemDecoration() {

    private fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            return layoutManager.spanCount
        }
        // Returns -1 for any layout manager that is not a GridLayoutManager.
        return -1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = getSpanCount(parent)
        // Row count is itemCount divided by spanCount, rounded up. For example, 10 items in 3
        // spans give 3, and the remainder raises it to 4.
        var rowSize = parent.adapter!!.itemCount / spanCount
        if (parent.adapter!!.itemCount % spanCount != 0) {
            rowSize++
        }
        val columnNum = position % spanCount
        val rowNum = position / spanCount
        // This is the bottom share of a row gap. With 12 px spacing and 4 rows, row 0 gets 12*3/4
        // = 9 and row 3 gets 0.
        val topSpacing = mRowSpacing * (rowSize - rowNum - 1) / rowSize
        if (mIncludeEdge) {
            // With 12 px and 3 spans, columns get left/right of 12/4, 8/8 and 4/12. Neighbouring
            // pairs add to 12 (4+8, 8+4), and the outer edges get the full 12.
            outRect.left = mColumnSpacing - columnNum * mColumnSpacing / spanCount
            outRect.right = (columnNum + 1) * mColumnSpacing / spanCount
            outRect.top = mRowSpacing - rowNum * mRowSpacing / rowSize
            outRect.bottom = mRowSpacing - topSpacing
        } else {
            // With 12 px and 3 spans, columns get 0/8, 4/4 and 8/0. Inner gaps still add to 12,
            // and the outer edges stay flush.
            outRect.left = columnNum * mColumnSpacing / spanCount
            outRect.right = mColumnSpacing - (columnNum + 1) * mColumnSpacing / spanCount
            // With 4 rows and 12 px, the tops are 0, 3, 6 and 9, and the bottoms are 9, 6, 3 and
            // 0. So adjacent rows sum to 12 and the first and last rows touch the edges.
            outRect.top = rowNum * mRowSpacing / rowSize
            outRect.bottom = topSpacing
        }
    }
}
