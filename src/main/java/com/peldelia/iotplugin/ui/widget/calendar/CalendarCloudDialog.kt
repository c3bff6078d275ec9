/*
 * Runs a bottom-anchored dialog with one month view that can be paged back from the current month
 * and in which a day can be picked. The page is set by currentNeedCanvasTimeIndex, the number of
 * months back from now. preMonth and nextMonth keep it between 0 and needCanvasTimeMaxIndex. Each
 * page change or Today tap reports the shown month through listener.changeTime. Callers set the
 * selection with changeSelectTime, then call init (which limits paging, builds the dialog and
 * wires the buttons), then showDialog. Confirming hands the selected time to listener.onClickTime
 * and closes the dialog.
 */
package com.peldelia.iotplugin.ui.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginDialogCloudCalendarBinding
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.tools.TimeTools
import java.util.Calendar
import java.util.GregorianCalendar

class CalendarCloudDialog(var context: Context, var listener: OnCalendarScrollListener) {

    companion object {
        const val TAG = "CalendarCloudDialog"
    }

    /**
     * 当前月份
     */
    private var currentNeedCanvasTimeIndex = 0

    /**
     * The binding is inflated once on first use, so every dialog built by init shows this same
     * view tree.
     */
    private val viewBinding by lazy {
        XtPluginDialogCloudCalendarBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 当前选中时间
     */
    private var currentSelectTime = 0L

    /**
     * 最多距离
     */
    private var needCanvasTimeMaxIndex: Int = 12

    /**
     * This stays null until init runs. Until then, showDialog, the dismiss calls and
     * changeVideoExistInfo do nothing.
     */
    private var dialog: AppCompatDialog? = null

    /**
     * 是否按最近30天显示
     */
    private var isThirtyDays = false

    /**
     * 切换时间方法
     */
    private fun changeTime() {
        // This reads the month the view is drawing, not the selection, so the listener learns of a
        // page change even when no day in that month is chosen.
        val time = viewBinding.idMonthView.canvasTime
        val timeToMonth = TimeTools.getTimeToMonthAndLastDay(time)
        listener.changeTime(time, timeToMonth, null)
    }

    /**
     * 修改时间相关UI
     * @param time Long 时间
     * @param isCanvas Boolean 是否重绘
     */
    @SuppressLint("SetTextI18n")
    private fun changeVideoTimeText(time: Long, isCanvas: Boolean = true) {
        // 月日
        var monthText = TimeTools.getMonthText(time).toString()
        // Month and day are padded to two digits; for example, month 3 and day 7 give "03/07".
        if (monthText.length == 1) {
            monthText = "0$monthText"
        }
        var dayText = TimeTools.getDayText(time).toString()
        if (dayText.length == 1) {
            dayText = "0$dayText"
        }
        viewBinding.idVideoTimeTv.text = "$monthText/$dayText"
        // The day-click handlers pass false, which updates only the label and the stored
        // selection. The default rebuilds the view on the month of time, with time highlighted.
        currentSelectTime = time
        if (isCanvas) {
            viewBinding.idMonthView
                .builderNeedCanvasTime(time)
                .builderSelectTime(time)
                .builder()
            viewBinding.idMonthView.postInvalidate()
        }
    }

    /**
     * 获取日历当前时间
     * @return Long
     */
    private fun getCurrentYearMonth(): Long {
        // Example: on 15 March with index 2, adding -2 months gives 15 January, and the resets
        // below turn that into 1 January 00:00:00.000 in the default time zone.
        val nowTimes = System.currentTimeMillis()
        // 设置日期
        val gc = GregorianCalendar()
        gc.timeInMillis = nowTimes
        // 日期加减当前页数
        gc.add(Calendar.MONTH, -currentNeedCanvasTimeIndex)
        // 获取年份
        val year = gc[Calendar.YEAR]
        // 获取月份
        val month = gc[Calendar.MONTH]
        // 设置一号
        gc.set(Calendar.DAY_OF_MONTH, 1)
        gc[Calendar.HOUR_OF_DAY] = 0
        gc[Calendar.MINUTE] = 0
        gc[Calendar.SECOND] = 0
        gc[Calendar.MILLISECOND] = 0

        // 获取日期
        val time = gc.time

        RaltaraLogUtils.i(TAG, "realTime ${time.time}")

        return time.time
    }

    private fun initData() {
        // 默认显示30日
        if (isThirtyDays) {
            // Both branches differ only by builderThirtyDays. The dots start empty and arrive
            // later through changeVideoExistInfo.
            viewBinding.idMonthView.builderThirtyDays()
                .builderCanvasDotData(ArrayList())
                .builderNeedCanvasTime(currentSelectTime)
                .builderEventListener(object : MonthWidgetView.OnMonthWidgetEventListener {
                    override fun onClickTime(time: Long, index: Int) {
                        changeVideoTimeText(time, false)
                    }

                    override fun onMeasureComplete(w: Int, h: Int) {
                    }

                })
                .builderSelectTime(currentSelectTime)
                .builder()
        } else {
            viewBinding.idMonthView.builderCanvasDotData(ArrayList())
                .builderNeedCanvasTime(currentSelectTime)
                .builderEventListener(object : MonthWidgetView.OnMonthWidgetEventListener {
                    override fun onClickTime(time: Long, index: Int) {
                        changeVideoTimeText(time, false)
                    }

                    override fun onMeasureComplete(w: Int, h: Int) {
                    }

                })
                .builderSelectTime(currentSelectTime)
                .builder()
        }
        // 当前时间
        changeVideoTimeText(currentSelectTime)
        // 通知更改
        changeTime()
    }

    private fun initEvent() {
        // 今天
        viewBinding.idTodayTv.setOnClickListener {
            // Today goes back to the current month, selects now, and rebuilds the view before
            // notifying the listener.
            currentNeedCanvasTimeIndex = 0
            changeVideoTimeText(System.currentTimeMillis())
            // 通知更改
            changeTime()
        }
        // 上个月
        viewBinding.idLeftLayout.setOnClickListener {
            preMonth()
        }
        // 下个月
        viewBinding.idRightLayout.setOnClickListener {
            nextMonth()
        }
        viewBinding.txLeft.setOnClickListener {
            dialog?.dismiss()
        }
        viewBinding.txRight.setOnClickListener {
            // Confirm sends the stored selection with index 0. Closing through txLeft or an
            // outside touch reports nothing.
            listener.onClickTime(currentSelectTime, 0)
            dialog?.dismiss()
        }
    }

    /**
     * 下个月方法
     *
     */
    private fun nextMonth() {
        // Index 0 is the current month, so paging forward stops there.
        if (currentNeedCanvasTimeIndex <= 0) {
            return
        }
        currentNeedCanvasTimeIndex--
        getCurrentYearMonth().also {
            // The label is set before the rebuild: the month alone when the page differs from the
            // selection's month, or month/day when the page returns to it.
            selectTimeDiffCurrentTimeEquals(it)
            viewBinding.idMonthView.builderSelectTime(currentSelectTime).builderNeedCanvasTime(it).builder()
            // 通知更改
            changeTime()
            viewBinding.idMonthView.postInvalidate()
        }
    }

    /**
     * 前几天
     */
    private fun preDays(day: Int = 30) {
        val calendar = Calendar.getInstance()
        // 当前月
        val nowMonth = calendar[Calendar.MONTH] + 1
        // 前30天
        calendar.add(Calendar.DAY_OF_MONTH, -day)
        // 30天前月份
        val thisMonth = calendar[Calendar.MONTH] + 1
        // Number of months spanned by the last day days. Example: on 10 January, 30 days back is
        // 11 December, so 12 - (12 - 1) = 1. If both dates fall in the same month the result is 0,
        // which keeps navigation within the current month.
        val needMonth = when {
            // 当前月大于30天前的月
            nowMonth >= thisMonth -> {
                nowMonth - thisMonth
            }
            // 30天前为跨年
            else -> {
                12 - (thisMonth - nowMonth)
            }
        }
        // For 30 days the span is at most 2. For example, 30 days before 1 March in a non-leap
        // year is 30 January, giving 3 - 1 = 2. A span of 0 makes preMonth stop at once, because
        // index 0 already equals the limit.
        if (needMonth == 0) {
            needCanvasTimeMaxIndex = 0
        } else {
            setNeedCanvasTimeMaxIndex(needMonth)
        }
    }


    /**
     * 上个月方法
     *
     */
    private fun preMonth() {
        // The limit comes from preDays. It stays 12 when init runs with isThirtyDays false.
        if (currentNeedCanvasTimeIndex >= needCanvasTimeMaxIndex) {
            return
        }
        currentNeedCanvasTimeIndex++
        getCurrentYearMonth().also {
            selectTimeDiffCurrentTimeEquals(it)
            viewBinding.idMonthView.builderSelectTime(currentSelectTime).builderNeedCanvasTime(it).builder()
            // 通知更改
            changeTime()
            viewBinding.idMonthView.postInvalidate()
        }
    }

    /**
     * 修改显示按年显示还是按这个月高亮显示
     * @param time Long
     */
    @SuppressLint("SetTextI18n")
    private fun selectTimeDiffCurrentTimeEquals(time: Long) {
        // Example: with 7 March selected, paging to February shows "02", and paging back to March
        // shows "03/07".
        if (TimeTools.getMonthText(currentSelectTime) != TimeTools.getMonthText(time) ||
            TimeTools.getTimeYear(currentSelectTime) != TimeTools.getTimeYear(time)
        ) {
            var monthText = TimeTools.getMonthText(time).toString()
            if (monthText.length == 1) {
                monthText = "0$monthText"
            }

            viewBinding.idVideoTimeTv.text = monthText
        } else {
            // 月日
            var monthText = TimeTools.getMonthText(currentSelectTime).toString()
            if (monthText.length == 1) {
                monthText = "0$monthText"
            }
            var dayText = TimeTools.getDayText(currentSelectTime).toString()
            if (dayText.length == 1) {
                dayText = "0$dayText"
            }
            viewBinding.idVideoTimeTv.text = "$monthText/$dayText"
        }
    }

    /**
     * 设置需要显示的月数
     * @param index Int 最多只能传12 12以下传正常值即可 0或大于12则显示12个月
     */
    private fun setNeedCanvasTimeMaxIndex(index: Int) {
        // For example, 0 or 15 becomes 12, while 5 stays 5.
        needCanvasTimeMaxIndex = if (index <= 0 || index >= 12) {
            12
        } else {
            index
        }
    }

    /**
     * 修改选中时间
     * @param time Long
     */
    fun changeSelectTime(time: Long): CalendarCloudDialog {
        currentSelectTime = time
        // This moves paging to the selection's month and is not checked against
        // needCanvasTimeMaxIndex here. initData reads currentSelectTime, so this must run before
        // init to shape the first view.
        currentNeedCanvasTimeIndex = TimeTools.currentTimeToTimeDiffMonth(time)
        RaltaraLogUtils.i(TAG, "changeSelectTime currentNeedCanvasTimeIndex=$currentNeedCanvasTimeIndex")
        return this
    }

    fun getCurrentDialog(): AppCompatDialog? {
        return dialog
    }

    /**
     * 更新数据列表
     * @param list List<Long>
     */
    fun changeVideoExistInfo(list: List<Long>) {
        // Dot data that arrives while the dialog is hidden is dropped, not kept.
        if (dialog?.isShowing == true) {
            viewBinding.idMonthView.builderCanvasDotData(list).builder()
            viewBinding.idMonthView.postInvalidate()
        }
    }

    fun changeWindowSize() {
        // The width becomes the pad content width less dp_24. Reassigning the attributes applies
        // it to the open window.
        val margins = context.resources.getDimensionPixelSize(R.dimen.dp_24)
        dialog?.window?.attributes?.let {
            it.width = BasicCls.getPadContentWidth() - margins
        }
        dialog?.window?.setAttributes(dialog?.window?.attributes)
        viewBinding.idMonthView.refreshView()
    }


    /**
     * preDays runs before initData, so the paging limit is in place before any tap.
     */
    fun init(isThirtyDays: Boolean = true) {
        this.isThirtyDays = isThirtyDays
        // 是30天
        if (isThirtyDays) {
            preDays()
        }
        dialog = AppCompatDialog(context, R.style.AbstractDialog)
        // init data
        initData()
        dialog?.setContentView(viewBinding.root)
        // In portrait the width is the content width minus 12dp per side, and in landscape it
        // wraps the content. BOTTOM gravity with y of 16dp lifts the dialog off the bottom edge.
        val margins = DimensTools.dip2px(context, 12f)
        val marginsWithBottom = DimensTools.dip2px(context, 16f)
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes?.let {
            it.width = if (BasicTools.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                BasicCls.getPadContentWidth() - margins - margins
            } else {
                WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.dimAmount = 0.2f
            it.gravity = Gravity.BOTTOM
            it.y = marginsWithBottom
        }
        // Reassigning the attributes makes the window apply the changed values.
        window?.attributes = window?.attributes
        // event
        initEvent()
    }

    fun showDialog() {
        dialog?.show()
    }
}
