/*
 * Spaces a vertical list of EventTitle headers and EventInfo rows, and paints the gaps around
 * EventInfo rows with a solid white_100 fill. The two group helpers look up or down the adapter's
 * data for the nearest EventTitle or EventInfo, skipping any other item type. getItemOffsets uses
 * them to reserve space. onDrawOver recomputes the same first and last flags for each attached
 * child and fills those strips. The sizes in both methods have to match, or the paint drifts off
 * the reserved gaps.
 */
package com.landalia.alarm_adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.adapter.AbsDiffMultiBDAdapter
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R
import event.EventItem

//自定义分割线
class EventLinearItemDecoration( val adapter: AbsDiffMultiBDAdapter<EventItem>) : RecyclerView.ItemDecoration() {
    /**
     * Fixed pixel sizes, computed once from the application context's density.
     */
    private val eventBottomHeight = DensityUtil.dip2px(AppEnv.APP, 24f)
    private val firstEventTopMargin = DensityUtil.dip2px(AppEnv.APP, 2f)
    private val titleVerticalMargin = DensityUtil.dip2px(AppEnv.APP, 8f)

    /**
     * Created once and reused for every strip drawn in onDrawOver.
     */
    private val dividerPaint: Paint = Paint().apply {
        color = AppEnv.APP.resources.getColor(R.color.white_100)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * 判断位置是否是所属分组中的第一个 EventInfo（向上判断，直到遇到 EventTitle 或 EventInfo）
     */
    private fun isFirstEventInfoInGroup(pos: Int): Boolean {
        // Skips items of other types: reaching an EventTitle or the list's head means first, while
        // reaching an earlier EventInfo means not first.
        for (i in pos - 1 downTo 0) {
            val item = adapter.data.getOrNull(i)
            when(item){
                is EventTitle ->{
                    return true
                }
                is EventInfo -> {
                    return false
                }
                else->{
                    //do nothing
                }
            }
        }
        return true
    }


    /**
     * 判断位置是否是所属分组中的最后一个 EventInfo
     */
    private fun isLastEventInfoInGroup(pos: Int): Boolean {
        // Mirrors the upward check, walking downward; running off the end of the list also counts
        // as last.
        val endPos = adapter.data.size
        for (i in pos + 1 until endPos) {
            val item = adapter.data.getOrNull(i)
            when(item){
                is EventTitle ->{
                    return true
                }
                is EventInfo -> {
                    return false
                }
                else->{
                    //do nothing
                }
            }
        }
        return true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val item = adapter.data.getOrNull(position)
        if (item == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        when (item) {
            is EventTitle -> {
                // EventTitle 使用垂直间距
                outRect.left = 0
                outRect.right = 0
                outRect.top = titleVerticalMargin
                outRect.bottom = titleVerticalMargin
            }
            is EventInfo -> {
                val isFirst = isFirstEventInfoInGroup(position)
                val isLast = isLastEventInfoInGroup(position)
                outRect.left = 0
                outRect.right = 0
                // Only a group's first row gets the 2dp gap below its title.
                outRect.top = if (isFirst) firstEventTopMargin else 0
                // A group's last row gives 24dp - 8dp = 16dp, so with the next title's own 8dp top
                // margin the space between them still totals 24dp.
                outRect.bottom = if (isLast) eventBottomHeight - titleVerticalMargin else eventBottomHeight
            }
            else -> {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    // 处理分割线绘制
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so rows off screen are never painted.
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val item = adapter.data.getOrNull(position)
            // Titles and other item types are left unpainted.
            if (item == null || item !is EventInfo) continue

            val isLastInGroup = isLastEventInfoInGroup(position)
            val isFirstInGroup = isFirstEventInfoInGroup(position)

            // The first item also gets a strip over its 2dp top offset. Every item's strip covers
            // its bottom offset.
            if (isFirstInGroup) {
                // 每组第一个 EventInfo 顶部需要画一个分割线，使用 firstEventTopMargin 高度
                val top = child.top - firstEventTopMargin
                // Spans the list's width inside its left and right padding, from 2dp above the row
                // down to its top edge.
                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(),
                    child.top.toFloat(),
                    dividerPaint
                )
            }
            // Uses the same height rule as getItemOffsets, so the strip covers the reserved gap
            // below the row exactly, e.g. 16dp under a group's last row.
            run {
                // 每个 EventInfo 的底部画分割线，高度根据是否为分组内最后一个调整
                val extraHeight = if (isLastInGroup) eventBottomHeight - titleVerticalMargin else eventBottomHeight
                val top = child.bottom.toFloat()
                val bottom = (child.bottom + extraHeight).toFloat()
                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    top,
                    (parent.width - parent.paddingRight).toFloat(),
                    bottom,
                    dividerPaint
                )
            }
        }
    }
}
