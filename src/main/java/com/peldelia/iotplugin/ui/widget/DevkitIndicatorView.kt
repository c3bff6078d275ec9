/*
 * Draws a row of page-indicator dots. Each unselected position is a circle of radius
 * mNormalDotRadius. The selected position is a rounded bar mSelectedDotWidth wide, and items are
 * separated by mDotMargin. Count, selection, colours and sizes come from XML attributes, and
 * setSelected moves the bar at runtime. onMeasure and the two draw helpers share the same spacing
 * arithmetic: one normal step is 2 × radius + margin, and dots after the bar are shifted by the
 * bar's extra width.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.tools.DimensTools

class DevkitIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var mSelectColor: Int = 0
    private var mNormalDotColor: Int = 0
    /**
     * Number of items drawn, not a pixel size.
     */
    private var mDotSize: Int = 0
    private var mCurrentSelected: Int = 0
    private var mNormalDotRadius: Int = 0
    private var mSelectedDotWidth: Int = 0
    private var mDotMargin: Int = 0

    private lateinit var mPaint: Paint
    private lateinit var mRect: RectF

    init {
        val array = context.obtainStyledAttributes(attrs, R_2.styleable.DevkitIndicatorView)
        mSelectColor = array.getColor(
            R_2.styleable.DevkitIndicatorView_indicator_selected_dot_color,
            ContextCompat.getColor(context, R_2.color.c_0A59F7)
        )
        mNormalDotColor = array.getColor(
            R_2.styleable.DevkitIndicatorView_indicator_normal_dot_color,
            ContextCompat.getColor(context, R_2.color.c_d8dadc)
        )
        mDotSize = array.getInt(R_2.styleable.DevkitIndicatorView_indicator_dot_size, 3)
        mCurrentSelected = array.getInt(R_2.styleable.DevkitIndicatorView_indicator_selected_position, 0)
        mNormalDotRadius = array.getDimensionPixelSize(R_2.styleable.DevkitIndicatorView_indicator_normal_dot_radius, DimensTools.dip2px(context, 3f))
        mSelectedDotWidth = array.getDimensionPixelSize(R_2.styleable.DevkitIndicatorView_indicator_selected_dot_width, DimensTools.dip2px(context, 12f))
        mDotMargin = array.getDimensionPixelSize(R_2.styleable.DevkitIndicatorView_indicator_dot_margin, DimensTools.dip2px(context, 8f))
        array.recycle()
        initPaint()
    }

    private fun drawNormalDot(canvas: Canvas, position: Int) {
        mPaint.color = mNormalDotColor
        // Dots before the bar sit at whole steps. Dots after it skip the bar width plus a margin.
        // With radius 3, width 12, margin 8 and no padding, the step is 14. With the bar at 1, dot
        // 0 is centred at 3 and dot 2 at 12 + 8 + 3 + 14 = 37.
        val centerX = if (position < mCurrentSelected) {
            paddingStart + mNormalDotRadius + position * (mNormalDotRadius * 2 + mDotMargin)
        } else {
            paddingStart + mSelectedDotWidth + mDotMargin + mNormalDotRadius + (position - 1) * (mNormalDotRadius * 2 + mDotMargin)
        }
        // Every item is drawn from the top edge, centred vertically at the radius, so top padding
        // is not applied.
        canvas.drawCircle(centerX.toFloat(), mNormalDotRadius.toFloat(), mNormalDotRadius.toFloat(), mPaint)
    }

    private fun drawSelectedIndicator(canvas: Canvas, position: Int) {
        mPaint.color = mSelectColor
        // The bar starts where a normal dot of that index would start. In the example above, index
        // 1 spans 14 to 26.
        val dotStart = paddingStart + position * (mNormalDotRadius * 2 + mDotMargin).toFloat()
        val dotEnd = dotStart + mSelectedDotWidth
        mRect.set(dotStart, 0f, dotEnd, (mNormalDotRadius * 2).toFloat())
        // Using the dot radius for the corners makes the bar's ends semicircular at the same
        // height as a dot.
        canvas.drawRoundRect(mRect, mNormalDotRadius.toFloat(), (mNormalDotRadius).toFloat(), mPaint)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        // The paint and rect are reused on every draw rather than allocated in onDraw.
        mRect = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        val totalSize = mDotSize
        for (i in 0 until totalSize) {
            if (mCurrentSelected == i) {
                drawSelectedIndicator(canvas, i)
            } else {
                drawNormalDot(canvas, i)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalSize = mDotSize
        // Width is one bar plus (count − 1) steps plus horizontal padding; the example gives 12 +
        // 2 × 14 = 40. Height is one dot diameter. The measure specs from the parent are not
        // consulted.
        val w = mSelectedDotWidth + (totalSize - 1) * (mNormalDotRadius * 2 + mDotMargin) + paddingStart + paddingEnd
        val h = mNormalDotRadius * 2
        setMeasuredDimension(w, h)
    }

    fun setSelected(position: Int) {
        // Only positions below the item count are accepted.
        if (position >= mDotSize) return
        mCurrentSelected = position
        // postInvalidate lets this be called off the UI thread. The size does not change, so no
        // relayout is requested.
        postInvalidate()
    }
}
