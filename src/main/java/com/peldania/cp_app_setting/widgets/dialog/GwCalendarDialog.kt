/*
 * A calendar dialog that shows a weekday header row, a paged month grid that highlights the
 * selected day and today and marks listed dates, and an optional time row. The constructor
 * inflates the layout and wires the grid and buttons in initView, applies any Builder values, then
 * stretches the window to the screen width. Tapping a grid cell stores the day in selectDay and
 * moves the pager. The cell adapter reads selectDay and markTimes on every redraw, which is why
 * their setters call notifyDataChanged. Confirm adds selectTime to the start of the selected day
 * and passes the sum to onCalendarClickListener.
 */
package com.peldania.cp_app_setting.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.peldania.cp_app_setting.R
import com.peldania.cp_app_setting.databinding.SettingDialogCalendarBinding
import com.peldania.lib_widget.calendar.SettingItem
import com.peldania.resource.R.color
import com.peldania.resource.R.string
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.WeekAdapter
import java.util.concurrent.TimeUnit

class GwCalendarDialog constructor(context: Context, theme: Int, builder: Builder?) :
    Dialog(context, theme) {
    private val binding: SettingDialogCalendarBinding
    private val markTimes: ArrayList<Long> = arrayListOf()
    /**
     * Pager position of the page shown right after setup, captured once in initCalendarView;
     * setSelectDay computes its target page as an offset from it.
     */
    private var firstCurrentItem = 0
    var onCalendarClickListener: OnCalendarClickListener? = null
    /**
     * Until setSelectDay runs, the highlighted and confirmed day is the one 24 hours before
     * construction time.
     */
    private var selectDay: Long = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
    /**
     * Offset into the selected day built by setSelectTime from hours and minutes; while it is 0,
     * confirm returns just the start of the day.
     */
    private var selectTime: Long = 0;

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.setting_dialog_calendar,
            null,
            false
        )
        setContentView(binding.root)
        initView()
        // With a null builder the layout's own images, gravity and visibility stay in effect.
        builder?.apply {
            setCloseRes(closeResId)
            setConfirmRes(confirmRes)
            setGravity(gravity)
            showSelectTime(needSelectTime)
            // Qualified because inside apply an unqualified call would resolve to
            // Builder.visibleChangeMonth and only change the builder's field.
            this@GwCalendarDialog.visibleChangeMonth(visibleChangeMonth)
            setSelectTimeText(selectTimeText)
        }
        // Forces full screen width so a dialog anchored to the bottom spans edge to edge.
        window?.attributes?.width = DensityUtil.getScreenWidth(context)
    }

    /**
     * 设置mark日期
     */
    var markDates: List<Long>
        get() {
            // Returns the backing list itself, so callers see later changes made through the
            // setter.
            return markTimes
        }
        set(value) {
            markTimes.clear()
            markTimes.addAll(value)
            // Redraw is needed because isDateMark reads markTimes only when cells are bound.
            binding.clCalendar.notifyDataChanged()
        }

    /**
     * 设置dialog动画
     */
    fun setAnimation(@StyleRes animRes: Int) {
        window?.setWindowAnimations(animRes)
    }

    /**
     * 设置关闭图标
     */
    fun setCloseRes(@DrawableRes resId: Int) {
        binding.ivClose.setImageResource(resId)
    }

    /**
     * 设置选择时间文本
     */
    fun setSelectTimeText(charSequence: CharSequence) {
        binding.tvSelectTime.text = charSequence
    }

    /**
     * 设置确定图标
     */
    fun setConfirmRes(@DrawableRes resId: Int) {
        binding.ivConfirm.setImageResource(resId)
    }

    /**
     * 设置dialog显示位置
     */
    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    /**
     * 显示当前选择日期
     * @param day 时间戳
     */
    fun setSelectDay(day: Long) {
        selectDay = day;
        // GwTimeUtils.getDifferMonth measures the month distance between now and day; for example,
        // with firstCurrentItem 50 and a result of 3, page 53 is shown.
        val differMonth = GwTimeUtils.getDifferMonth(System.currentTimeMillis(), day)
        RaltaraLogUtils.i(TAG, "differMonth:$differMonth")
        binding.clCalendar.setCurrentItem(firstCurrentItem + (differMonth))
        // Rebinds cells so the highlight moves even when the page index did not change.
        binding.clCalendar.notifyDataChanged()
    }

    /**
     * 设置选择的时间
     * @param time 格式 时:分
     */
    fun setSelectTime(time: String) {
        RaltaraLogUtils.i(TAG, "setSelectTime:$time")
        // Expects "hours:minutes". "08:30" yields 8 hours plus 30 minutes. Input without a colon
        // throws IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        val split = time.split(":")
        selectTime = split[0].toInt() * GwTimeUtils.MILLSECONDS_OF_ONE_HOUR + split[1].toInt() * GwTimeUtils.MILLSECONDS_OF_ONE_MIN
        binding.tvTime.text = time
    }

    /**
     * 显示/隐藏 选择时间控件
     * @param show true显示，默认false
     */
    fun showSelectTime(show: Boolean) {
        binding.clSelectTime.isVisible = show
    }

    /**
     * 是否显示切换月控件
     * @param visible true 显示，默认true
     */
    fun visibleChangeMonth(visible: Boolean) {
        binding.ivNextMonth.isVisible = visible
        binding.ivPreviousMonth.isVisible = visible
    }

    private fun initCalendarView() {
        binding.clCalendar.apply {
            setOnChangeMonthListener { gwCalendarItem ->
                binding.tvTitleWithClose.text = StringBuilder().apply {
                    append(gwCalendarItem.year)
                    append("-")
                    if (gwCalendarItem.month < 10) {
                        append(0)
                    }
                    append(gwCalendarItem.month)
                }.toString()
            }
            // Reuses convertView when given and inflates the item layout only when it is null.
            setAdapter { convertView, parent, calendarItem ->
                val view = convertView ?: LayoutInflater.from(parent.context)
                    .inflate(R.layout.setting_item_calendar, null)

                val dateView = view?.findViewById<AppCompatTextView>(R.id.tv_calendar_date)
                val markView = view?.findViewById<AppCompatImageView>(R.id.iv_mark)
                dateView?.text = calendarItem.day.toString()

                // Cells with monthType 0 get dark text and all other monthType values get dimmed
                // text; the selected or today branch below can override this colour.
                if (calendarItem.monthType == 0) {
                    dateView?.setTextColor(this@GwCalendarDialog.context.resources.getColor(color.black_90))
                } else {
                    dateView?.setTextColor(this@GwCalendarDialog.context.resources.getColor(color.black_38))
                }
                // Cell, today and selection are compared by the value getDateByCurrentTime returns
                // rather than by raw timestamps.
                val date = GwTimeUtils.getDateByCurrentTime(calendarItem.toCalendar().timeInMillis)
                val dateTimeZero =
                    GwTimeUtils.getDateByCurrentTime(System.currentTimeMillis())
                val selectTimeZoom = GwTimeUtils.getDateByCurrentTime(selectDay)
                // The selected-day check comes first, so when the selection is today the selected
                // style wins over the today style.
                if (selectTimeZoom == date) {
                    dateView?.setBackgroundResource(R.drawable.setting_calendar_selected_bg)
                    dateView?.setTextColor(
                        ContextCompat.getColor(
                            this@GwCalendarDialog.context,
                            color.color_ffffff
                        )
                    )
                } else if (dateTimeZero == date) {
                    dateView?.setBackgroundResource(R.drawable.setting_calendar_today_bg)
                    dateView?.setTextColor(
                        ContextCompat.getColor(
                            this@GwCalendarDialog.context,
                            color.color_2ca74d
                        )
                    )
                } else {
                    // Clears any background left over from an earlier binding of a recycled view.
                    dateView?.setBackgroundResource(color.transparent)
                }
                markView?.isVisible = isDateMark(calendarItem.toCalendar().timeInMillis)
                return@setAdapter view
            }
            setOnItemClickListener { _, position, calendarItem ->
                RaltaraLogUtils.i(TAG, "calendarView item click:$calendarItem")
                // Clicks reuse setSelectDay, so the pager also jumps to the clicked day's month.
                setSelectDay(calendarItem.toCalendar().timeInMillis)
            }
            // Read after the adapter and listeners are set, recording the pager's starting page.
            firstCurrentItem = currentItem
        }
    }

    private fun initView() {
        // Week header and grid are built before the click handlers below, which reference
        // clCalendar.
        initWeekRv()
        initCalendarView()
        binding.apply {
            ivClose.setOnClickListener {
                onCalendarClickListener?.onCancel()
            }
            ivConfirm.setOnClickListener {
                // getTodayStart gives the start of the selected day; adding selectTime produces
                // the instant passed to onConfirm.
                val todayStart = GwTimeUtils.getTodayStart(selectDay) +selectTime
                onCalendarClickListener?.onConfirm(todayStart)
            }
            ivArrow.setOnClickListener{
                onCalendarClickListener?.onSelectTime()
            }
            tvTime.setOnClickListener{
                onCalendarClickListener?.onSelectTime()
            }
            ivNextMonth.setOnClickListener {
                // Month arrows only shift the pager index by one in either direction.
                clCalendar.currentItem = (clCalendar.currentItem + 1)
            }
            ivPreviousMonth.setOnClickListener {
                clCalendar.currentItem = (clCalendar.currentItem - 1)
            }
        }
    }

    private fun initWeekRv() {
        // Seven columns, one per weekday label; the label order below must line up with the grid's
        // column order.
        val layoutManager = GridLayoutManager(context, 7)
        binding.rvWeek.layoutManager = layoutManager
        val dataList = mutableListOf(
            context.getString(string.AA0463),
            context.getString(string.AA0457),
            context.getString(string.AA0458),
            context.getString(string.AA0459),
            context.getString(string.AA0460),
            context.getString(string.AA0461),
            context.getString(string.AA0462)
        )
        val weekAdapter = WeekAdapter(dataList)
        binding.rvWeek.adapter = weekAdapter
    }

    /**
     * Linear scan that returns true at the first marked timestamp whose day value equals this
     * cell's; an empty mark list returns false.
     */
    private fun isDateMark(dateTime: Long): Boolean {
        val dateByCurrentTime = GwTimeUtils.getDateByCurrentTime(dateTime)
        markTimes.forEach {
            if (GwTimeUtils.getDateByCurrentTime((it)) == dateByCurrentTime) {
                return true
            }
        }
        return false
    }

    /**
     * onSelectTime only signals a tap on the time row; the caller is expected to supply the chosen
     * value back through setSelectTime.
     */
    interface OnCalendarClickListener {
        fun onCancel()
        fun onConfirm(selectTime: Long)
        fun onSelectTime()
    }

    /**
     * Collects dialog settings. The defaults are bottom gravity, month arrows shown, the time row
     * hidden and empty time text.
     */
    class Builder constructor(val context: Context) {
        var theme = R.style.setting_date_time_pick_dialog
        var needSelectTime = false
        var visibleChangeMonth = true

        @DrawableRes
        var closeResId = com.peldania.resource.R.drawable.peldania_icon_clean

        @DrawableRes
        var confirmRes = R.drawable.peldania_icon_common_confirm_black
        var selectTimeText: CharSequence = ""
        var gravity = Gravity.BOTTOM

        fun theme(theme: Int): Builder {
            this.theme = theme
            return this
        }

        fun closeRes(@DrawableRes resId: Int): Builder {
            this.closeResId = resId
            return this
        }

        fun confirmRes(@DrawableRes resId: Int): Builder {
            this.confirmRes = resId
            return this
        }

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun needSelectTime(selectTime: Boolean): Builder {
            this.needSelectTime = selectTime
            return this
        }

        fun visibleChangeMonth(visible: Boolean): Builder {
            this.visibleChangeMonth = visible
            return this
        }

        fun selectTimeText(charSequence: CharSequence): Builder {
            this.selectTimeText = charSequence
            return this
        }

        /**
         * theme goes to the Dialog constructor, and the remaining fields are applied in init after
         * the views are wired.
         */
        fun build(): GwCalendarDialog {
            return GwCalendarDialog(context, theme, this)
        }
    }

    companion object {
        private const val TAG = "GwCalendarDialog"
    }
}
