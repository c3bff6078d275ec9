/*
 * Draws a tooltip bubble: a rounded rectangle holding one line of text, with a small triangular
 * pointer under its bottom edge. Text, colors, padding and sizes come from styled attributes read
 * once in init, with dp/sp defaults. onDraw calls drawText before drawArrow, because drawText
 * computes mTextViewWidth and the pointer is positioned from it. Both steps share one Paint and
 * set its color before drawing. Only the arrow step sets a path effect.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.DimensTools
import kotlin.math.abs

class MessageTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var  mPaint: Paint
    /**
     * Bubble width in pixels. It stays 0 until the first drawText call sets it.
     */
    private var mTextViewWidth = 0f

    /**
     * Nullable because getString returns null when mtv_text is not set; drawText substitutes an
     * empty string.
     */
    private var mText: String ?= ""
    private var mTextColor: Int = 0
    private var mTextPaddingTop: Int = 0
    private var mTextPaddingStart: Int = 0
    private var mTextSize = 0f
    private var mTriangleHeight: Float = 0f
    private var mTriangleColor: Int = 0

    companion object {
        private const val TAG = "MessageTipView"
    }

    init {
        context.obtainStyledAttributes(attrs, ResourceIds.styleable.MessageTipView)?.let {
            mText = it.getString(ResourceIds.styleable.MessageTipView_mtv_text)
            mTextColor = it.getColor(ResourceIds.styleable.MessageTipView_mtv_text_color, ContextCompat.getColor(context, ResourceIds.color.white))
            mTextPaddingTop = it.getDimensionPixelSize(ResourceIds.styleable.MessageTipView_mtv_text_padding_top, DimensTools.dip2px(12F))
            mTextPaddingStart = it.getDimensionPixelSize(ResourceIds.styleable.MessageTipView_mtv_text_padding_start, DimensTools.dip2px(16F))
            mTextSize = it.getDimension(ResourceIds.styleable.MessageTipView_mtv_text_size, DimensTools.sp2px(14F).toFloat())
            mTriangleHeight = it.getDimension(ResourceIds.styleable.MessageTipView_mtv_triangle_height, DimensTools.dip2px(10F).toFloat())
            mTriangleColor = it.getColor(ResourceIds.styleable.MessageTipView_mtv_triangle_color, ContextCompat.getColor(context,
                ResourceIds.color.c_61000000))
            // The TypedArray must be recycled after its values are copied out.
            it.recycle()
        }

        initPaint()
    }

    private fun drawArrow(canvas: Canvas)  {
        mPaint.color = mTriangleColor
        // A 5dp corner effect softens the pointer's corners.
        val r = DimensTools.dip2px(context, 5F).toFloat()
        val effects = CornerPathEffect(r)
        mPaint.pathEffect = effects
        val path = Path().apply {
            // 42dp matches the bubble height in drawText, so the pointer's base lies along the
            // bubble's bottom edge.
            val tempTop = DimensTools.dip2px(42).toFloat()
            moveTo(0F, tempTop)
            // The pointer is anchored at a fifth of the bubble width. With width 200 and triangle
            // height 10, the path runs along the edge to 40, dips to a tip at (50, base+10), rises
            // back at 60, then continues to 80 and closes.
            lineTo(mTextViewWidth / 5, tempTop)
            lineTo(mTextViewWidth / 5 + mTriangleHeight, tempTop + mTriangleHeight)
            lineTo(mTextViewWidth / 5 + mTriangleHeight * 2, tempTop)
            lineTo(mTextViewWidth / 5 * 2, tempTop)
            close()
        }
        canvas.drawPath(path, mPaint)
    }

    private fun drawText(canvas: Canvas) {
        mPaint.run {
            textSize = mTextSize
            // The bubble is filled with the triangle color so the body and pointer match.
            color = mTriangleColor
            style = Paint.Style.FILL
        }

        // 求文本宽高
        val textWidth: Float = mPaint.measureText(mText)
        val textHeight = DimensTools.dip2px(42).toFloat()
        val radius = DimensTools.dip2px(16).toFloat()
        // 指定画布中完全的RoundRect
        mTextViewWidth = textWidth + mTextPaddingStart * 2

        canvas.drawRoundRect(0F, 0F, mTextViewWidth, textHeight, radius, radius, mPaint)
        mPaint.color = mTextColor
        // 使其可以垂直居中显示
        val fontMetrics = mPaint.fontMetrics
        // This baseline centers the glyphs vertically. For example, a height of 84 with ascent -20
        // and descent 5 gives 42 + (20 - 5) / 2 = 49.5.
        val y = textHeight / 2 + (abs(fontMetrics.ascent) - fontMetrics.descent) / 2
        canvas.drawText(mText?: "", mTextPaddingStart.toFloat(), y, mPaint)
    }

    // 初始化画笔
    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This call must come first, because it updates mTextViewWidth for drawArrow.
        drawText(canvas)
        drawArrow(canvas)
    }
}
