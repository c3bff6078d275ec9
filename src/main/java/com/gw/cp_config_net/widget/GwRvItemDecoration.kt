/*
 * Draws a horizontal divider line under RecyclerView items. Settings are gathered in the Builder
 * and copied into the decoration once, when it is built. getItemOffsets reserves mDividerHeight
 * pixels below every item except the last. onDraw paints that gap in the chosen color, shifted
 * inward by the parent's own start and end margins plus the configured ones. Positions in the
 * ignore list keep their gap but get no line.
 */
package com.gw.cp_config_net.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.peldania.lib_utils.ktx.dp
import kotlin.math.roundToInt

/**
「GwRvItemDecoration」 主要功能：设置分割线的 margin、颜色和忽略位置的相關邏輯。

主要作用：

    根據 RecyclerView 的位置設置分割線（底部）。

    排除忽略位置的分割線。

    根據設置的邊距繪製分割線。
 */
class GwRvItemDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    @ColorInt
    private var mDividerColor = Color.WHITE

    private var mDividerHeight = 0.5f.dp.roundToInt()

    private val mPaint: Paint = Paint()

    /**
     * This holds a reference to the builder's list, not a copy, so positions added to that builder
     * after build also take effect here.
     */
    private var mIgnorePositionList: List<Int> = mutableListOf()

    private var marginStart: Int = 0
    private var marginEnd: Int = 0
    private var marginTop: Int = 0
    private var marginBottom: Int = 0

    init {
        mDividerHeight = builder.height
        marginStart = builder.marginStart
        marginEnd = builder.marginEnd
        marginTop = builder.marginTop
        marginBottom = builder.marginBottom
        mDividerColor = builder.color
        mIgnorePositionList = builder.ignorePositionList
        mPaint.color = mDividerColor
        mPaint.isAntiAlias = true
    }

    /**
     * With 5 items, positions 0 to 3 get a bottom offset and position 4 gets none. A view with no
     * adapter position reports -1, which is also below the last index, so it gets the gap too.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter no offsets are set, so the items touch.
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return

        if (parent.getChildAdapterPosition(view) < adapter.itemCount - 1) {
            outRect.bottom = mDividerHeight
        }
    }

    /**
     * Runs before the children are drawn and loops only over attached children, so only visible
     * rows are painted.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return

        for (i in 0 until parent.childCount) {
            val childAt = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(childAt)

            // The last item and any ignored position are skipped. Skipping needs both checks,
            // because getItemOffsets never consults the ignore list.
            if (childAdapterPosition != adapter.itemCount - 1 && !mIgnorePositionList.contains(childAdapterPosition)) {
                // The line fills the mDividerHeight pixels below the child: with bottom 200 and
                // height 2 it spans y 200 to 202.
                val top = childAt.bottom
                val bottom = childAt.bottom + mDividerHeight
                // Example: parent marginStart 16 and builder marginStart 8 give left = 24.
                val left =  (if (parent.layoutParams is ViewGroup.MarginLayoutParams) (parent.layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0) + marginStart
                // Example: width 1080, parent marginEnd 16 and builder marginEnd 8 give right =
                // 1056.
                val right = parent.width - (if (parent.layoutParams is ViewGroup.MarginLayoutParams) (parent.layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0) - marginEnd
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
            }
        }
    }

    /**
     * Each with method sets one field and returns the same builder, so calls can chain; the fields
     * can be read from outside but not assigned.
     */
    open class Builder {

        var height = 1
            private set

        var marginStart = 0
            private set

        var marginEnd = 0
            private set

        var marginTop = 0
            private set

        var marginBottom = 0
            private set

        @ColorInt
        var color = Color.WHITE
            private set

        /**
         * Values from every withIgnorePosition call are collected here; duplicates only cause
         * repeated matches in contains.
         */
        val ignorePositionList: MutableList<Int> = mutableListOf()

        /**
         * 設置分割線高度
         *
         * 默認1像素
         */
        fun withHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * 設置分割線開始位置左邊距
         */
        fun withMarginStart(marginStart: Int): Builder {
            this.marginStart = marginStart
            return this
        }

        /**
         * 設置分割線結束位置右邊距
         */
        fun withMarginEnd(marginEnd: Int): Builder {
            this.marginEnd = marginEnd
            return this
        }

        /**
         * 設置分割線開始位置上邊距
         */
        fun withMarginTop(marginTop: Int): Builder {
            this.marginTop = marginTop
            return this
        }

        /**
         * 設置分割線結束位置下邊距
         */
        fun withMarginBottom(marginBottom: Int): Builder {
            this.marginBottom = marginBottom
            return this
        }

        /**
         * 設置分割線顏色
         *
         * 默認白色
         */
        fun withColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * 設置不需要展示分割線的位置
         */
        fun withIgnorePosition(positionList: List<Int>): Builder {
            // Appends to the existing positions rather than replacing them.
            ignorePositionList.addAll(positionList)
            return this
        }


        /**
         * The decoration copies all builder values in its init except ignorePositionList, which it
         * shares with the builder.
         */
        fun build(): GwRvItemDecoration {
            return GwRvItemDecoration(this)
        }
    }
}
