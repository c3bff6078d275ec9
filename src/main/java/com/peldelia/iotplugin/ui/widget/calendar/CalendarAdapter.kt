/*
 * Binds each list item to two month views, a top one and a bottom one, that share the item's dot
 * data and one month title. Month start times are handed out on first binding by
 * getPagerYearMonthOfLastTime and cached in timeMap. A click in either view moves the single
 * selection across all bound views. Each view's measured size is summed with the title height and
 * reported through calendarListener.
 */
package com.peldelia.iotplugin.ui.widget.calendar

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.TimeTools

class CalendarAdapter(
    /**
     * 日历改变回调
     */
    var calendarListener: OnCalendarListener,
) : BaseQuickAdapter<MonthDataEntity, BaseViewHolder>(
    R.layout.xt_plugin_item_calendar
) {

    interface OnCalendarListener {
        /**
         * 日历的宽高
         * @param w Int
         * @param h Int
         */
        fun onCalendarMonthHeight(w: Int, h: Int)
    }

    companion object {
        const val TAG = "CalendarAdapter"
    }

    /**
     * Keys are slot numbers: item.pos * 2 for the bottom view and item.pos * 2 + 1 for the top.
     * Values are the times given to those slots on first binding, so a rebind reuses them instead
     * of walking further back.
     */
    val timeMap = HashMap<Long, Long>()

    /**
     * These hold the last measured sizes of both views. Each size callback adds all four, so a
     * view that has not measured yet counts as 0.
     */
    private var topW = 0

    private var topH = 0

    private var downW = 0

    private var downH = 0

    /**
     * 当前选中时间记录
     */
    var currentTime: Long = System.currentTimeMillis()

    /**
     * 当前选中的日历段
     */
    private var selectTimeView: MonthWidgetView? = null

    /**
     * Receives every day click. While it is null, clicks only move the selection.
     */
    private var listener: OnCalendarScrollListener? = null

    fun setListener(listener: OnCalendarScrollListener?) {
        this.listener = listener
    }

    /**
     * update month pager yearMonth
     *
     * @return Long
     */
    private var lastTime: Long = 0
    /**
     * The first call starts from now. Each later call starts one second before the previous
     * result, so from 1 March 00:00 it passes 28 February 23:59:59 and moves to the preceding
     * month. The results follow call order, not item position.
     */
    private fun getPagerYearMonthOfLastTime(): Long {
        lastTime = if (lastTime == 0L) {
            TimeTools.getTimeToMonthAndDay(System.currentTimeMillis(), 1)

        } else {
            TimeTools.getTimeToMonthAndDay(lastTime - 1000, 1)
        }
        return lastTime
    }

    override fun convert(holder: BaseViewHolder, item: MonthDataEntity) {
        // Example: pos 3 uses slot 6 (bottom) and slot 7 (top). The bottom slot is filled first,
        // so on first binding the top view gets the next step of the walk.
        val topPosition = item.pos * 2 + 1
        val downPosition = item.pos * 2
        var downCurrentTime: Long? = timeMap[(downPosition.toLong())]
        if (downCurrentTime == null) {
            timeMap[downPosition.toLong()] = getPagerYearMonthOfLastTime()
            downCurrentTime = timeMap[downPosition.toLong()]
        }
        var topCurrentTime: Long? = timeMap[(topPosition.toLong())]
        if (topCurrentTime == null) {
            timeMap[topPosition.toLong()] = getPagerYearMonthOfLastTime()
            topCurrentTime = timeMap[topPosition.toLong()]
        }
        val idMonthWidgetTop = holder.getView<MonthWidgetView>(R.id.id_month_widget_top)
        val idMonthWidgetDown = holder.getView<MonthWidgetView>(R.id.id_month_widget_down)
        // The view whose month and year match currentTime becomes selectTimeView, so a later click
        // can clear its highlight. If neither view matches, the previous holder is kept.
        val currentMonth = TimeTools.getTimeMonth(currentTime)
        val currentYear = TimeTools.getTimeYear(currentTime)

        val topMonth = TimeTools.getTimeMonth(topCurrentTime ?: 0)
        val topYear = TimeTools.getTimeYear(topCurrentTime ?: 0)
        if ((currentMonth == topMonth) && (currentYear == topYear)) {
            selectTimeView = idMonthWidgetTop
        }
        val idMonthTextView = holder.getView<AppCompatTextView>(R.id.id_month_text_view)
        // A spec of 0 (UNSPECIFIED) yields a measuredHeight before layout, which the size
        // callbacks need.
        idMonthTextView.measure(0, 0)
        // The title shows only the bottom view's month.
        if (BasicTools.isZh(context)) {
            idMonthTextView.text = TimeTools.getTimeFormat(downCurrentTime ?: 0, "yyyy年MM月")
        } else {
            idMonthTextView.text = TimeTools.getTimeFormat(downCurrentTime ?: 0, "yyyy-MM")
        }

        idMonthWidgetTop
            .builderNeedCanvasTime(topCurrentTime ?: 0)
            .builderCanvasDotData(item.list)
            .builderEventListener(object : MonthWidgetView.OnMonthWidgetEventListener {

                override fun onClickTime(time: Long, index: Int) {
                    listener?.onClickTime(time)
                    currentTime = time
                    // This clears the highlight wherever it was, possibly in another item, by
                    // passing -1, and then marks this view.
                    selectTimeView?.builderSelectTime(-1)?.postInvalidate()
                    idMonthWidgetTop.builderSelectTime(time).postInvalidate()
                    selectTimeView = idMonthWidgetTop
                }

                override fun onMeasureComplete(w: Int, h: Int) {
                    topW = w
                    topH = h
                    // Example: top 300x280, bottom 300x260 and a title 40 tall report 600 by 580.
                    calendarListener.onCalendarMonthHeight(topW + downW, topH + downH + idMonthTextView.measuredHeight)
                }
            })
            .builderSelectTime(currentTime)

        idMonthWidgetTop.builder()


        val downMonth = TimeTools.getTimeMonth(downCurrentTime ?: 0)
        val downYear = TimeTools.getTimeYear(downCurrentTime ?: 0)
        if ((currentMonth == downMonth) && (currentYear == downYear)) {
            selectTimeView = idMonthWidgetDown
        }
        idMonthWidgetDown
            .builderNeedCanvasTime(downCurrentTime ?: 0)
            .builderCanvasDotData(item.list)
            .builderEventListener(object : MonthWidgetView.OnMonthWidgetEventListener {

                override fun onClickTime(time: Long, index: Int) {
                    listener?.onClickTime(time)
                    currentTime = time
                    selectTimeView?.builderSelectTime(-1)?.postInvalidate()
                    idMonthWidgetDown.builderSelectTime(time).postInvalidate()
                    selectTimeView = idMonthWidgetDown
                }

                override fun onMeasureComplete(w: Int, h: Int) {
                    downW = w
                    downH = h
                    calendarListener.onCalendarMonthHeight(topW + downW, topH + downH + idMonthTextView.measuredHeight)

                }
            })
            .builderSelectTime(currentTime)
        idMonthWidgetDown.builder()
    }
}
