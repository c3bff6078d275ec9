/*
 * Shows a month calendar dialog, at the bottom by default, where the user picks a day and
 * optionally a time of day, then confirms. The views and listeners are wired first, and any
 * Builder options are applied after them. The calendar adapter draws each day cell from selectDay,
 * the current time and markTimes, so these must be updated before notifyDataChanged is called.
 * Paging is measured from firstCurrentItem, the page shown right after setup, and setSelectDay
 * uses it to jump to the chosen day's month. Results leave only through OnCalendarClickListener.
 */
package com.landalia.calendar_dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_utils.time.TimeUtils
import com.landalia.widget_common.immersive.immerSystemUi
import com.fenrano.gw_dialog_business.R
import com.fenrano.gw_dialog_business.databinding.DialogCalendarBinding
import com.fenrano.widget_calendar_view.CalendarBean

import java.util.Calendar
import java.util.Date

class GwCalendarDialog(context: Context, theme: Int, builder: Builder?) :
    Dialog(context, theme) {

    /**
     * 选择时间回调
     */
    var onCalendarClickListener: OnCalendarClickListener? = null

    /**
     * 当前选中的时间
     */
    private var selectTime = 0L
    /**
     * Returns the live backing list rather than a copy, so its contents change whenever
     * setMarkDates runs.
     */
    fun getMarkDates(): List<Long> {
        return markTimes
    }

    /**
     * Holds the mark timestamps with duplicates removed. A cell shows its marker when any entry
     * falls on the same day key as that cell.
     */
    private val markTimes: MutableList<Long> = mutableListOf()

    /**
     *  当前日历选中的日期
     */
    private var selectDay: Long = System.currentTimeMillis() - 24 * 60 * 60 * 1000

    /**
     * Inflated with no parent because init makes the root the dialog's content view.
     */
    private val binding = DataBindingUtil.inflate<DialogCalendarBinding>(
        LayoutInflater.from(context),
        com.fenrano.gw_dialog_business.R.layout.dialog_calendar,
        null,
        false
    )


    /**
     * Builder options run after initView, so they override the layout's icons and visibility. With
     * a null builder the layout defaults stay.
     */
    init {
        setContentView(binding.root)
        initView()
        if (builder != null) {
            setCloseRes(builder.closeResId)
            setConfirmRes(builder.confirmRes)
            setGravity(builder.gravity)
            showSelectTime(builder.needSelectTime)
            visibleChangeMonth(builder.visibleChangeMonth)
            setSelectTimeText(builder.selectTimeText)
        }
        // Stretches the window to the full screen width.
        window?.attributes?.width = DensityUtil.getScreenWidth(context)
        immerSystemUi()
    }


    /**
     * Taken from the calendar after setup; setSelectDay treats it as the page of the current month
     * and offsets from it.
     */
    private var firstCurrentItem = 0
    private fun initCalendarView() {
        binding.clCalendar.setOnChangeMonthListener { itemBean: CalendarBean ->
            val month = StringBuilder(itemBean.year.toString() + "-")
            if (itemBean.month < 10) {
                month.append(0)
            }
            month.append(itemBean.month)

            binding.tvTitleWithClose.text = month.toString()


            val monthFlag = itemBean.month
            val yearFlag = itemBean.year
            // Date.month is zero-based and Date.year counts from 1900, so both are shifted before
            // being compared with itemBean's one-based month and full year.
            val currentMonth = Date().month + 1
            val currentYear = Date().year + 1900

            // Next-month is disabled when the shown month is at or past the current month.
            binding.ivNextMonth.isEnabled =
                !(yearFlag > currentYear || (yearFlag == currentYear && monthFlag >= currentMonth))
            onCalendarClickListener?.onMonthChange(itemBean.calendar.timeInMillis)
        }
        // Reuses convertView when one is given; otherwise it inflates item_calendar without a
        // parent.
        binding.clCalendar.setAdapter { convertView: View?, parent: ViewGroup, itemBean: CalendarBean ->
            val view =
                convertView ?: LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_calendar, null)
            val tvDate: AppCompatTextView? = view?.findViewById(R.id.tv_calendar_date)
            val ivMarker: AppCompatImageView? = view?.findViewById(R.id.iv_mark)

            tvDate?.text = itemBean.day.toString()

            // A mothFlag of 0 gets black2 text, and any other value gets the muted share_link_bg
            // colour.
            if (itemBean.mothFlag == 0) {
                tvDate?.setTextColor(context.resources.getColor(com.landalia.res_shared.R.color.black2))
            } else {
                tvDate?.setTextColor(context.resources.getColor(com.landalia.res_shared.R.color.share_link_bg))
            }

            // Runs after the mothFlag colour and overrides it for days later than now. The enabled
            // flag is set in both branches because views are recycled.
            if (itemBean.calendar.timeInMillis > System.currentTimeMillis()) {
                tvDate?.setTextColor(context.resources.getColor(com.landalia.res_shared.R.color.share_link_bg))
                view?.isEnabled = false
            } else {
                view?.isEnabled = true
            }

            val dateItem = GwTimeUtils.getDateByCurrentTime(itemBean.calendar.timeInMillis)
            val now = GwTimeUtils.getDateByCurrentTime(System.currentTimeMillis())

            // The selected day comes before today. The selected cell gets the filled oval and
            // white text, today gets the light oval in the skin primary colour, and every other
            // cell gets a transparent background so a recycled view loses any earlier highlight.
            if (GwTimeUtils.getDateByCurrentTime(selectDay) == dateItem) {
                tvDate?.setBackgroundResource(com.landalia.res_shared.R.drawable.shape_24_oval_2976ff)
                tvDate?.setTextColor(context.resources.getColor(com.landalia.res_shared.R.color.white_100))
            } else {
                if (now == dateItem) {
                    tvDate?.setBackgroundResource(R.drawable.shape_oval_radius_36_292978ff)
                    tvDate?.setTextColor(SkinManager.getPrimaryColor())
                } else {
                    tvDate?.setBackgroundResource(com.landalia.res_shared.R.color.transparent)
                }
            }
            // Recomputed on every bind by a linear scan of markTimes.
            ivMarker?.visibility =
                if (isDateMark(itemBean.calendar.timeInMillis)) View.VISIBLE else View.GONE
            view
        }
        // The tap goes through setSelectDay, which also moves the pager to the tapped day's month.
        binding.clCalendar.setOnItemClickListener { v: View?, position: Int, itemBean: CalendarBean ->
            RaltaraLogUtils.i(TAG, "calendarView item click:$itemBean")
            // 取消当前选中item的样式
            setSelectDay((itemBean.calendar.timeInMillis))
        }
        firstCurrentItem = binding.clCalendar.currentItem
    }

    private fun initView() {
        initWeekRv()
        initCalendarView()
        binding.ivClose.setOnClickListener {
            onCalendarClickListener?.onCancel()
        }
        binding.ivConfirm.setOnClickListener {
            // selectDay starts one day before the dialog was created, so without setSelectDay the
            // confirmed value falls on that day. selectTime is the millisecond offset from
            // midnight added to the day's start.
            val confirmSelectTime: Long = GwTimeUtils.getTodayStart(selectDay) + selectTime
            onCalendarClickListener?.onConfirm(confirmSelectTime)
        }
        binding.ivArrow.setOnClickListener {
            onCalendarClickListener?.onSelectTime()
        }

        binding.tvTime.setOnClickListener {
            onCalendarClickListener?.onSelectTime()
        }
        binding.ivNextMonth.setOnClickListener {
            // No bound is checked here. The next arrow's enabled state, set in the month-change
            // listener, is what stops clicks once the current month is shown.
            binding.clCalendar.setCurrentItem(binding.clCalendar.currentItem + 1)
        }
        binding.ivPreviousMonth.setOnClickListener {
            binding.clCalendar.setCurrentItem(binding.clCalendar.currentItem - 1)
        }

    }

    private fun initWeekRv() {
        // Seven columns, one for each weekday header in the order of the list below.
        val layoutManager = GridLayoutManager(context, 7)
        binding.rvWeek.layoutManager = layoutManager
        val data = mutableListOf<String>(
            context.getString(com.landalia.res_shared.R.string.AA2431),
            context.getString(com.landalia.res_shared.R.string.AA2425),
            context.getString(com.landalia.res_shared.R.string.AA2426),
            context.getString(com.landalia.res_shared.R.string.AA2427),
            context.getString(com.landalia.res_shared.R.string.AA2428),
            context.getString(com.landalia.res_shared.R.string.AA2429),
            context.getString(com.landalia.res_shared.R.string.AA2430)
        )
        val adapter = WeekAdapter(data)
        binding.rvWeek.adapter = adapter
    }

    /**
     * Compares day keys from GwTimeUtils.getDateByCurrentTime, so any timestamps on the same day
     * match. An empty markTimes returns false.
     */
    private fun isDateMark(dateTime: Long): Boolean {
        val dateItem = GwTimeUtils.getDateByCurrentTime(dateTime)
        for (data in markTimes) {
            if (GwTimeUtils.getDateByCurrentTime(data) == dateItem) {
                return true
            }
        }
        return false
    }

    /**
     * 设置标记时间的集合
     */
    fun setMarkDates(newMarkDates: List<Long>) {
        // The input is deduplicated; the calendar is then redrawn only when the marks inside the
        // shown month change.
        val markData = newMarkDates.distinct().toMutableList()
        val currentcalendar = binding.clCalendar.getCurrentCalendar()
        val year = currentcalendar?.year
        val month = currentcalendar?.month
        // With no current page, the marks are stored and a redraw is forced.
        if (currentcalendar == null) {
            markTimes.clear()
            markTimes.addAll(markData)
            binding.clCalendar.notifyDataChanged()
            return
        }
        // Keeps only the new marks in the shown year and one-based month; for example, a mark in
        // March matches when the page reports month 3.
        val newCurrentMarkDates = mutableListOf<Long>()
        for (time in markData) {
            val date = Calendar.getInstance()
            date.timeInMillis = time
            val oldYear = date.get(Calendar.YEAR)
            val oldMonth = date.get(Calendar.MONTH) + 1
            if (year != null && oldYear == year) {
                if (month != null) {
                    if (oldMonth == month) {
                        newCurrentMarkDates.add(time)
                    }
                }
            }
        }
        // Applies the same filter to the previous marks, before markTimes is replaced below.
        val oldCurrentMarkDates = mutableListOf<Long>()
        for (time in markTimes) {
            val date = Calendar.getInstance()
            date.timeInMillis = time
            val oldYear = date.get(Calendar.YEAR)
            val oldMonth = date.get(Calendar.MONTH) + 1
            if (year != null && oldYear == year) {
                if (month != null) {
                    if (oldMonth == month) {
                        oldCurrentMarkDates.add(time)
                    }
                }
            }
        }
        // The stored list is replaced even when no redraw follows, so later binds and getMarkDates
        // see the new marks.
        markTimes.clear()
        markTimes.addAll(markData)
        // A different count, or any new in-month timestamp missing from the old ones, triggers one
        // redraw. The match is by exact timestamp, so moving a mark to another time on the same
        // day still redraws.
        if (newCurrentMarkDates.size != oldCurrentMarkDates.size) {
            binding.clCalendar.notifyDataChanged()
            return
        }
        newCurrentMarkDates.forEach {
            if (!oldCurrentMarkDates.contains(it)) {
                binding.clCalendar.notifyDataChanged()
                return
            }
        }

    }

    /**
     * 设置选中的时间
     */
    fun setSelectDay(day: Long) {
        // Moves the pager to firstCurrentItem plus the month difference between now and the chosen
        // day, as given by TimeUtils.getDifferMonth. It then redraws so the highlight moves even
        // when the page stays the same.
        selectDay = day
        val differMonth = TimeUtils.getDifferMonth(System.currentTimeMillis(), selectDay)
        RaltaraLogUtils.i(TAG, "differMonth:$differMonth")
        binding.clCalendar.currentItem = firstCurrentItem + differMonth
        binding.clCalendar.notifyDataChanged()
    }

    /**
     * 设置对话框动画
     *
     * @param animRes 窗口动画样式
     */
    fun setAnimation(@StyleRes animRes: Int) {
        this.window?.setWindowAnimations(animRes)
    }



    fun setCloseRes(@DrawableRes resId: Int) {
        binding.ivClose.setImageResource(resId)
    }

    fun setConfirmRes(@DrawableRes resId: Int) {
        binding.ivConfirm.setImageResource(resId)
    }

    fun setGravity(gravity: Int) {
        this.window?.setGravity(gravity)
    }

    fun setSelectTime(time: String) {
        RaltaraLogUtils.i(TAG, "setSelectTime:$time")
        // Expects hour and minute separated by a colon. For example, "08:30" gives 8×3,600,000 +
        // 30×60,000 = 30,600,000 ms, which is added to the selected day's start on confirm.
        val split = time.split(":")
        val hour = split[0].strToInt()
        val minute = split[1].strToInt()
        selectTime = (hour * 60 * 60 * 1000L) + (minute * 60 * 1000L)
        binding.tvTime.text = time
    }

    /**
     * 隐藏时间
     */
    fun showSelectTime(show: Boolean) {
        binding.clSelectTime.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 隐藏月份切换
     */
    fun visibleChangeMonth(visible: Boolean) {
        binding.ivNextMonth.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivPreviousMonth.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setSelectTimeText(charSequence: CharSequence) {
        binding.tvSelectTime.text = charSequence
    }


    /**
     * Holds the defaults that the dialog's init block applies; the chainable setters write the
     * same properties as direct assignment.
     */
    class Builder(val context: Context) {
        var theme: Int = com.landalia.res_shared.R.style.shape_top_14_dialog

        /**
         * 显示的位置
         */
        var gravity: Int = Gravity.BOTTOM

        /**
         * 是否显示选择时间
         */
        var needSelectTime: Boolean = false

        /**
         * 显示时间之前的文本
         */
        var selectTimeText: CharSequence = ""

        /**
         * Shows or hides the previous and next month arrows together.
         */
        var visibleChangeMonth: Boolean = true

        /**
         * 关闭按钮图标
         */
        @DrawableRes
        var closeResId: Int = com.landalia.res_shared.R.drawable.icon_common_cancel_black

        /**
         * 确认按钮图标
         */
        @DrawableRes
        var confirmRes: Int = com.landalia.res_shared.R.drawable.icon_common_confirm_black


        fun   theme(theme: Int): Builder {
            this.theme = theme
            return this
        }

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun closeRes(@DrawableRes resId: Int): Builder {
            this.closeResId = resId
            return this
        }

        fun visibleChangeMonth(visible: Boolean): Builder {
            this.visibleChangeMonth = visible
            return this
        }

        fun confirmRes(@DrawableRes resId: Int): Builder {
            this.confirmRes = resId
            return this
        }

        fun needSelectTime(selectTime: Boolean): Builder {
            this.needSelectTime = selectTime
            return this
        }


        fun selectTimeText(charSequence: CharSequence): Builder {
            this.selectTimeText = charSequence
            return this
        }

        /**
         * Each call creates a new dialog from the current values.
         */
        fun build(): GwCalendarDialog {
            return GwCalendarDialog(context, theme, this)
        }
    }

    /**
     * onConfirm gets the selected day's start plus the time offset in ms. onSelectTime fires from
     * both the arrow and the time text. onMonthChange gets the calendar time of the newly shown
     * page.
     */
    interface OnCalendarClickListener {
        fun onCancel()
        fun onConfirm(selectTime: Long)
        fun onSelectTime()
        fun onMonthChange(monthStartTime: Long)
    }


    companion object {
        private const val TAG = "GwCalendarDialog"
    }
}
