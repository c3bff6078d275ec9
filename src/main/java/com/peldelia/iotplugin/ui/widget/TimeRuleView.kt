package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import com.peldelia.iotplugin.tools.DimensTools
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Horizontal time ruler of the playback screens. Times are seconds on the ruler's own clock (the
 * callers shift them by the device zone and format them as UTC); the time under the middle line is
 * the current time. A drag moves the time and reports it; on release the segment of timePartList
 * under the line (start, end and type, or zeros) goes with onScrollFinished. Setting the time from
 * outside reports onTimeChanged only when it changes; before the view is laid out the report is
 * posted to its queue, so a page may set the time before the lists its listener updates exist.
 * Segments are drawn with their clocks in ms.
 */
class TimeRuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTimeChangedListener {
        fun onTimeChanged(currentTime: Int, dayDiff: Int)
        fun onScrollStart()
        fun onScrollFinished(currentTime: Int, startTime: Int, endTime: Int, videoType: Int, hasMoveRight: Boolean)
        fun onScrollCancel()
    }

    enum class LimitMaxTimeStrategy {
        NO_LIMIT,
        LIMIT_TODAY_END_TIME,
    }

    private var time = 0
    val currentTime: Int get() = time
    val currentMillisTime: Long get() = time * 1000L
    var timePartList: List<PlaybackVideoEntity> = ArrayList()
        @JvmName("updateTimePartList") set(value) {
            field = value
            invalidate()
        }
    private var listener: OnTimeChangedListener? = null
    private var limitMaxTimeStrategy = LimitMaxTimeStrategy.NO_LIMIT
    private var allowScroll = true
    private var touchProcessor: TouchProcessor? = null
    private var lastX = 0f
    private var downTime = 0
    private var dragging = false
    private val secondsPerPx: Float get() = SCREEN_SECONDS / maxOf(width, 1).toFloat()
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = DimensTools.dip2px(context, 1f).toFloat()
        textSize = DimensTools.sp2px(context, 10f).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private val partPaint = Paint().apply { color = Color.parseColor("#6633A1FF") }
    private val alarmPaint = Paint().apply { color = Color.parseColor("#66FF6A4D") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF33A1FF")
        strokeWidth = DimensTools.dip2px(context, 2f).toFloat()
    }
    private val labelFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * The recorded part under the current time, if any.
     */
    private val currentPart: PlaybackVideoEntity?
        get() = timePartList.firstOrNull { currentTime * 1000L in it.startClock..it.endClock }

    /**
     * Start and end, in seconds, of the part under the current time; 0 when there is none.
     */
    val startTime: Int get() = ((currentPart?.startClock ?: 0L) / 1000).toInt()
    val endTime: Int get() = ((currentPart?.endClock ?: 0L) / 1000).toInt()

    fun getVideoType(): Int = currentPart?.videoType ?: 0

    /**
     * Whether the last drag moved the ruler to a later time than where it started.
     */
    fun hasMoveRight(): Boolean = currentTime > downTime

    fun setCurrentMillisTime(currentMillisTime: Long) {
        setCurrentTime((currentMillisTime / 1000).toInt())
    }

    fun setCurrentTime(newTime: Int) {
        val limited = limit(newTime)
        if (limited != time) {
            time = limited
            if (isLaidOut) listener?.onTimeChanged(currentTime, 0) else post { listener?.onTimeChanged(currentTime, 0) }
            invalidate()
        }
    }

    fun setTimePartList(list: List<PlaybackVideoEntity>) {
        timePartList = list
    }

    fun setOnTimeChangedListener(listener: OnTimeChangedListener?) {
        this.listener = listener
    }

    fun setRulerViewClickListener(listener: TouchProcessor.TouchProcessorListener) {
        touchProcessor = TouchProcessor(listener)
    }

    fun setLimitMaxTimeStrategy(strategy: LimitMaxTimeStrategy) {
        limitMaxTimeStrategy = strategy
        setCurrentTime(currentTime)
    }

    fun setAllowScroll(allowScroll: Boolean) {
        this.allowScroll = allowScroll
    }

    private fun limit(time: Int): Int {
        if (limitMaxTimeStrategy == LimitMaxTimeStrategy.LIMIT_TODAY_END_TIME) {
            val now = (System.currentTimeMillis() + TimeZone.getDefault().rawOffset) / 1000
            val todayEnd = (now / DAY_SECONDS + 1) * DAY_SECONDS - 1
            return minOf(time.toLong(), todayEnd).toInt()
        }
        return time
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                downTime = currentTime
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!allowScroll) return true
                val dx = event.x - lastX
                if (!dragging && Math.abs(dx) < DimensTools.dip2px(context, 3f)) return true
                if (!dragging) {
                    dragging = true
                    listener?.onScrollStart()
                }
                lastX = event.x
                setCurrentTime(currentTime - (dx * secondsPerPx).toInt())
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    val part = timePartList.firstOrNull { currentTime * 1000L in it.startClock..it.endClock }
                    listener?.onScrollFinished(
                        currentTime, ((part?.startClock ?: 0L) / 1000).toInt(),
                        ((part?.endClock ?: 0L) / 1000).toInt(), part?.videoType ?: 0, currentTime > downTime
                    )
                } else {
                    touchProcessor?.notifyTouchUp(event)
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) listener?.onScrollCancel()
                dragging = false
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val left = currentTime - centerX * secondsPerPx
        val right = currentTime + centerX * secondsPerPx
        for (part in timePartList) {
            val start = part.startClock / 1000f
            val end = part.endClock / 1000f
            if (end < left || start > right) continue
            val paint = if (part.videoType == 0) partPaint else alarmPaint
            canvas.drawRect((start - left) / secondsPerPx, 0f, (end - left) / secondsPerPx, height * 0.6f, paint)
        }
        var tick = (left.toLong() / TICK_SECONDS) * TICK_SECONDS
        while (tick <= right) {
            val x = (tick - left) / secondsPerPx
            val major = tick % (TICK_SECONDS * 6) == 0L
            canvas.drawLine(x, height * 0.6f, x, height * (if (major) 0.45f else 0.52f), tickPaint)
            if (major) canvas.drawText(labelFormat.format(tick * 1000L), x, height * 0.9f, tickPaint)
            tick += TICK_SECONDS
        }
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), linePaint)
    }

    companion object {
        private const val SCREEN_SECONDS = 2 * 60 * 60f
        private const val TICK_SECONDS = 10 * 60L
        private const val DAY_SECONDS = 24 * 60 * 60L
    }
}
