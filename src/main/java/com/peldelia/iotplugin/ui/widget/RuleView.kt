/*
 * Draws a horizontal time ruler whose centre marks the time given to setTime, in milliseconds.
 * Each tick stands for mUnitTime milliseconds and sits mScaleSpace pixels from the next. Every
 * fourth tick is long, as is time 0, and ticks at 0 or later carry an mm:ss or hh:mm:ss label.
 * onDraw moves the origin to the bottom edge, works out the first tick and its pixel position so
 * that mTime falls at the centre, then steps tick by tick across the width. The init block sets
 * all sizes, colours and paints before the first draw.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.DimensTools

class RuleView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {

    private var mWidth = 0
    private var mHeight = 0

    /**
     * Tick line width in pixels; lines are shifted left by half of it, halved with integer
     * division.
     */
    private var mScaleStrokeWidth = 0

    private lateinit var mPaint: Paint
    private lateinit var mTimePaint: TextPaint

    /**
     * Pixels between neighbouring ticks; it is a divisor in calculateStartTime, so it must not be
     * zero.
     */
    private var mScaleSpace = 0

    /**
     * Milliseconds per tick; every position calculation divides by it.
     */
    private var mUnitTime = 0

    /**
     * Time at the ruler's centre in milliseconds, since drawTime divides by 1000 to get seconds.
     */
    private var mTime = 0

    private var mLargerScaleColor = 0

    private var mSmallScaleColor = 0

    private var mLargerScaleHeight = 0

    private var mSmallScaleHeight = 0

    private var mTimeColor = 0

    private var mTimeSize = 0f

    private val timeRectF = Rect()

    /**
     * Milliseconds from time up to the next tick, or 0 when time is on a tick; with mUnitTime 500,
     * time 1200 gives 500 - 200 = 300.
     */
    private fun calculateOffsetTime(time: Int): Int {
        val diff: Int =
            if (time % mUnitTime == 0) 0 else if (time < mUnitTime) mUnitTime - time else mUnitTime - time % mUnitTime
        return diff
    }

    private fun calculateStartTime(time: Int): Int {
        // Steps back by as many whole ticks as fit in half the width; width 700 and spacing 14
        // give 25 ticks, so 12500 ms.
        return time - width / 2 / mScaleSpace * mUnitTime
    }

    private fun calculateEndTime(time: Int): Int {
        // The same half-width span forward plus one extra tick, so the loop in onDraw reaches past
        // the right edge.
        return time + width / 2 / mScaleSpace * mUnitTime + mUnitTime
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mScaleStrokeWidth.toFloat()
        mTimePaint = TextPaint()
        mTimePaint.isAntiAlias = true
        mTimePaint.textSize = mTimeSize
        mTimePaint.color = mTimeColor
    }

    private fun unitFormat(i: Int): String {
        if (i in 0..9) {
            return "0$i"
        }
        return i.toString()
    }

    /**
     * Under 3600 seconds gives mm:ss, longer gives hh:mm:ss, e.g. 3725 gives 01:02:05; zero or
     * less gives 00:00, and more than 99 hours is capped at 99:59:59.
     */
    private fun formatSecondToSSMM(time: Long): String {
        if (time <= 0) {
            return "00:00"
        }
        var minute = (time / 60).toInt()
        if (minute < 60) {
            val second = (time % 60).toInt()
            return unitFormat(minute) + ":" + unitFormat(second)
        }
        val hour = minute / 60
        if (hour > 99) {
            return "99:59:59"
        }
        minute %= 60
        val second = (time - hour * 3600 - minute * 60).toInt()
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second)
    }

    /**
     * Long tick runs from the bottom edge (y 0 after the translate in onDraw) up to
     * mLargerScaleHeight.
     */
    private fun drawLargeScaleLine(canvas: Canvas, offsetWidth: Float) {
        mPaint.color = mLargerScaleColor
        canvas.drawLine(
            offsetWidth - mScaleStrokeWidth / 2,
            0f,
            offsetWidth - mScaleStrokeWidth / 2,
            -mLargerScaleHeight.toFloat(),
            mPaint
        )
    }

    /**
     * Short tick hangs down from the top of the long ticks by mSmallScaleHeight, ending
     * mLargerScaleHeight - mSmallScaleHeight above the bottom.
     */
    private fun drawSmallScaleLine(canvas: Canvas, offsetWidth: Float) {
        mPaint.color = mSmallScaleColor
        canvas.drawLine(
            offsetWidth - mScaleStrokeWidth / 2,
            -mLargerScaleHeight.toFloat(),
            offsetWidth - mScaleStrokeWidth / 2,
            -(mLargerScaleHeight - mSmallScaleHeight).toFloat(),
            mPaint
        )
    }

    /**
     * The label is centred on its tick by half its measured width, with the baseline 4dp above the
     * top of the long ticks.
     */
    private fun drawTime(canvas: Canvas, time: Int, offsetWidth: Float) {
        val timeString: String = formatSecondToSSMM(time.toLong() / 1000)
        mTimePaint.getTextBounds(timeString, 0, timeString.length, timeRectF)
        val fontMetricsInt: Paint.FontMetricsInt = mTimePaint.fontMetricsInt
        val x: Float = offsetWidth - mTimePaint.measureText(timeString) / 2
        val distance: Float = 4f
        val y =
            -mLargerScaleHeight - DimensTools.dip2px(context, distance).toFloat()
        canvas.drawText(timeString, x, y, mTimePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Puts y 0 on the bottom edge, so ticks and labels are drawn upward at negative y.
        canvas.translate(0f, height.toFloat())
        var offsetX = 0f
        val unitTime = calculateOffsetTime(mTime)
        if (unitTime != 0) {
            // Fraction of a tick, in pixels, by which the next tick lies right of the centre.
            offsetX = unitTime / mUnitTime.toFloat() * mScaleSpace
        }
        val startTime: Int = calculateStartTime(mTime - (mUnitTime - unitTime))
        val endTime: Int = calculateEndTime(mTime - unitTime + mUnitTime)
        // Chosen so the tick at mTime + unitTime lands at the centre plus offsetX. With time 1200,
        // width 700 and spacing 14: unitTime is 300, startTime is -11500 and startLeft is 350 +
        // 8.4 - 26 * 14 = -5.6, so tick 1500, 26 ticks on, sits at 358.4.
        val startLeft = width / 2 + offsetX - (mTime + unitTime - startTime) / mUnitTime * mScaleSpace
        val timeScale = mUnitTime * 4
        var duration = 0
        while (startTime + duration <= endTime) {
            // A tick at 0 or at a multiple of timeScale (2000 ms with the default unit) is long
            // and labelled; any other tick is short.
            if ((startTime + duration) != 0 && (startTime + duration) % timeScale != 0) {
                drawSmallScaleLine(canvas, startLeft + duration / mUnitTime * mScaleSpace)
            } else {
                drawLargeScaleLine(canvas, startLeft + duration / mUnitTime * mScaleSpace)
                // Ticks before 0 are drawn but get no label.
                if (startTime + duration >= 0) {
                    drawTime(canvas, startTime + duration, startLeft + duration / mUnitTime * mScaleSpace)
                }
            }
            duration += mUnitTime
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A wrap_content height becomes 44dp; the width is taken from the spec as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            mHeight = DimensTools.dip2px(context, 44f)
        }
        setMeasuredDimension(mWidth, mHeight)
    }

    fun setTime(time: Int) {
        this.mTime = time
        // postInvalidate lets this be called from outside the UI thread.
        postInvalidate()
    }

    companion object {
        private const val TAG = "RuleView"
    }

    init {
        mScaleStrokeWidth = DimensTools.dip2px(this.context, 1f)
        mScaleSpace = DimensTools.dip2px(this.context, 14f)
        // 500 ms per tick, so labels fall every 2 seconds.
        mUnitTime = 500
        mLargerScaleColor = ContextCompat.getColor(this.context, ResourceIds.color.c_66000000)
        mSmallScaleColor = ContextCompat.getColor(this.context, ResourceIds.color.c_33000000)
        mLargerScaleHeight = DimensTools.dip2px(this.context, 14f)
        mSmallScaleHeight = DimensTools.dip2px(this.context, 10f)
        mTimeColor = ContextCompat.getColor(this.context, ResourceIds.color.c_66000000)
        mTimeSize = DimensTools.sp2px(this.context, 10f).toFloat()
        initPaint()
    }
}
