/*
 * Draws a horizontal row of dots. The dot at currentPos is a rounded rectangle in the passed
 * color, and every other dot is a circle in the normal color. Colors and dot sizes come from the
 * IndicatorView styleable attributes at construction. Callers chain builderDotCount and
 * builderPassedDot, then call builder so onMeasure sizes the view to the row. While the count is
 * zero or negative, onMeasure and onDraw fall back to the base class.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.ui.widget.AbstractView
import kotlin.math.max
import kotlin.math.min

class IndicatorView : AbstractView {
    /**
     * Index of the highlighted dot; drawNormalDot skips it and drawPassedDot draws it instead.
     */
    private var currentPos = 0
    private var mCurrentSelectLength = 0
    /**
     * Number of dots, set only by builderDotCount.
     */
    private var mDotLength = 0

    private var mContext: Context? = null
    private var mNormalColor = 0
    private var mPassedColor = 0
    private var mLeftRightMargin = 0
    /**
     * Holds the indicator_top_bottom_margin value, the space above and below the dot row.
     */
    private var mTopRightMargin = 0
    private var mDotWidth = 0
    private var mDotHeight = 0
    private var mRadius = 0
    private lateinit var mPaint: Paint
    private var mPassedLeftBasic = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        val array = context.obtainStyledAttributes(
            attrs,
            R_2.styleable.IndicatorView
        )
        mNormalColor =
            array.getColor(
                R_2.styleable.IndicatorView_indicator_normal_color,
                Color.BLACK
            )
        mPassedColor =
            array.getColor(
                R_2.styleable.IndicatorView_indicator_passed_color,
                Color.WHITE
            )
        // Defaults are raw pixel counts, used when the attribute is absent.
        mLeftRightMargin =
            array.getDimensionPixelSize(
                R_2.styleable.IndicatorView_indicator_left_right_margin,
                8
            )
        mTopRightMargin =
            array.getDimensionPixelSize(
                R_2.styleable.IndicatorView_indicator_top_bottom_margin,
                8
            )
        mDotWidth =
            array.getDimensionPixelSize(
                R_2.styleable.IndicatorView_indicator_dot_width,
                10
            )
        mDotHeight =
            array.getDimensionPixelSize(
                R_2.styleable.IndicatorView_indicator_dot_height,
                10
            )
        // The circle fits the smaller side, so a 10 by 6 dot gets radius 3.
        mRadius = min(mDotHeight, mDotWidth) / 2
        array.recycle()
        mPaint = paint
        mPassedLeftBasic = mLeftRightMargin + mDotWidth / 2
    }

    private fun drawNormalDot(canvas: Canvas) {
        mPaint.color = mNormalColor
        for (i in 0 until mDotLength) {
            // Each slot advances by one dot width plus one margin: with margin 8 and width 10,
            // dots start at x 8, 26 and 44, centered at 13, 31 and 49.
            val left = mLeftRightMargin + (mDotWidth + mLeftRightMargin) * i
            // Despite its name, top is the vertical center of the row.
            val top = mTopRightMargin + mDotHeight / 2
            if (i != currentPos) {
                canvas.drawCircle(
                    (left + mDotWidth / 2).toFloat(),
                    top.toFloat(),
                    mRadius.toFloat(),
                    mPaint
                )
            }
        }
    }

    private fun drawPassedDot(canvas: Canvas) {
        mPaint.color = mPassedColor
        // Uses the same slot formula as drawNormalDot, so the highlight sits exactly where the
        // skipped circle would be.
        val left = mLeftRightMargin + (mDotWidth + mLeftRightMargin) * currentPos
        val top = mTopRightMargin + mDotHeight / 2
        val rectF = RectF()
        rectF.left = left.toFloat()
        rectF.right = left + mDotWidth.toFloat()
        rectF.bottom = (top + mDotHeight / 2).toFloat()
        rectF.top = (top - mDotHeight / 2).toFloat()
        // Corner radius uses the larger side; for a square dot this draws a circle.
        val radius = (max(mDotHeight, mDotWidth) / 2).toFloat()
        canvas.drawRoundRect(rectF, radius, radius, mPaint)
    }

    /**
     * Call after the builder setters so the new dot count gets measured; this method only requests
     * layout.
     */
    fun builder() {
        requestLayout()
    }

    /**
     * @param count 圆点总数
     */
    fun builderDotCount(count: Int): IndicatorView {
        mDotLength = count
        return this
    }

    /**
     * 移动的点
     *
     * @param rate        移动百分比
     * @param pos 当前点
     */
    fun builderMovePassedDot(rate: Float, pos: Int): IndicatorView {
        val gap = mLeftRightMargin * 2 + mDotWidth
        mPassedLeftBasic = (gap / 2 + gap * pos * rate).toInt()
        return this
    }

    /**
     * 设置当前点
     *
     * @param pos 当前点
     */
    fun builderPassedDot(pos: Int): IndicatorView {
        currentPos = pos
        mPassedLeftBasic = mLeftRightMargin + mLeftRightMargin * 2 * pos + mDotWidth / 2 + mDotWidth * pos
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no dots, nothing is drawn beyond what the base class draws.
        if (mDotLength <= 0) {
            return
        }
        drawNormalDot(canvas)
        drawPassedDot(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mDotLength <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Reserves three margins per dot: 3 dots of width 10 with margin 8 give 30 + 72 = 102 px,
        // while the last dot ends at x 54.
        val w = mDotWidth * mDotLength + mLeftRightMargin * 3 * mDotLength
        val h = mDotHeight + mTopRightMargin * 2
        // EXACTLY specs give the view this size whatever the parent's constraints are.
        val wt = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val wh = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        super.onMeasure(wt, wh)
    }
}
