/*
 * Draws a filled rectangle over the whole view and one line across it from the top-left corner to
 * the bottom-right corner. onSizeChanged stores the current size in w and h, and onDraw reads them
 * each time it draws.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.DimensTools

/**
 *<p><b>Package:</b> com.peldelia.iotplugin.ui.widget</p>
 * <p><b>Classname:</b> TableHealerView</p>
 * <p><b>Description:</b> 带对角线的背景 </p>
 */
class TableHealerView : View {

    var paint = Paint()

    var linePaint = Paint()

    /**
     * w and h stay 0 until the first onSizeChanged, so a draw before that makes a zero-size
     * rectangle and line.
     */
    var w = 0

    var h = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ContextCompat.getColor(context, ResourceIds.color.c_30ffffff)
        paint.isAntiAlias = true
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
        linePaint.color = ContextCompat.getColor(context, ResourceIds.color.c_33182233)
        // The stroke width is converted from 0.5 dp to pixels through DimensTools and set again on
        // each draw.
        linePaint.strokeWidth = DimensTools.dip2px(context, 0.5f).toFloat()
        canvas.drawLine(0f, 0f, w.toFloat(), h.toFloat(), linePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }
}
