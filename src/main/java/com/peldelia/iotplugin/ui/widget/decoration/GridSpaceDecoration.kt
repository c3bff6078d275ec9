/*
 * Adds spacing around RecyclerView items from dimension resource IDs, with a separate top spacing
 * for the first gridCount adapter positions. The chained builder calls only store the Context and
 * resource IDs, and getItemOffsets turns them into pixels each time it runs. builder(context) must
 * be called before the list lays out items, because mContext is lateinit. A side whose ID is 0 is
 * treated as unset and keeps the value the base class gave it.
 */
package com.peldelia.iotplugin.ui.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class GridSpaceDecoration : RecyclerView.ItemDecoration() {
    private lateinit var mContext: Context
    /**
     * Number of leading adapter positions that count as the first row; at 0 no item gets
     * mFirstTop.
     */
    private var gridCount: Int = 0
    @DimenRes
    private var mTop = 0
    @DimenRes
    private var mLeft = 0
    @DimenRes
    private var mBottom = 0
    @DimenRes
    private var mRight = 0
    @DimenRes
    private var mFirstTop = 0

    fun builder(context: Context): GridSpaceDecoration {
        mContext = context
        return this
    }

    fun builderGridCount(gridCount: Int): GridSpaceDecoration {
        this.gridCount = gridCount
        return this
    }

    fun builderTop(@DimenRes res: Int): GridSpaceDecoration {
        mTop = res
        return this
    }

    fun builderLeft(@DimenRes res: Int): GridSpaceDecoration {
        mLeft = res
        return this
    }

    fun builderBottom(@DimenRes res: Int): GridSpaceDecoration {
        mBottom = res
        return this
    }

    fun builderRight(@DimenRes res: Int): GridSpaceDecoration {
        mRight = res
        return this
    }

    fun builderFirstTop(@DimenRes res: Int): GridSpaceDecoration {
        mFirstTop = res
        return this
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Each side is resolved only for a non-zero ID, since 0 is not a resource to look up.
        if (mTop != 0)
            outRect.top = mContext.resources.getDimensionPixelSize(mTop)
        if (mLeft != 0)
            outRect.left = mContext.resources.getDimensionPixelSize(mLeft)
        if (mRight != 0) {
            outRect.right = mContext.resources.getDimensionPixelSize(mRight)
        }
        if (mBottom != 0) {
            outRect.bottom = mContext.resources.getDimensionPixelSize(mBottom)
        }

        // This runs after the general top offset, so it overrides it. For example, with gridCount
        // 3, positions 0, 1 and 2 get mFirstTop.
        if (parent.getChildAdapterPosition(view) < gridCount) {
            if (mFirstTop != 0)
                outRect.top = mContext.resources.getDimensionPixelSize(mFirstTop)
        }
    }
}
