/*
 * Computes spacing for grid cells where EventTitle items split the adapter's data into groups, and
 * columns and rows are counted from each group's own start. For an EventInfo, getItemOffsets walks
 * back with findLastEventTitlePosition to the nearest title. It then collects the contiguous
 * EventInfo positions after that title with getGroupAllEventInfo. The item's index in that run
 * gives its column and row. Titles get equal top and bottom margins, while cells get half-gap side
 * insets and a smaller bottom inset on their group's last row.
 */
package com.landalia.alarm_adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_utils.ui.DensityUtil
import event.EventItem
import kotlin.math.ceil

class EventGridItemDecoration(
    private val gridEventAdapter:  AbsDiffMultiBDAdapter<EventItem>
) : RecyclerView.ItemDecoration() {

    /**
     * Pixel sizes are fixed once, from the application context's density, when the decoration is
     * built.
     */
    private val itemHorizontalSpacing = DensityUtil.dip2px(AppEnv.APP, 12f)
    private val itemBottomSpacing = DensityUtil.dip2px(AppEnv.APP, 12f)
    private val lastRowItemBottomSpacing = DensityUtil.dip2px(AppEnv.APP, 8f)
    private val titleVerticalMargin = DensityUtil.dip2px(AppEnv.APP, 8f)

    // 已经计算好的半间距
    private val halfHorizontalSpacing = itemHorizontalSpacing / 2

    /**
     * 查找某个位置上面最近一个 EventTitle 的位置
     */
    private fun findLastEventTitlePosition(currentPosition: Int): Int {
        // Starts at the item just above; -1 makes the caller's titlePos + 1 equal 0, so a group
        // with no title starts at the list's head.
        for (i in currentPosition - 1 downTo 0) {
            if (gridEventAdapter.data.getOrNull(i) is EventTitle) {
                return i
            }
        }
        return -1 // 没有找到 EventTitle，返回 -1
    }

    /**
     * 获取从某个位置开始的连续 EventInfo 分组的所有EventInfo位置列表
     */
    private fun getGroupAllEventInfo(groupStartPos: Int): List<Int> {
        val top = mutableListOf<Int>()
        val endPos = gridEventAdapter.data.size
        // Stops at the first item that is not an EventInfo, so only the contiguous run is
        // returned; it is empty if groupStartPos already holds another type.
        for (i in groupStartPos until endPos) {
            when (gridEventAdapter.data.getOrNull(i)) {
                is EventTitle -> break
                is EventInfo -> {
                    top.add(i)
                }

                else -> break
            }
        }
        return top
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val item = gridEventAdapter.data.getOrNull(position)
        if (item == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        when (item) {
            is EventTitle -> {
                // EventTitle 使用垂直间距，不需要水平分割线
                outRect.set(0, titleVerticalMargin, 0, titleVerticalMargin)
            }

            is EventInfo -> {
                // 获取 GridLayoutManager 信息
                val layoutManager = parent.layoutManager as? GridLayoutManager
                // Column maths needs a span count, so under any other layout manager cells get no
                // offsets.
                if (layoutManager == null) {
                    outRect.set(0, 0, 0, 0)
                    return
                }

                val spanCount = layoutManager.spanCount
                if (spanCount <= 0) {
                    outRect.set(0, 0, 0, 0)
                    return
                }

                val titlePos = findLastEventTitlePosition(position)
                // 计算当前位置在分组内的索引和总数
                val allEventPos = getGroupAllEventInfo(titlePos + 1) // 当前分组内所有 EventInfo 的位置
                val itemCount = allEventPos.size // 当前分组内的Item总数
                val indexInGroup = allEventPos.indexOf(position) // 当前Item在分组内的索引
                // -1 means the run stopped before reaching this position, for example at an item
                // of another type in between; the cell then gets no offsets.
                if (indexInGroup == -1) {
                    outRect.set(0, 0, 0, 0)
                    return
                }

                // 获取GridItem 在第几行
                val allRowCountInGroup = ceil(itemCount / spanCount.toDouble()).toInt()
                // Holds the item's 1-based row in the group; e.g. spanCount 3 and 7 cells give 3
                // rows, index 6 gives ceil(7/3) = 3, which equals the row count so it is the last
                // row, while index 4 gives row 2.
                val lastRowItemCountInGroup = ceil((indexInGroup + 1) / spanCount.toDouble()).toInt()
                val isLastRow = lastRowItemCountInGroup == allRowCountInGroup // 用于判断当前Item是否是分组内的最后一行

                // 计算当前Item在其分组内的列位置
                val columnIndexInGroup = indexInGroup % spanCount // 当前Item在分组内的列索引

                // 计算水平方向offset：
                if (columnIndexInGroup == 0) {
                    // 最左侧Item: left=0, right=halfHorizontal
                    outRect.left = 0
                    // Column 0 is tested first, so with spanCount 1 every cell takes this branch;
                    // with spanCount 3, index 6 gives column 0 here and index 4 gives column 1,
                    // the middle branch.
                    outRect.right = halfHorizontalSpacing
                } else if (columnIndexInGroup == spanCount - 1) {
                    // 最右侧Item: left=halfHorizontal, right=0
                    outRect.left = halfHorizontalSpacing
                    outRect.right = 0
                } else {
                    // 中间Item: left=right=halfHorizontal
                    outRect.right = halfHorizontalSpacing
                    outRect.left = halfHorizontalSpacing
                }

                // 计算垂直方向offset：
                outRect.top = 0

                // Every cell of a short final row also counts as last, e.g. both cells of a 2-cell
                // third row when spanCount is 3.
                if (isLastRow) {
                    // 同组内最后一行 bottom = 大约8dp
                    outRect.bottom = lastRowItemBottomSpacing
                } else {
                    // 非组内最后一行 bottom = 大约12dp
                    outRect.bottom = itemBottomSpacing
                }
            }

            else -> {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
