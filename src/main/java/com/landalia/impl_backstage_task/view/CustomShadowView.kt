/*
 * A FrameLayout that paints a white rounded card behind its children. It draws three layers in a
 * fixed order: a blurred drop shadow, then a white fill, then a thin translucent border. All three
 * share one rectangle, inset 10 raw pixels from each edge, with a 25dp corner radius. It also
 * turns on drawing for itself, which the layout would otherwise skip.
 */
package com.landalia.impl_backstage_task.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

// 自定义视图类，用于显示阴影效果
class CustomShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    // 用于填充背景的画笔
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    // 用于绘制边框的画笔
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#14000000") // 边框颜色，这里是半透明黑色
        // Half of one truncated dp. For example, at density 2.75, dpToPx(1) gives 2, so the stroke
        // is 1px wide.
        strokeWidth = dpToPx(1, context).toFloat() / 2 // 边框宽度
    }

    // 用于绘制阴影的画笔
    private val shadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT // 画笔本身透明，只显示阴影
        // The shadow has a 4dp blur and is offset 2dp right and 2dp down. At density 2.0 that is
        // an 8px blur and 4px offsets.
        setShadowLayer(
            dpToPx(4, context).toFloat(),
            dpToPx(2, context).toFloat(),
            dpToPx(2, context).toFloat(),
            Color.parseColor("#2e010109")
        ) // 阴影颜色和尺寸
    }

    // 用于定义绘制的矩形尺寸
    private val rect = RectF()

    // 将 dp 单位转换为像素
    private fun dpToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Truncates rather than rounds. For example, 25dp at density 2.75 gives 68.75, which
        // becomes 68px.
        return (dp * scale).toInt()
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 启用软件层级渲染，以便阴影效果正常工作
        setWillNotDraw(false) // A frame layout without a background skips onDraw otherwise.
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 设置矩形的尺寸
        rect.set(
            10f,
            10f,
            (width - 10).toFloat(),
            (height - 10).toFloat()
        ) // 10px 内边距

        // 绘制阴影效果
        canvas.drawRoundRect(rect, dpToPx(25, context).toFloat(), dpToPx(25, context).toFloat(), shadowPaint)

        // 绘制背景
        canvas.drawRoundRect(rect, dpToPx(25, context).toFloat(), dpToPx(25, context).toFloat(), fillPaint)

        // 绘制边框
        canvas.drawRoundRect(rect, dpToPx(25, context).toFloat(), dpToPx(25, context).toFloat(), strokePaint)
    }


}
