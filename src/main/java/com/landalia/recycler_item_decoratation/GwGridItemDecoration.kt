/*
 * Sets each cell's offsets from its adapter position and column, so the gaps between columns equal
 * spacingPixelNum while every column loses the same width.
 */
package com.landalia.recycler_item_decoratation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps between the cells of a grid of spacingCount columns; with includeEdge the outer
 * edges get the same gap.
 */
class GwGridItemDecoration(
    private val spacingCount: Int,
    private val spacingPixelNum: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or not yet bound have no adapter position and get no
        // offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spacingCount
        if (includeEdge) {
            // Example with 3 columns, 30 px and edges: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, column 2 gets 10 and 30. Each gap is then 10+20 or 20+10 = 30, and
            // every cell gives up 40 px.
            outRect.left = spacingPixelNum - column * spacingPixelNum / spacingCount
            outRect.right = (column + 1) * spacingPixelNum / spacingCount
            if (position < spacingCount) outRect.top = spacingPixelNum
            outRect.bottom = spacingPixelNum
        } else {
            outRect.left = column * spacingPixelNum / spacingCount
            outRect.right = spacingPixelNum - (column + 1) * spacingPixelNum / spacingCount
            if (position >= spacingCount) outRect.top = spacingPixelNum
        }
    }
}
