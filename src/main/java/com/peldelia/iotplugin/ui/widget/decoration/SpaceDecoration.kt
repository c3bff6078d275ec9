/*
 * Gives each RecyclerView item spacing from dimension resource IDs and adjusts it to the layout
 * manager in use. The builder calls store a Context, the flags and the IDs, and getItemOffsets
 * resolves all of them to pixels on every call. Grid layouts can use a different top for the first
 * row and drop the bottom on the final row. Linear layouts give the first item the first-top
 * spacing and can clear the outer left, right and bottom edges. Without a Context, every size
 * resolves to 0.
 */
package com.peldelia.iotplugin.ui.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R

open class SpaceDecoration : RecyclerView.ItemDecoration() {

    /**
     * Stays null until a builder call sets it; while it is null, getPixelSize returns 0 for every
     * side.
     */
    private var mContext: Context? = null
    private var isRemoveBottomMargin: Boolean = false
    private var isRemoveStartAndEndMargin: Boolean = false

    /**
     * Each ID defaults to R.dimen.dp_0, so every field always holds a resource that can be
     * resolved.
     */
    @DimenRes
    private var mTop = R.dimen.dp_0
    @DimenRes
    private var mLeft = R.dimen.dp_0
    @DimenRes
    private var mBottom = R.dimen.dp_0
    @DimenRes
    private var mRight = R.dimen.dp_0
    @DimenRes
    private var mFirstTop = R.dimen.dp_0

    fun builder(context: Context?): SpaceDecoration {
        mContext = context
        return this
    }

    /**
     * Takes BasicCls.application as the Context instead of one from the caller.
     */
    fun builder(): SpaceDecoration {
        mContext = BasicCls.application
        return this
    }

    fun builderRemoveBottomMargin(
        isRemoveBottomMargin: Boolean
    ): SpaceDecoration {
        this.isRemoveBottomMargin = isRemoveBottomMargin
        return this
    }

    fun builderRemoveStartAndEndMargin(
        isRemoveStartAndEndMargin: Boolean
    ): SpaceDecoration {
        this.isRemoveStartAndEndMargin = isRemoveStartAndEndMargin
        return this
    }

    fun builderTop(@DimenRes res: Int): SpaceDecoration {
        mTop = res
        return this
    }

    fun builderLeft(@DimenRes res: Int): SpaceDecoration {
        mLeft = res
        return this
    }

    fun builderBottom(@DimenRes res: Int): SpaceDecoration {
        mBottom = res
        return this
    }

    fun builderRight(@DimenRes res: Int): SpaceDecoration {
        mRight = res
        return this
    }

    fun builderFirstTop(@DimenRes res: Int): SpaceDecoration {
        mFirstTop = res
        return this
    }

    /**
     * Any null in the context chain gives 0 instead of an exception.
     */
    private fun getPixelSize(@DimenRes size: Int): Int {
        return mContext?.resources?.getDimensionPixelSize(size) ?: 0
    }

    /**
     * Only passes the call to the base class; the real offsets come from the four-argument
     * overload below.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        super.getItemOffsets(outRect, itemPosition, parent)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Without an adapter the size is 0, so no position matches the last-item checks.
        val size = parent.adapter?.itemCount ?: 0
        var left = getPixelSize(mLeft)
        var top = getPixelSize(mTop)
        var right = getPixelSize(mRight)
        var bottom = getPixelSize(mBottom)
        // resource used for the first row's top offset
        var firstTop = mFirstTop
        // If the first-top resource resolves to 0 pixels, the first row falls back to mTop's
        // resource.
        if (getPixelSize(mFirstTop) == 0) {
            firstTop = mTop
        }
        // GridLayoutManager extends LinearLayoutManager, so it has to be checked first, or grids
        // would take the linear branch.
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            // The grid branch swaps the top only when first-top is positive. For example, with
            // spanCount 3, positions 0 to 2 get it.
            if (childAdapterPosition < spanCount && getPixelSize(mFirstTop) > 0) {
                top = getPixelSize(firstTop)
            }
            // removeBottomMargin
            if (isRemoveBottomMargin && childAdapterPosition + spanCount > size) {
                bottom = 0
            }
        } else if (layoutManager is LinearLayoutManager) {
            if (childAdapterPosition == 0) {
                top = getPixelSize(firstTop)
            }
            // These are left and right offsets whatever the list's orientation.
            if (isRemoveStartAndEndMargin) {
                if (childAdapterPosition == 0) {
                    left = 0
                }
                // In a one-item list, position 0 is also size - 1, so both sides are cleared.
                if (childAdapterPosition == size - 1) {
                    right = 0
                }
            }
            // This removes the bottom offset from the last item only.
            if (isRemoveBottomMargin && childAdapterPosition == size - 1) {
                bottom = 0
            }
        }
        // The four sides are set outright because super is not called. Any other layout manager
        // gets the plain resolved sides.
        outRect.set(left, top, right, bottom)
        view.requestLayout()
    }

    companion object {
        const val TAG = "SpaceDecoration"
    }
}
