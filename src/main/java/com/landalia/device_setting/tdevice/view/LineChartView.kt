/*
 * Draws a grid-backed line chart from a ChartConfig, which comes from XML attributes at
 * construction or from setChartConfig later. onDraw takes the view size minus the four margins as
 * the plot area and splits it into columns and row gaps. It then draws the grid, the x labels, the
 * optional percentage labels on the right, and the data. Values run from 0 at the plot bottom to
 * 100 at its top. Keys are 1-based slots that map to columns according to the x-axis type.
 */
package com.landalia.device_setting.tdevice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import analytics.ChartConfig
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as SharedR
import com.prinodex.impl_main.R

class LineChartView(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {


    /**
     * Replaced as a whole by init and setChartConfig; onDraw reads the current instance on every
     * pass.
     */
    private var config: ChartConfig = ChartConfig()
    /**
     * Stroke widths and text size are converted from dp once at construction, so they follow
     * screen density but never depend on config.
     */
    private val gridPaint = Paint().apply {
        color = ContextCompat.getColor(context, SharedR.color.black_8)
        strokeWidth = DensityUtil.dip2px(context, 0.5f).toFloat()
    }
    private val labelPaint = Paint().apply {
        color = ContextCompat.getColor(context, SharedR.color.black_35)
        textSize = DensityUtil.dip2px(context, 10f).toFloat()
    }
    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, SharedR.color.gray6)
        strokeWidth = DensityUtil.dip2px(context, 2f).toFloat()
    }
    /**
     * Its color is set again before each circle in drawDataPoints.
     */
    private val pointPaint = Paint().apply { style = Paint.Style.FILL }

    init {
        // Attributes are read only when the view is built with an AttributeSet; each missing
        // attribute falls back to the value from a default ChartConfig.
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LineChartView)
            // The bottomMargin attribute feeds bottomMargin, which onDraw subtracts from the
            // height; dataPoints keeps the current value.
            config = ChartConfig(
                startMargin = ta.getDimension(R.styleable.LineChartView_leftMargin, config.startMargin),
                topMargin = ta.getDimension(R.styleable.LineChartView_topMargin, config.topMargin),
                bottomMargin = ta.getDimension(R.styleable.LineChartView_bottomMargin, config.bottomMargin),
                rightMargin = ta.getDimension(R.styleable.LineChartView_rightMargin, config.rightMargin),
                columnCount = ta.getInt(R.styleable.LineChartView_columnCount, config.columnCount),
                rows = ta.getInt(R.styleable.LineChartView_rows, config.rows),
                dataPoints = config.dataPoints,
                xAxisType = XAxisType.entries[ta.getInt(R.styleable.LineChartView_xAxisType, config.xAxisType.ordinal)]
            )
            // The TypedArray must be recycled once its values have been copied out.
            ta.recycle()
        }
    }

    fun setChartConfig(config: ChartConfig) {
        this.config = config
        // Schedules onDraw so the new config appears on the next frame.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 计算实际绘制区域
        val drawWidth = width - config.startMargin - config.rightMargin
        // Example: a height of 300 with topMargin 20 and bottomMargin 40 leaves drawHeight 240.
        val drawHeight = height - config.topMargin - config.bottomMargin
        // Example: a drawWidth of 700 with 7 columns gives columnWidth 100.
        val columnWidth = drawWidth / config.columnCount
        // rows counts horizontal lines, so there are rows-1 gaps; with rows 5 and drawHeight 240,
        // rowHeight is 60.
        val rowHeight = drawHeight / (config.rows - 1)
        // 绘制各部分
        drawGrid(canvas, columnWidth, rowHeight, drawWidth, drawHeight)
        drawXLabels(canvas, columnWidth, drawHeight)
        drawYLabels(canvas, drawWidth, drawHeight, rowHeight)
        // Data is drawn last so lines and points sit above the grid and labels.
        drawDataPoints(canvas, columnWidth, drawHeight)
    }

    fun drawGrid(
        canvas: Canvas,
        columnWidth: Float,
        rowHeight: Float,
        width: Float,
        height: Float
    ) {
        // 绘制垂直线
        for (i in 0..config.columnCount) {
            // The inclusive range yields columnCount+1 lines, so both outer edges are drawn; the
            // last x equals startMargin+drawWidth.
            val x = config.startMargin + i * columnWidth
            canvas.drawLine(x, config.topMargin, x, config.topMargin + height, gridPaint)
        }
        // 绘制水平线
        for (i in 0 until config.rows) {
            // until yields exactly rows lines, and the last one lands on the plot bottom at
            // topMargin+(rows-1)*rowHeight.
            val y = config.topMargin + i * rowHeight
            canvas.drawLine(config.startMargin, y, config.startMargin + width, y, gridPaint)
        }
    }

    fun drawXLabels(
        canvas: Canvas,
        columnWidth: Float,
        height: Float
    ) {
        // Labels sit 5dp below the plot bottom; the text size is added because drawText positions
        // by baseline.
        val labelY = config.topMargin + height + DensityUtil.dip2px(context, 5f) + labelPaint.textSize
        // Each entry is centred in the column of its index by subtracting half its measured width.
        config.xText.forEachIndexed { index, title ->
            val x = config.startMargin + index * columnWidth + columnWidth / 2 -
                    labelPaint.measureText(title.toString()) / 2
            canvas.drawText(title.toString(), x, labelY, labelPaint)
        }
    }

    fun drawYLabels(canvas: Canvas, width: Float, height: Float, rowHeight: Float) {
        if (config.rightTextShow) {
            // Five fixed labels rise one rowHeight each from 0% at the plot bottom; half the text
            // size is added to centre each baseline on its gridline.
            listOf("0%", "25%", "50%", "75%", "100%").forEachIndexed { index, s ->
                val y = config.topMargin + height - index * rowHeight + labelPaint.textSize / 2
                // Labels start 10dp to the right of the plot area.
                canvas.drawText(
                    s,
                    config.startMargin + width + DensityUtil.dip2px(context, 10f),
                    y,
                    labelPaint
                )
            }
        }
    }

    fun drawDataPoints(canvas: Canvas, columnWidth: Float, height: Float) {

        // Previous plotted point; null means the next valid point starts a new segment.
        var lastX: Float? = null
        var lastY: Float? = null
        // toSortedMap orders keys ascending, so segments join neighbouring slots left to right
        // whatever the map's own order.
        config.dataPoints.toSortedMap().forEach { (dataXIndex, value) ->

            val dataIndex: Int = when (config.xAxisType) {
                XAxisType.DAYS7 -> {
                    // DAYS7 uses one key per column, so key 1 maps to column 0.
                    dataXIndex - 1
                }

                // HOURS24 packs two keys per column: keys 1 and 2 map to column 0, and keys 3 and
                // 4 map to column 1.
                XAxisType.HOURS24 -> {
                    (dataXIndex - 1) / 2
                }
            }
            //从图表原点开始算左padding到第一个点
            val x: Float = when (config.xAxisType) {
                XAxisType.DAYS7 -> {
                    config.startMargin +
                            dataIndex * columnWidth + columnWidth / 2
                }

                // Odd keys land at the column centre and even keys half a column further right;
                // with columnWidth 100 and startMargin 0, key 4 gives 150+50=200.
                XAxisType.HOURS24 -> {
                    config.startMargin +
                            dataIndex * columnWidth + columnWidth / 2 +
                            ((dataXIndex - 1) % 2 / 2f) * columnWidth
                }
            }


            // Example: with height 240 and topMargin 20, a value of 25 gives y=20+240-60=200.
            val y = config.topMargin + height - (value / 100f) * height
            // A value of 65535 draws no segment and clears lastX and lastY, so the line breaks
            // there and resumes at the next point.
            if (value != 65535) {
                if (lastX != null && lastY != null) {
                    // The closure modifies these captured vars, which blocks smart casts, so !!
                    // follows the null check.
                    canvas.drawLine(lastX!!, lastY!!, x, y, linePaint)
                }
                lastX = x
                lastY = y
            } else {
                lastX = null
                lastY = null
            }
        }

        // A second pass repeats the same position math, so every circle is drawn on top of all the
        // line segments.
        config.dataPoints.toSortedMap().forEach { (dataXIndex, value) ->

            val dataIndex: Int = when (config.xAxisType) {
                XAxisType.DAYS7 -> {
                    dataXIndex - 1
                }

                XAxisType.HOURS24 -> {
                    (dataXIndex - 1) / 2
                }
            }
            val x: Float = when (config.xAxisType) {
                XAxisType.DAYS7 -> {
                    config.startMargin +
                            dataIndex * columnWidth + columnWidth / 2
                }

                XAxisType.HOURS24 -> {
                    config.startMargin +
                            dataIndex * columnWidth + columnWidth / 2 +
                            ((dataXIndex - 1) % 2 / 2f) * columnWidth
                }
            }
            val y = config.topMargin + height - (value / 100f) * height
            // With pointColorDefault set, the value picks a colour band; otherwise every point
            // uses color_2976FF.
            if (config.pointColorDefault) {
                // Bands are 76 and up, 51..75, 26..50 and 4..25; anything else, including 0..3 and
                // negatives, gets color_767676ff. For example, a value of 60 gets color_FFC00E.
                val colRes = when (value) {
                    in 76..Int.MAX_VALUE -> SharedR.color.color_41BA41
                    in 51..75 -> SharedR.color.color_FFC00E
                    in 26..50 -> SharedR.color.color_2976FF
                    in 4..25 -> SharedR.color.color_fa2a2d
                    else -> {
                        SharedR.color.color_767676ff
                    }
                }
                pointPaint.color = ContextCompat.getColor(context, colRes)
            } else {
                pointPaint.color = ContextCompat.getColor(context, SharedR.color.color_2976FF)
            }
            // Used as the circle radius, 4dp, despite its name.
            val lineWidth = DensityUtil.dip2px(context, 4f).toFloat()
            canvas.drawCircle(x, y, lineWidth, pointPaint)
        }
    }
}
