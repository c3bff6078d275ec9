/*
 * Draws a downward-pointing, round-cornered triangle, 30dp wide and 12dp high, at the view's
 * top-left, in a fixed colour resource. Size and colour are read once at construction. onDraw
 * rebuilds the path on every pass and does not use the view's measured size.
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
/**
 * Description: 生成倒三角底部背景
 */
class ArrowsTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ArrowsTipView"
    }

    private var mTriangleWidth = 0f
    private var mTriangleHeight = 0f
    private var mTriangleColor = 0
    private lateinit var mPaint: Paint

    init {
        initPaint()
        // These are pixel sizes, so every path coordinate below is in pixels.
        mTriangleWidth = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_30).toFloat()
        mTriangleHeight = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_12).toFloat()
        mTriangleColor = ContextCompat.getColor(context, ResourceIds.color.dark_c_d4d4d4)
    }

    private fun drawArrow(canvas: Canvas) {
        mPaint.color = mTriangleColor
        val cornerPathEffect = CornerPathEffect(30f)
        mPaint.pathEffect = cornerPathEffect
        val path = Path()
        // For example, with a width of 90px and a height of 36px the vertices are (0,0), (22.5,8),
        // (45,31), (67.5,8) and (90,0), and close() joins the last back to the first along the top
        // edge.
        path.moveTo(0f, 0f)
        // 8 大概是圆角的大小
        path.lineTo(mTriangleWidth / 4f, 8f)
        path.lineTo(mTriangleWidth / 2f, mTriangleHeight - 5)
        path.lineTo(mTriangleWidth / 2f + mTriangleWidth / 4f, 8f)
        path.lineTo(mTriangleWidth, 0f)
        path.close()
        canvas.drawPath(path, mPaint)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawArrow(canvas)
    }
}
