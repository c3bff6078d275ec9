/*
 * Draws a horizontal divider of one pixel height and one color under RecyclerView items, with a
 * Builder that collects the height, color, side margins and adapter positions to skip.
 * getItemOffsets reserves the gap below each child, and onDraw paints a rectangle into that same
 * gap, so both must agree on the height and on which item counts as last. The decoration copies
 * every value from the Builder once, at construction, except the ignore list, which stays the same
 * list object.
 */
package com.landalia.recycler_item_decoratation

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil

/**
 *  RecyclerView的分割线
 *
 *  默认高度为1px,纯白颜色
 */
class GwRvItemDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    /**
     * The dip-based default here and the white color below are replaced in init by the Builder's
     * values, so the effective default height is the Builder's 1 px.
     */
    private var mDividerHeight = DensityUtil.dip2px(
        AppEnv.APP, 0.5f
    )

    @ColorInt
    private var mDividerColor = Color.WHITE

    /**
     * Holds adapter positions whose divider is not painted; getItemOffsets still reserves their
     * gap.
     */
    private var mIgnorePositionList: List<Int> = ArrayList()

    private var mPaint = Paint()

    private var marginStart = 0
    private var marginEnd = 0
    private var marginTop = 0
    private var marginBottom = 0

    /**
     * The paint color is set only here, so it follows the Builder's color at construction time.
     */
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

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // With no adapter attached, no offset is set and items sit flush.
        parent.adapter?.also { adapter ->
            // 如果是最后一个item,则不绘画任何
            if (parent.getChildAdapterPosition(view) < adapter.itemCount - 1) {
                // Only the bottom edge is set: with itemCount 5, positions 0 to 3 get a gap and
                // position 4 gets none, while a child at NO_POSITION (-1) also gets the gap.
                outRect.bottom = mDividerHeight
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        parent.adapter?.also { adapter ->
            val childCount: Int = parent.childCount
            // 遍历绘画
            for (i in 0 until childCount) {
                val view: View = parent.getChildAt(i)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // 如果是最后一个item,则不绘画任何
                if (childAdapterPosition != adapter.itemCount - 1) {
                    // 如果Item不是忽略的位置,则绘画分割线
                    if (!mIgnorePositionList.contains(childAdapterPosition)) {
                        // 画线
                        // 根据左上右下绘画
                        val top = view.bottom
                        // The rect fills the mDividerHeight px below the child, from view.bottom
                        // to view.bottom + mDividerHeight.
                        val left: Int = view.bottom + mDividerHeight
                        // Left edge adds this decoration's marginStart to the RecyclerView's own
                        // layout marginStart, and the right edge subtracts both end margins from
                        // parent.width; with width 1080, margins of 32 on each side and no parent
                        // margins, the line spans x 32 to 1048.
                        val left2 = marginStart + ((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                            ?: 0)

                        c.drawRect(
                            left2.toFloat(),
                            top.toFloat(),
                            parent.width - ((parent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
                                ?: 0).toFloat() - marginEnd.toFloat(),
                            left.toFloat(),
                            mPaint
                        )
                    }
                }
            }
        }

    }

    /**
     * 建造者模式
     * @property height Int
     * @property color Int
     * @property ignorePositionList MutableList<Int>
     */
    open class Builder {
        /**
         * 分割线高度 默认1px
         */
        var height = 1
            private set

        /**
         * 分割线颜色 默认白色
         */
        @ColorInt
        var color = Color.WHITE
            private set

        /**
         * 忽略位置列表
         */
        var ignorePositionList: MutableList<Int> = ArrayList()
            private set

        var marginBottom = 0
            private set

        var marginEnd = 0
            private set

        var marginStart = 0
            private set

        var marginTop = 0
            private set

        /**
         * Passes the Builder itself, and the constructor reads its fields in init.
         */
        fun build(): GwRvItemDecoration {
            return GwRvItemDecoration(this)
        }

        fun withColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        fun withHeight(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate positions, and duplicates are
         * harmless because onDraw only checks contains.
         */
        fun withIgnorePosition(positionList: List<Int>): Builder {
            ignorePositionList.addAll(positionList)
            return this
        }

        fun withMarginBottom(marginBottom: Int): Builder {
            this.marginBottom = marginBottom
            return this
        }

        fun withMarginEnd(marginEnd: Int): Builder {
            this.marginEnd = marginEnd
            return this
        }

        fun withMarginStart(marginStart: Int): Builder {
            this.marginStart = marginStart
            return this
        }

        fun withMarginTop(marginTop: Int): Builder {
            this.marginTop = marginTop
            return this
        }

    }
}
