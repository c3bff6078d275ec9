/*
 * Places RecyclerView items left to right in rows and starts a new row when the next item would
 * pass the right edge. onLayoutChildren rebuilds every row from position 0 on each pass. It tracks
 * the running x offset, the top of the current row and the tallest item in that row. With
 * auto-measure on, the RecyclerView takes its size from where the children were placed.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义 item 自动换行
 */
class AutoLineManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        // Current children are scrapped so this pass can add each one again without inflating it
        // anew.
        detachAndScrapAttachedViews(recycler)
        // 当前行已占用的宽度
        var offsetX = 0
        // 布局时顶边已占用的高度
        var offsetY = 0
        // 当前行最大高度
        var lineMaxHeight = 0
        // 容器可用空间
        val width = width

        // Every item is added and measured, not just the visible ones. Example with width 300 and
        // items 120, 120 and 100 wide: offsetX reaches 120 and then 240, and both fit. The third
        // brings it to 340, which is more than 300, so that item starts a new row at x 0. The new
        // row's top is the taller of the first two items.
        for (index in 0 until itemCount) {
            // 获取对应位置View
            val view = recycler.getViewForPosition(index)
            addView(view)
            // 测量View
            measureChildWithMargins(view, 0, 0)
            // 测量View的宽高
            val viewWidth = getDecoratedMeasuredWidth(view)
            val viewHeight = getDecoratedMeasuredHeight(view)
            // view结束布局的X坐标
            offsetX += viewWidth
            //放得下当前View
            if (offsetX <= width) {
                layoutDecorated(view, offsetX - viewWidth, offsetY, offsetX, offsetY + viewHeight)
                // 相当于累计布局行最大高度
                lineMaxHeight = lineMaxHeight.coerceAtLeast(viewHeight)
            } else {
                //行高所占用空间
                if (lineMaxHeight != 0) {
                    // 当前行放不下了,就换行来放
                    offsetY += lineMaxHeight
                }
                // 移动到新行的左边
                offsetX = viewWidth
                // If the first item does not fit, lineMaxHeight is still 0, so offsetY stays 0 and
                // no empty row is left above it. An item wider than the whole width gets a row of
                // its own at x 0 and runs past the right edge.
                layoutDecorated(view, 0, offsetY, offsetX, offsetY + viewHeight)
                // 这一行新布局的第一个View 所以它是新行的最大高度
                lineMaxHeight = viewHeight
            }
        }
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

}
