/*
 * Draws one month as a seven-column calendar grid whose first column is Sunday, with an optional
 * weekday title row, small dots under marked dates, a ring or filled circle on the selected date,
 * and tap-to-select. Callers chain the builder methods, call builder() to work out the month's
 * first weekday and day count, and then let onDraw run. Each draw rebuilds currentSaveTimeList,
 * the cell centers with each cell's local-midnight timestamp. The dot, selection and touch code
 * all read that list, so its positions and the drawn digits come from the same margin formulas.
 */
package com.peldelia.iotplugin.ui.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.widget.AbstractView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.sqrt

/**
 * The JvmOverloads constructor lets XML inflation pass attrs through to initView, and AbstractView
 * supplies the paint that canvasPaint wraps.
 */
class MonthWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "MonthWidgetView"

        /**
         * One drawn day: x and y are the cell center in view pixels, and time is that day's
         * local-midnight milliseconds as produced by disposeTimeToMonthAndDay.
         */
        class DateXyzInfo {
            // 坐标和时间戳
            var x: Float = 0.0f
            var y: Float = 0.0f
            var time: Long = 0
            override fun toString(): String {
                return "DateXyzInfo(x=$x, y=$y, time=$time)"
            }

        }
    }

    /**
     * onClickTime receives the tapped day's midnight milliseconds and its position in
     * currentSaveTimeList, where 0 is day 1 of the month.
     */
    interface OnMonthWidgetEventListener {
        fun onMeasureComplete(width: Int, height: Int)
        fun onClickTime(time: Long, index: Int)
    }

    private var eventListener: OnMonthWidgetEventListener? = null

    // 是否支持获取星期标题
    private var isShowTitle:Boolean = false

    /**
     * 时间变量
     */
    private var canvasYear: Int = 0
    /**
     * canvasMonth is 1-based (Calendar.MONTH + 1), and builder() fills it with canvasYear from
     * canvasTime.
     */
    private var canvasMonth: Int = 0
    private var currentYear: Int = 0
    private var currentMonth: Int = 0

    // 当前绘制月份的天数
    private var currentTimeMonthDay: Int = 0

    // 日历初始位置
    private var timeStartCanvasIndex: Int = 0

    /**
     * A single paint object is shared by every draw step, so each step sets the color, size and
     * style it needs before drawing.
     */
    private val canvasPaint: Paint by lazy { paint }
    /**
     * Starts as the raw current time; builderNeedCanvasTime replaces it with midnight on the first
     * of a month, which the grid math expects.
     */
    var canvasTime = System.currentTimeMillis()
    private var measureRect = Rect()

    // 显示小圆点的时间列表
    private val showDotTimeList = ArrayList<Long>()

    // 保存时间
    private val currentSaveTimeList = ArrayList<DateXyzInfo>()

    /**
     * May be in seconds or milliseconds; every comparison passes it through a date-truncating
     * helper first.
     */
    private var selectTime: Long = System.currentTimeMillis()

    // 是否只能获取最近一个月数据
    private var isThirtyDays = false

    private var titleTextColor = context.resources.getColor(R.color.c_99000000)

    var titleTextSize =
        context.resources.getDimensionPixelSize(R.dimen.sp_12).toFloat()
        private set

    //内部文字左边、右边、上边、下边边距
    var titleTextLeftMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_5)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }

    var titleTextTopMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_0)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }

    var titleTextRightMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_5)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }

    var titleTextBottomMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_0)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }

    private var defaultTextColor = context.resources.getColor(R.color.c_e6000000)

    private var selectTextColor = context.resources.getColor(R.color.c_0A59F7)

    private var defaultDotColor = context.resources.getColor(R.color.c_0A59F7)

    private var selectDotColor = context.resources.getColor(R.color.c_0A59F7)

    private var selectCircleColor = context.resources.getColor(R.color.c_0A59F7)

    private var selectBgColor = context.resources.getColor(R.color.c_0A59F7)

    private var pastDueTimeColor = context.resources.getColor(R.color.c_99000000)

    //文字大小
    var wordTextSize =
        context.resources.getDimensionPixelSize(R.dimen.sp_12).toFloat()
        private set

    //内部文字左边、右边、上边、下边边距
    var leftTextMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_5)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }
    var topTextMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_0)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }
    var rightTextMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_5)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }
    var bottomTextMargin =
        context.resources.getDimensionPixelSize(R.dimen.dp_0)
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }

    /**
     * Total grid width: the width from BasicCls.getPadContentWidth() minus a dp_24 inset. The cell
     * width is derived from it.
     */
    private var screenWidth = 0

    //内部文字默认最大宽度 screenWidth / 7
    var wordTextMaxWidth: Int = 0
        set(value) {
            field = value
            postInvalidate() // 配置生效
        }

    //内部文字默认最大高度
    private var wordTextMaxHeight = 0

    // 当前小圆点的半径
    private var circleDotSize: Float = 0F

    // 当前小圆点距离日期的高度
    private var circleDotTopMargin: Float = 0F

    //内部文字选中圈大小
    private var circleSize: Float = 0F

    //圆画笔大小
    private var circlePaintStrokeWidth: Float = 0F

    //其他配置
    private var otherTop: Float = 0F

    // 触摸状态
    private var isTouchDown = false
    private var touchX = 0f
    private var touchY = 0f
    private var scaledTouchSlop = 0

    /**
     * The dimensions must be set before initView, because initView's width formula reads
     * screenWidth and the margins.
     */
    init {
        screenWidth = BasicCls.getPadContentWidth() - (context.resources.getDimensionPixelSize(R.dimen.dp_24))
        // The seven cells share the width left after each cell's side margins and a fixed inset.
        // Example: with screenWidth 1000 px, side margins of 10 px each and a 20 px inset, (1000 -
        // 140 - 20) / 7 = 120 px, using integer division.
        wordTextMaxWidth =
            (screenWidth - (leftTextMargin + rightTextMargin) * 7 - context.resources.getDimensionPixelSize(
                R.dimen.dp_20
            )) / 7
        wordTextMaxHeight = context.resources.getDimensionPixelSize(R.dimen.dp_40)

        circleDotSize = context.resources.getDimensionPixelSize(R.dimen.dp_1_5).toFloat()
        circleDotTopMargin = context.resources.getDimensionPixelSize(R.dimen.dp_17).toFloat()
        circleSize = context.resources.getDimensionPixelSize(R.dimen.dp_12).toFloat()
        circlePaintStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp_1).toFloat()
        otherTop = context.resources.getDimensionPixelSize(R.dimen.dp_0_5).toFloat()

        initView(attrs)
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Re-reads the content width and dimension resources, for example after the available width
     * changes. It uses the dp_36 inset like initView does, then schedules a redraw.
     */
    fun refreshView() {
        // 整体宽度
        screenWidth =
            BasicCls.getPadContentWidth() - (context.resources.getDimensionPixelSize(R.dimen.dp_24))
        wordTextMaxHeight = context.resources.getDimensionPixelSize(R.dimen.dp_40)

        circleDotSize = context.resources.getDimensionPixelSize(R.dimen.dp_1_5).toFloat()
        circleDotTopMargin = context.resources.getDimensionPixelSize(R.dimen.dp_17).toFloat()
        circleSize = context.resources.getDimensionPixelSize(R.dimen.dp_12).toFloat()
        circlePaintStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp_1).toFloat()
        otherTop = context.resources.getDimensionPixelSize(R.dimen.dp_0_5).toFloat()

        wordTextMaxWidth =
            (screenWidth - (leftTextMargin + rightTextMargin) * 7 - context.resources.getDimensionPixelSize(
                R.dimen.dp_36
            )) / 7
        postInvalidate() // 配置生效
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(attrs: AttributeSet?) {
        // Each attribute falls back to the value already in the field, so resource defaults
        // survive when the XML omits an attribute. Setters that call postInvalidate also fire
        // here.
        context.obtainStyledAttributes(attrs, R.styleable.MonthWidgetView).also {
            isShowTitle = it.getBoolean(R.styleable.MonthWidgetView_month_widget_is_show_title,false)
            titleTextColor = it.getColor(R.styleable.MonthWidgetView_month_widget_title_Text_Color, titleTextColor)
            titleTextSize = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_title_Text_Size, titleTextSize.toInt()).toFloat()
            titleTextLeftMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_title_text_left_margin, titleTextLeftMargin)
            titleTextTopMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_title_text_top_margin, titleTextTopMargin)
            titleTextRightMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_title_text_right_margin, titleTextRightMargin)
            titleTextBottomMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_title_text_bottom_margin, titleTextBottomMargin)
            defaultTextColor = it.getColor(R.styleable.MonthWidgetView_month_widget_default_text_color, defaultTextColor)
            selectTextColor = it.getColor(R.styleable.MonthWidgetView_month_widget_select_text_color, selectTextColor)
            defaultDotColor = it.getColor(R.styleable.MonthWidgetView_month_widget_default_dot_color, defaultDotColor)
            selectDotColor = it.getColor(R.styleable.MonthWidgetView_month_widget_select_dot_color, selectDotColor)
            selectCircleColor = it.getColor(R.styleable.MonthWidgetView_month_widget_select_circle_color, selectCircleColor)
            selectBgColor = it.getColor(R.styleable.MonthWidgetView_month_widget_select_bg_color, selectBgColor)
            wordTextSize = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_word_text_size, wordTextSize.toInt()).toFloat()
            leftTextMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_left_text_margin, leftTextMargin)
            topTextMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_top_text_margin, topTextMargin)
            rightTextMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_right_text_margin, rightTextMargin)
            bottomTextMargin = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_bottom_text_margin, bottomTextMargin)
            // This attribute value does not last: the margin formula just below overwrites
            // wordTextMaxWidth.
            wordTextMaxWidth = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_word_text_width, wordTextMaxWidth)
            wordTextMaxHeight = it.getDimensionPixelSize(R.styleable.MonthWidgetView_month_widget_word_text_height, wordTextMaxHeight)
        }.recycle()
        // 宽度
        wordTextMaxWidth =
            (screenWidth - (leftTextMargin + rightTextMargin) * 7 - context.resources.getDimensionPixelSize(
                R.dimen.dp_36
            )) / 7
        // 时间
        GregorianCalendar().also { it.time = Date(System.currentTimeMillis()) }.let {
            // currentMonth is 1-based, matching canvasMonth.
            currentYear = it[Calendar.YEAR]
            currentMonth = it[Calendar.MONTH] + 1
        }
    }

    fun builderIsCanvasTitle(isShowTitle: Boolean) : MonthWidgetView {
        this.isShowTitle = isShowTitle
        return  this
    }

    /**
     * Replaces rather than appends. Entries may be in seconds or milliseconds, because drawDateDot
     * matches them by calendar date through getTimeLength13.
     */
    fun builderCanvasDotData(timeList: List<Long>): MonthWidgetView {
        showDotTimeList.clear() // 清除多余数据
        showDotTimeList.addAll(timeList)
        return this
    }

    /**
     * 设置绘制时间
     */
    fun builderNeedCanvasTime(canvasTime: Long): MonthWidgetView {
        // Truncated to midnight on the first of the month, so builder() and drawAfterDataDispose
        // resolve the same month no matter which day was passed.
        this.canvasTime = disposeTimeToMonthFirst(canvasTime)
        Log.e(TAG, "canvasTime ${this.canvasTime}")
        return this
    }

    /**
     * 设置选择时间
     */
    fun builderSelectTime(selectTime: Long): MonthWidgetView {
        this.selectTime = selectTime
        return this
    }
    /**
     * One-way switch: days more than 30 days before today are drawn in pastDueTimeColor, and taps
     * on them are ignored.
     */
    fun builderThirtyDays(): MonthWidgetView {
        isThirtyDays = true
        return this
    }

    fun builderEventListener(eventListener: OnMonthWidgetEventListener): MonthWidgetView {
        this.eventListener = eventListener
        return this
    }

    fun getDrawTitleTextWidth(): Float {
        return titleTextSize
    }

    /**
     * Returns twice the digit text size.
     */
    fun getDrawWordTextSize(): Float {
        return wordTextSize * 2
    }

    /**
     * 开始建立绘制数据
     */
    fun builder() {
        // 重构时间
        GregorianCalendar().also { calendar ->
            calendar.time = Date(canvasTime)
        }.let {
            // builder() only computes fields and does not request a redraw. It must run after
            // builderNeedCanvasTime and before the first draw, or the grid fields stay at 0.
            canvasYear = it[Calendar.YEAR]
            canvasMonth = it[Calendar.MONTH] + 1
        }
        // The weekday of the 1st, as 1 = Monday through 6 = Saturday and 7 = Sunday (see
        // getWeekIndexOfDate).
        timeStartCanvasIndex = getWeekIndexOfDateFirst(canvasTime)
        RaltaraLogUtils.i(TAG, "builder: canvasTime=$canvasTime, canvasYear=$canvasYear, canvasMonth=$canvasMonth timeStartCanvasIndex=$timeStartCanvasIndex")
        // Days in the drawn month (28 to 31). The draw loops use it to find the last filled cell.
        currentTimeMonthDay = getMonthOfDay()

        if (isShowTitle){
            currentTimeLineNumber()
        }else{
            currentTimeLineNumber()
        }
    }

    /**
     * 绘制函数
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The order matters. drawAfterDataDispose must refresh currentSaveTimeList before the dots
        // and selection read it. The digits are drawn last, so they sit on top of the filled
        // selection circle.
        canvasPaint.isFakeBoldText = false

        // 重构数据
        drawAfterDataDispose()
        // 绘制title
        if (isShowTitle){
            drawTitle(canvas)
        }
        // 绘制时间底部小圆点
        drawDateDot(canvas)
        // 绘制选中日期
        drawSelectDate(canvas)
        // 绘制时间
        drawMonth(canvas)

    }

    /**
     * 绘制标题
     */
    private fun drawTitle(canvas: Canvas?) {
        // Lays out Sunday to Saturday in the same column pitch as the grid, using the title
        // margins, and centers each label in a cell of width wordTextMaxWidth.
        var weekIndexDay : String
        val weekState = 7
        for (weekIndex in 0 until weekState) {
            weekIndexDay = context.resources.getString(R.string.sun)
            when (weekIndex) {
                0 -> {
                    weekIndexDay = context.resources.getString(R.string.sun)
                }
                1 -> {
                    weekIndexDay = context.resources.getString(R.string.mon)
                }
                2 -> {
                    weekIndexDay = context.resources.getString(R.string.tues)
                }
                3 -> {
                    weekIndexDay = context.resources.getString(R.string.wed)
                }
                4 -> {
                    weekIndexDay = context.resources.getString(R.string.thur)
                }
                5 -> {
                    weekIndexDay = context.resources.getString(R.string.fri)
                }
                6 -> {
                    weekIndexDay = context.resources.getString(R.string.sat)
                }
            }
            // 绘制文字信息
            canvasPaint.textSize = titleTextSize
            canvasPaint.color = titleTextColor

            val textWidth = canvasPaint.measureText(weekIndexDay)
            // Column i starts at left margin + i × (both title margins + cell width), plus half
            // the free space beside the measured label.
            val textX = titleTextLeftMargin + (titleTextLeftMargin + titleTextRightMargin + wordTextMaxWidth) * weekIndex + (wordTextMaxWidth / 2 - textWidth / 2)
            // The bounds of one fixed reference glyph give every label the same baseline, whatever
            // each label's own ascent.
            canvasPaint.getTextBounds("五", 0, 1, measureRect)
            // Baseline = top margin + half the glyph height + half the cell height, which centers
            // the label vertically in a row of wordTextMaxHeight.
            val textY = titleTextTopMargin + (measureRect.height() / 2+wordTextMaxHeight/2)
            canvas?.drawText(weekIndexDay, textX, textY.toFloat(), canvasPaint)
        }

    }
    /**
     * 将时间设置为底部指定小圆点样式
     */
    private fun drawDateDot(canvas: Canvas?) {
        // 绘制小圆点
        if (showDotTimeList.size > 0) {
            // Every marked time is compared with every drawn day. A day listed twice is drawn
            // twice at the same spot.
            canvasPaint.color = defaultDotColor
            for (currentTimeDot in showDotTimeList) {
                for (dateXyzInfo in currentSaveTimeList) {
                    // Both sides are local-midnight milliseconds, so any time within a day marks
                    // that day.
                    if (getTimeLength13(currentTimeDot) == dateXyzInfo.time) {
                        val x = dateXyzInfo.x
                        // The dot sits circleDotTopMargin below the cell center, under the digits.
                        val y = dateXyzInfo.y + circleDotTopMargin
                        canvas?.drawCircle(x, y, circleDotSize, canvasPaint)
                    }
                }
            }
        }
    }

    /**
     * 绘制时间
     */
    private fun drawMonth(canvas: Canvas?) {
        // 遍历该日期的int值
        canvasPaint.isFakeBoldText = false
        canvasPaint.textSize = wordTextSize
        canvasPaint.color = defaultTextColor
        var timeStartCanvasIndex = this.timeStartCanvasIndex
        // Converts the Monday=1 … Sunday=7 index into the Sunday-first grid column of day 1: a
        // Sunday start gives column 0, and Wednesday (3) gives column 3. currentTimeMonthDayTemp
        // is that column minus one, so day N lands at index column + N - 1.
        var timeStartCanvasIndexTemp =
            if (timeStartCanvasIndex == 7) 0 else timeStartCanvasIndex
        val currentTimeMonthDayTemp =
            if (timeStartCanvasIndex == 7) -1 else (timeStartCanvasIndex - 1)

        // Blank leading and trailing cells are skipped. Example: 31 days starting Wednesday fill
        // indices 3 to 33.
        for (drawIndex in 0 until getTempMonthDay()) {
            if (drawIndex < timeStartCanvasIndexTemp || drawIndex > currentTimeMonthDay + currentTimeMonthDayTemp) {
                continue
            }
            // 绘制文字
            val tempCanvasIndex = (drawIndex - timeStartCanvasIndexTemp + 1)
            // The day of month: index minus the column of day 1, plus one.
            val canvasTextMonth = "$tempCanvasIndex"
            val measureText = canvasPaint.measureText(canvasTextMonth)
            val dividerWidth = wordTextMaxWidth / 2 - measureText / 2
            val itemWidth = dividerWidth
            val textWidth = leftTextMargin + rightTextMargin + (wordTextMaxWidth)
            // Uses the same pitch as drawAfterDataDispose, offset by half the free space beside
            // the digits, so the text is centered on the stored cell center x.
            val textX = textWidth * (drawIndex % 7) + leftTextMargin + itemWidth
            canvasPaint.getTextBounds(canvasTextMonth, 0, canvasTextMonth.length, measureRect)
            // The row is drawIndex / 7. The baseline is the cell center y plus half the digit
            // height, and the title row height is added when the title is shown.
            val textY =
                (drawIndex / 7) * (topTextMargin + bottomTextMargin + wordTextMaxHeight) + topTextMargin + (wordTextMaxHeight / 2 + measureRect.height() / 2)+if(isShowTitle) wordTextMaxHeight+titleTextTopMargin else 0

            // 如果是目前日历
            canvasPaint.color = defaultTextColor

            // Both values come from TimeTools, so this equality only holds if they use the same
            // unit and midnight basis.
            val timeStampDay = TimeTools.getTimeStamp(canvasYear, canvasMonth, tempCanvasIndex)
            val timeStampCureent = TimeTools.getTimeLength10ToZero(selectTime)
            if (timeStampDay == timeStampCureent) {
                // If the selected day is today, drawSelectDate fills a circle behind it, so its
                // digits turn white. Otherwise a selected day uses selectTextColor, and so does an
                // unselected today.
                val isCurrent =
                    TimeTools.getTimeLength13(selectTime) == TimeTools.getTimeLength13(
                        System.currentTimeMillis()
                    )
                canvasPaint.color = if (isCurrent) Color.WHITE else this.selectTextColor
            } else if (TimeTools.getTimeLength13(timeStampDay) == TimeTools.getTimeLength13(
                    System.currentTimeMillis()
                )
            ) {
                canvasPaint.color = selectTextColor
            }


            // Days after today are greyed out last, overriding the selection colors.
            if (timeStampDay > TimeTools.getTimeLength10ToZero(System.currentTimeMillis())) {
                canvasPaint.color = pastDueTimeColor
            }

            // 只能切换最近一个月的日期
            if (isThirtyDays && timeStampDay < TimeTools.getTimeLength10ToZero(System.currentTimeMillis()) - (30 * 24 * 3600)) {
                // 30 × 24 × 3600 = 2,592,000 seconds, so the cutoff is measured in seconds from
                // today's start.
                canvasPaint.color = pastDueTimeColor
            }

            // The drawn color is whichever rule above ran last for this day.
            canvas?.drawText(canvasTextMonth, textX, textY.toFloat(), canvasPaint)
        }
    }

    /**
     * If the selected day is today, a filled selectBgColor circle goes on today's cell. Otherwise
     * a stroked ring goes on the selected cell. The style is reset to FILL afterwards, because the
     * digits and the next frame's dots use the same paint and would be outlined in STROKE.
     */
    private fun drawSelectDate(canvas: Canvas?) {
        for (dateXyzInfo in currentSaveTimeList) {
            val time = dateXyzInfo.time
            // This comparison does not depend on the cell, so every iteration takes the same
            // branch.
            if (getTimeLength13(selectTime) == getTimeLength13(System.currentTimeMillis())) {
                canvasPaint.color = selectBgColor
                canvasPaint.style = Paint.Style.FILL
                if (getTimeLength13(System.currentTimeMillis()) == time) {
                    canvas?.drawCircle(dateXyzInfo.x + otherTop, dateXyzInfo.y + otherTop, circleSize, canvasPaint)
                }
            } else {
                canvasPaint.color = selectCircleColor
                canvasPaint.strokeWidth = circlePaintStrokeWidth
                canvasPaint.style = Paint.Style.STROKE
                if (getTimeLength13(selectTime) == time) {
                    canvas?.drawCircle(dateXyzInfo.x + otherTop, dateXyzInfo.y + otherTop, circleSize, canvasPaint)
                }
            }
        }
        // 实心
        canvasPaint.style = Paint.Style.FILL

    }

    /**
     * 重构数据和点击事件监听
     */
    private fun drawAfterDataDispose() {
        // Rebuilt on every draw, so the list always matches the current margins and month. It
        // holds only the real days, in order.
        currentSaveTimeList.clear()
        var timeStartCanvasIndex = timeStartCanvasIndex
        var timeStartCanvasIndexTemp = if (timeStartCanvasIndex == 7) 0 else timeStartCanvasIndex
        val currentTimeMonthDayTemp =
            if (timeStartCanvasIndex == 7) -1 else (timeStartCanvasIndex - 1)

        for (drawIndex in 0 until getTempMonthDay()) {
            if (drawIndex < timeStartCanvasIndexTemp || drawIndex > currentTimeMonthDay + currentTimeMonthDayTemp) {
                continue
            }
            // 计算日期圆心坐标
            val x =
                (leftTextMargin + rightTextMargin + wordTextMaxWidth) * (drawIndex % 7) + leftTextMargin + (wordTextMaxWidth) / 2
            // Cell center: x = column × (both side margins + cell width) + left margin + half the
            // cell width; y = row × (top + bottom margins + cell height) + top margin + half the
            // cell height, plus the title row height when it is shown.
            val y =
                ((topTextMargin + bottomTextMargin + wordTextMaxHeight) * (drawIndex / 7)) + (topTextMargin + wordTextMaxHeight / 2) + (if(isShowTitle)  wordTextMaxHeight+titleTextTopMargin else 0)
            val dateXyzInfo = DateXyzInfo().apply {
                this.x = x.toFloat()
                this.y = y.toFloat()
                // The cell's day is resolved against canvasTime's month, giving midnight of that
                // date.
                this.time = disposeTimeToMonthAndDay(
                    canvasTime,
                    drawIndex - timeStartCanvasIndexTemp + 1
                )
            }
            // Because blanks are skipped, position k in the list is day k + 1. This is the index
            // passed to onClickTime.
            currentSaveTimeList.add(dateXyzInfo)
        }
    }

    /**
     * 转换年月为日
     */
    @SuppressLint("SimpleDateFormat")
    fun getTimeLength13(time: Long): Long {
        // Truncates a time to local midnight in milliseconds by formatting it as a yyyy-MM-dd date
        // and parsing it back.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // Values with more than 10 decimal digits are taken as milliseconds, and all others as
        // seconds. So 1700000000 is multiplied by 1000, while 1700000000000 is used as is.
        val date = formatter.format(if (time.toString().length > 10) time else time * 1000)
        return Calendar.getInstance().apply {
            this.time = formatter.parse(date)
        }.timeInMillis
    }

    /**
     * A tap is a DOWN followed by an UP with no CANCEL in between. Only the UP position is
     * hit-tested, and no movement check is made.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {

                // Returning true claims the gesture, so the matching UP is delivered to this view.
                isTouchDown = true
                touchX = event.x
                touchY = event.y
                super.onTouchEvent(event)
                return true

            }
            MotionEvent.ACTION_UP -> {
                if (isTouchDown) {
                    disposeTouchEventClick(
                        Point(
                            event.x.toInt(),
                            event.y.toInt()
                        )
                    )
                }
                isTouchDown = false
            }

            MotionEvent.ACTION_CANCEL -> {
                isTouchDown = false
            }

        }
        return super.onTouchEvent(event)
    }

    /**
     * Finds the first stored cell whose center lies within circleSize of the tap point. That is
     * the same radius as the drawn selection circle.
     */
    private fun disposeTouchEventClick(point: Point) {
        for ((dotIndex, dateDot) in currentSaveTimeList.withIndex()) {
            val x = dateDot.x
            val y = dateDot.y
            val value = pointAAndPointB(Point(x.toInt(), y.toInt()), point)
            // Example: for a cell center of (100, 60) and a tap at (108, 66), the distance is 10,
            // which hits if circleSize is over 10 px.
            if (value < circleSize) {
                val currentTimeMillis = System.currentTimeMillis()
                val dateTime = dateDot.time
                // A tap is accepted only for a day not after today. With isThirtyDays set, the day
                // must also be no earlier than 30 days before today's start; dateTime / 1000
                // brings milliseconds to that seconds scale. These are the same days that
                // drawMonth does not grey out.
                if (TimeTools.getTimeLength13(dateTime) <= TimeTools.getTimeLength13(
                        currentTimeMillis
                    ) && (!isThirtyDays || dateTime / 1000 >= TimeTools.getTimeLength10ToZero(
                        currentTimeMillis
                    ) - (30 * 24 * 3600))
                ) {
                    selectTime = dateTime
                    eventListener?.onClickTime(selectTime, dotIndex)
                    invalidate()
                }
                // The loop stops at the first cell in range, even when that day was rejected.
                break
            }
        }
    }

    private fun disposeTimeToMonthFirst(timer: Long): Long {
        return disposeTimeToMonthAndDay(timer, 1)
    }

    private fun disposeTimeToMonthLast(timer: Long, day: Int): Long {
        return disposeTimeToMonthAndDay(timer, day)
    }

    /**
     * Builds the given day of the month that timer falls in, then truncates it to local midnight
     * with getTimeLength13. A day of 0 or past the month's end rolls over into the adjacent month
     * through the calendar's lenient handling.
     */
    private fun disposeTimeToMonthAndDay(timer: Long, day: Int): Long {
        val calendar = GregorianCalendar()
        calendar.time = Date(timer)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        return GregorianCalendar().apply {
            set(Calendar.YEAR, year);
            set(Calendar.MONTH, month);
            set(Calendar.DAY_OF_MONTH, day);
            set(Calendar.HOUR, 0);
            set(Calendar.MINUTE, 0);
            set(Calendar.SECOND, 0);
            firstDayOfWeek = Calendar.SUNDAY;
        }.timeInMillis.let { getTimeLength13(it) }
    }

    /**
     * 获取日期处于周几，周日返回7
     */
    private fun getWeekIndexOfDate(time: Long, isFirst: Boolean, day: Int): Int {
        // Maps the day's DAY_OF_WEEK (Sunday = 1 … Saturday = 7) to Monday = 1 … Saturday = 6 and
        // Sunday = 7.
        return GregorianCalendar().apply {
            firstDayOfWeek = Calendar.SUNDAY
            this.time = Date(if (isFirst) disposeTimeToMonthFirst(time) else disposeTimeToMonthLast(time, day))
        }.let {
            val isFirstSunday = it.firstDayOfWeek == Calendar.SUNDAY
            val weekDay = it[Calendar.DAY_OF_WEEK]
            RaltaraLogUtils.i(TAG, "getWeekIndexOfDate: weekDay=$weekDay")
            val weekIndex = if (isFirstSunday) {
                // Example: a Tuesday has DAY_OF_WEEK 3, which maps to 2. A Sunday has 1, whose 0
                // maps to 7.
                if (weekDay - 1 == 0) 7 else weekDay - 1
            } else weekDay
            RaltaraLogUtils.i(
                TAG,
                "getWeekIndexOfDate: time=$time, isFirst=$isFirst, calendar.time=${it.time}, isFirstSunday=$isFirstSunday, weekDay=$weekIndex"
            )
            weekIndex
        }
    }

    private fun getWeekIndexOfDateFirst(time: Long): Int {
        return getWeekIndexOfDate(time, isFirst = true, day = 1)
    }

    private fun getWeekIndexOfDateLast(time: Long, day: Int): Int {
        return getWeekIndexOfDate(time, isFirst = false, day = day)
    }

    /**
     * 获取时间的当天
     */
    private fun getTimeDay(time: Long): Int {
        // Day of month (1 to 31) in the default time zone.
        return GregorianCalendar().apply {
            this.time = Date(time)
        }.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Day count for canvasTime's month, with Gregorian leap years for February.
     */
    private fun getMonthOfDay(): Int {
        val mCal = Calendar.getInstance()
        mCal.time = Date(canvasTime)
        val y = mCal.get(Calendar.YEAR)
        val m = mCal.get(Calendar.MONTH) + 1
        Log.e(TAG, "month $m")
        Log.e(TAG, "year $y")

        val d: Int
        // Divisible by 4 but not by 100, or divisible by 400: 2024 and 2000 give 29, while 1900
        // gives 28.
        d = if(y % 4 ==0 && y % 100 != 0 || y % 400 == 0) 29 else 28

        when(m){
            1,3,5,7,8,10,12 -> return 31
            4,6,9,11 -> return 30
            2 -> return d
        }
        return 0
    }
    /**
     * 获取当前日历行数
     */
    private fun currentTimeLineNumber() : Int{
        // Returns the number of grid rows, which is the total cell count divided by 7. For
        // example, 35 cells give 5 rows.
        getWeekIndexOfDateLast(canvasTime + currentTimeMonthDay * 24 * 3600 * 1000L - 1000, currentTimeMonthDay)
        return (getTempMonthDay()/7)
    }

    /**
     * Total cells to iterate: leading blanks, then the month's days, then enough trailing blanks
     * to finish the last week, always a multiple of 7.
     */
    private fun getTempMonthDay() : Int{
        val month = currentTimeMonthDay
        var beforeMothSize = 0
        // The number of leading blanks, which equals the column of day 1.
        val index = if (timeStartCanvasIndex == 7) 0 else timeStartCanvasIndex
        // The time passed here only has to fall inside the drawn month. canvasTime does, and the
        // day argument then pins the month's last day. The branch adds the trailing blanks so the
        // grid ends on the Saturday column: Sunday (7) needs 6, Monday (1) needs 5, and so on down
        // to Saturday, which needs 0.
        when (getWeekIndexOfDateLast(canvasTime, month)) {
            7 -> beforeMothSize = 6+index
            1 -> beforeMothSize = 0+index+5
            2 -> beforeMothSize = 0+index+4
            3 -> beforeMothSize = 0+index+3
            4 -> beforeMothSize = 0+index+2
            5 -> beforeMothSize = 0+index+1
            else -> beforeMothSize = 0+index
        }
        // Example: 30 days starting Saturday gives 6 leading blanks, and the last day falls on
        // Sunday, adding 6 more: 30 + 12 = 42 cells, or 6 rows.
        return month+beforeMothSize
    }

    /**
     * A点到B点的距离
     */
    private fun pointAAndPointB(pointA: Point, pointB: Point): Float {
        // Straight-line distance in pixels. For example, (0, 0) to (3, 4) gives 5.
        return sqrt(
            ((pointA.x - pointB.x) * (pointA.x - pointB.x) + (pointA.y - pointB.y) * (pointA.y - pointB.y)).toDouble()
        ).toFloat()
    }
}
