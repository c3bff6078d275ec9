/*
 * Shows a dimmed, bottom-anchored dialog listing ITEM_COUNT_MAX month entries in a reversed
 * vertical RecyclerView backed by CalendarAdapter, which also receives the caller's
 * OnCalendarScrollListener. Construction builds the dialog, fills the list and, half a second
 * later, reports the first page's time range to that listener. The caller then pushes selected
 * days per month with changeMonthSelectData and the chosen day with changeSelectTime, and calls
 * changeWindowSize when the pad content width changes; nothing appears until showDialog.
 */
package com.peldelia.iotplugin.ui.widget.calendar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as XtPluginRes
import com.peldelia.iotplugin.databinding.XtPluginDialogCalendarBinding
import com.peldelia.iotplugin.tools.TimeTools

class CalendarDialog(var context: Context, var listener: OnCalendarScrollListener) {

    companion object {
        /**
         * Fixed count of month entries built by injectData, so the list always has exactly 100
         * positions.
         */
        const val ITEM_COUNT_MAX = 100
        const val TAG = "CalendarDialog"
    }

    private var dialog: AppCompatDialog? = null

    private val viewBinding: XtPluginDialogCalendarBinding by lazy {
        XtPluginDialogCalendarBinding.inflate(LayoutInflater.from(context))
    }

    private var calendarAdapter: CalendarAdapter? = null

    private var calendarMonthHeight: Int = 0

    init {
        init()
    }

    /**
     * Order matters: initData inflates the lazy binding and fills the adapter before its root
     * becomes the content view, and the window attributes are written back as a whole after width,
     * height, dim and gravity are edited.
     */
    private fun init() {
        dialog = AppCompatDialog(context, XtPluginRes.style.AbstractDialog)
        initData()
        dialog?.setContentView(viewBinding.root)
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutParams = window?.attributes
        layoutParams?.width = BasicCls.getPadContentWidth()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.dimAmount = 0.2f
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams

        initEvent()

        // Runs once, 500 ms after construction; if the adapter's timeMap lacks the needed keys by
        // then, changeSelectPage returns without reporting and nothing retries it.
        BasicCls.getHandler().postDelayed({
            changeSelectPage(0)
        }, 500)
    }

    private fun initData() {
        viewBinding.idRv.isNestedScrollingEnabled = false
        // The third argument reverses the layout, so position 0 is drawn at the bottom and later
        // positions stack above it.
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        viewBinding.idRv.layoutManager = linearLayoutManager
        calendarAdapter = CalendarAdapter(object :
            CalendarAdapter.OnCalendarListener {
            override fun onCalendarMonthHeight(pos: Int, height: Int) {
                changeDialogHeight(height)
            }
        })
        calendarAdapter?.setListener(listener)
        viewBinding.idRv.adapter = calendarAdapter
        injectData()
    }

    private fun changeDialogHeight(height: Int) {
    }

    /**
     * Replaces the selected-day times for month pos; finding the match by i.pos but writing
     * data[pos] relies on injectData setting each entity's pos to its index. An unknown pos leaves
     * everything unchanged.
     */
    fun changeMonthSelectData(pos: Int, list: List<Long>) {
        val data = calendarAdapter?.data ?: mutableListOf()
        for (i in data) {
            if (i.pos == pos) {
                data[pos].list.clear()
                data[pos].list.addAll(list)
                calendarAdapter?.notifyDataSetChanged()
                return
            }
        }

    }

    private fun initEvent() {
        viewBinding.idTodayMonthLayout.setOnClickListener {
            // Returns to position 0, the bottom entry under the reversed layout.
            viewBinding.idRv.scrollToPosition(0)
        }
        viewBinding.idLessenIv.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun injectData() {
        val list = mutableListOf<MonthDataEntity>()

        for (i in 0 until ITEM_COUNT_MAX) {
            val monthDataEntity = MonthDataEntity()
            monthDataEntity.pos = i
            monthDataEntity.list = mutableListOf()
            list.add(monthDataEntity)
        }
        calendarAdapter?.setNewInstance(list)
        val dayText = TimeTools.getDayText(System.currentTimeMillis())
        viewBinding.idTodayMonthTv.text = dayText.toString()
    }

    /**
     * Each page maps to two timeMap keys: page 0 reads key 1 as start and key 0 as end, page 3
     * reads keys 7 and 6. The end time is converted by TimeTools.getTimeToMonthAndLastDay before
     * both go to the listener with the page's entity.
     */
    private fun changeSelectPage(currentPage: Int) {
        val data = calendarAdapter?.data ?: mutableListOf()
        if (currentPage < data.size) {
            val startPos = currentPage * 2 + 1
            val endPos = currentPage * 2

            val timeMap: HashMap<Long, Long> = calendarAdapter?.timeMap ?: HashMap()
            val startTime = timeMap.get(startPos.toLong())
            val endTime = timeMap.get(endPos.toLong())
            if (startTime == null || endTime == null) {
                return
            }
            val timeToMonthAndLastDay = TimeTools.getTimeToMonthAndLastDay(endTime)
            RaltaraLogUtils.i(
                TAG,
                "startTime $startTime endTime $timeToMonthAndLastDay"
            )
            listener.changeTime(startTime, timeToMonthAndLastDay, data[currentPage])
        }


    }

    fun getCurrentDialog(): AppCompatDialog? {
        return dialog
    }

    fun changeSelectTime(selectDayTime: Long): CalendarDialog {
        calendarAdapter?.currentTime = selectDayTime
        calendarAdapter?.notifyDataSetChanged()
        return this
    }

    /**
     * Only views currently attached to the layout manager get their two month widgets refreshed.
     */
    fun changeWindowSize() {
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = BasicCls.getPadContentWidth()
        dialog?.window?.attributes = layoutParams
        val layoutManager = viewBinding.idRv.layoutManager ?: return
        val childCount = layoutManager.childCount
        for (pos in 0 until childCount) {
            val childView = layoutManager.getChildAt(pos) ?: continue
            val holder = viewBinding.idRv.getChildViewHolder(childView) ?: continue
            val topWidget = holder.itemView.findViewById<MonthWidgetView>(XtPluginRes.id.id_month_widget_top)
            val backWidget = holder.itemView.findViewById<MonthWidgetView>(XtPluginRes.id.id_month_widget_down)
            topWidget.refreshView()
            backWidget.refreshView()
        }
    }

    fun showDialog() {
        dialog?.show()
    }

}
