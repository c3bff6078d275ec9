/*
 * Draws a full-size overlay in a background colour with a transparent hole cut over another view,
 * either a circle or that view's rectangle. setHighlightView works out the hole after the target
 * has been laid out, stores it in highlightPath and asks for a redraw. onDraw then paints the
 * colour and erases the path.
 */
package com.landalia.widget_common.custom_guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.landalia.base_utils.ui.DensityUtil

import kotlin.math.min

class CustomGuideView : View {

    enum class HighlightMode {
        OVAL,
        RECT,
    }

    private val bgPaint = Paint()
    private val highlightPaint = Paint()
    private val highlightPath: Path = Path()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true

        highlightPaint.style = Paint.Style.FILL
        highlightPaint.isAntiAlias = true
        highlightPaint.color = Color.TRANSPARENT
        // CLEAR erases the pixels under the path, which leaves the background see-through there.
        highlightPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // The software layer gives the view its own buffer, so CLEAR removes only what onDraw
        // painted.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    /**
     * The background must be drawn before the hole, or there would be nothing for the erase to
     * remove.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画背景色
        canvas.drawPaint(bgPaint)

        // 画高亮区域
        canvas.drawPath(highlightPath, highlightPaint)
    }

    /**
     * 设置引导图背景颜色
     */
    fun setGuideBgColor(@ColorInt color: Int) {
        bgPaint.color = color
        postInvalidate()
    }

    /**
     *
     * 设置高亮显示的view
     * @param view 高亮项显示的view 根据该view大小创建圆形
     * @param mode 高亮显示模式，椭圆/矩形
     * @param width view宽度
     * @param height view高度
     *
     */
    fun setHighlightView(view: View, mode: HighlightMode, width: Int = 0, height: Int = 0) {
        val location = IntArray(2)
        // Posting defers the work until the target has been laid out, so its size and position are
        // set.
        view.post {
            // Window coordinates are used as they are on this canvas, so the hole lines up only
            // when this view's origin matches the window's.
            view.getLocationInWindow(location)

            val viewWidth = view.width
            val viewHeight = view.height

            val centerX = location[0] + viewWidth / 2
            val centerY = location[1] + viewHeight / 2

            // 半径取短边一半并内缩12dp
            // 短边过小时不内缩
            val halfSide = if (width == 0 || height == 0) {
                min(viewWidth, viewHeight) / 2f
            } else {
                min(width, height) / 2f
            }
            val radius = (halfSide - DensityUtil.dip2px(context, 12)).takeIf { it > 0f } ?: halfSide

            // Reset keeps only one highlight at a time.
            highlightPath.reset()

            if (mode == HighlightMode.OVAL) {
                // 椭圆
                highlightPath.addCircle(
                    centerX * 1f,
                    centerY * 1f,
                    radius * 1f,
                    Path.Direction.CW,
                )
            } else {
                // 矩形
                val rectF = RectF(
                    location[0] * 1f,
                    location[1] * 1f,
                    location[0] + viewWidth * 1f,
                    location[1] + viewHeight * 1f,
                )
                highlightPath.addRect(rectF, Path.Direction.CW)
            }

            postInvalidate()
        }
    }
}
