/*
 * Draws one quarter-shaped pad of a PTZ control panel. The pad is a rectangle with one rounded
 * outer corner, with a quarter disc and a thin strip cut out on its inner side. draw() rebuilds
 * the background path from the current bounds and subtracts the circle and strip paths with
 * Path.op. It then fills the result with bgColor, or with a radial gradient while pressed.
 * inPress() and the chainable setters only change fields and call invalidateSelf, so each change
 * shows up on the next draw.
 */
package com.landalia.impl_monitor.ui.widget.ptz_control

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzPanelBgTypeDrawable.Type.LEFT_BOTTOM
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzPanelBgTypeDrawable.Type.LEFT_TOP
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzPanelBgTypeDrawable.Type.RIGHT_BOTTOM
import com.landalia.impl_monitor.ui.widget.ptz_control.PtzPanelBgTypeDrawable.Type.RIGHT_TOP
import kotlin.math.max
import kotlin.math.min

/**
 * Converts dp to pixels using the system display metrics, not a Context's resources; at density
 * 2.0, getDp(16f) returns 32f.
 */
fun getDp(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )
}


/**
 * bgType is fixed at construction and selects the rounded corner, the corner the cutout circle is
 * centred on, the edge the strip is cut from and the gradient origin.
 */
class PtzPanelBgTypeDrawable(private val bgType: Type) : Drawable() {
    enum class Type {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /**
     * One Paint is reused for every draw; draw() resets its shader, colour and alpha each time,
     * but the colour filter stays until it is replaced.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Alpha set from outside, applied on top of the fill on every draw
    private var drawAlpha = 255

    // 背景的圆角半径
    private var bgRadius = getDp(16f)

    // 背景颜色
    @ColorInt
    private var bgColor = Color.RED

    // 中心挖空宽度
    private var holaRectWidth = getDp(8f)

    // 中心挖空的圆的margin
    private var holaCircleMargin = getDp(4f)

    // 是否按下了
    private var inPress = false

    /**
     * 画背景
     */
    private fun drawBg(): Path {
        val path = Path()
        val rect = RectF(
            bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat()
        )
        // The radii array holds x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the named corner of each type gets bgRadius and the other three
        // stay square.
        path.addRoundRect(
            rect, when (bgType) {
                LEFT_TOP -> floatArrayOf(
                    bgRadius, bgRadius, 0f, 0f, 0f, 0f, 0f, 0f
                )
                LEFT_BOTTOM -> floatArrayOf(
                    0f, 0f, 0f, 0f, 0f, 0f, bgRadius, bgRadius
                )
                RIGHT_TOP -> floatArrayOf(
                    0f, 0f, bgRadius, bgRadius, 0f, 0f, 0f, 0f
                )
                RIGHT_BOTTOM -> floatArrayOf(
                    0f, 0f, 0f, 0f, bgRadius, bgRadius, 0f, 0f
                )
            }, Path.Direction.CW
        )
        return path
    }

    /**
     * 画中间的大圆
     */
    private fun drawCenterCircle(): Path {
        val path = Path()
        when (bgType) {
            LEFT_TOP -> {
                path.addCircle(
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),
                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin * 2,
                    Path.Direction.CW
                )
            }

            LEFT_BOTTOM -> {
                path.addCircle(
                    bounds.width().toFloat(),
                    0f,
                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin * 2,
                    Path.Direction.CW
                )
            }

            RIGHT_TOP -> {
                path.addCircle(
                    0f,
                    bounds.height().toFloat(),
                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin * 2,
                    Path.Direction.CW
                )
            }

            RIGHT_BOTTOM -> {
                path.addCircle(
                    0f,
                    0f,
                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin * 2,
                    Path.Direction.CW
                )
            }
        }
        return path
    }

    /**
     * 画中心挖空的圆
     */
    private fun drawHolaCircle(): Path {
        val path = Path()
        // The circle is centred on the corner opposite the rounded one, placed at (width, height)
        // style coordinates, with radius equal to the shorter side minus holaCircleMargin. For a
        // 100x80 px LEFT_TOP pad with a margin of 4 px, the radius is 76 around (100, 80), so only
        // the area farther than 76 px from that corner survives the subtraction.
        when (bgType) {
            LEFT_TOP -> {
                path.addCircle(
                    bounds.width().toFloat(),
                    bounds.height().toFloat(),

                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin,

                    Path.Direction.CW
                )
            }

            LEFT_BOTTOM -> {
                path.addCircle(
                    bounds.width().toFloat(),
                    0f,

                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin,

                    Path.Direction.CW
                )
            }

            RIGHT_TOP -> {
                path.addCircle(
                    0f,
                    bounds.height().toFloat(),

                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin,

                    Path.Direction.CW
                )
            }

            RIGHT_BOTTOM -> {
                path.addCircle(
                    0f,
                    0f,

                    min(bounds.height(), bounds.width())
                        .toFloat() - holaCircleMargin,

                    Path.Direction.CW
                )
            }
        }
        return path
    }

    /**
     * 画中心挖空的线
     */
    private fun drawHolaLine(): Path {
        val path = Path()
        // Left types lose a strip holaRectWidth / 2 wide along their right edge, and right types
        // lose one along the left edge from x = 0; each strip spans the full height.
        val rect = when (bgType) {
            LEFT_TOP, LEFT_BOTTOM -> RectF(
                bounds.width() - holaRectWidth / 2f,
                bounds.top.toFloat(),
                bounds.width().toFloat(),
                bounds.bottom.toFloat(),
            )

            RIGHT_TOP -> RectF(
                0f,
                bounds.top.toFloat(),
                holaRectWidth / 2,
                bounds.bottom.toFloat(),
            )

            RIGHT_BOTTOM -> RectF(
                0f,
                bounds.top.toFloat(),
                holaRectWidth / 2,
                bounds.bottom.toFloat(),
            )
        }
        path.addRect(rect, Path.Direction.CW)
        return path
    }

    /**
     * 获取按下的时候的渐变色
     */
    private fun getPressRadialGradient(): RadialGradient {
        // The gradient starts at the rounded corner and is then pushed 20 dp inward along the
        // diagonal. For RIGHT_BOTTOM at density 2 with 100x80 px bounds, the centre becomes (60,
        // 40) and the radius is the longer side, 100.
        val center = when (bgType) {
            LEFT_TOP -> PointF(0f, 0f)
            LEFT_BOTTOM -> PointF(0f, bounds.height().toFloat())
            RIGHT_TOP -> PointF(bounds.width().toFloat(), 0f)
            RIGHT_BOTTOM -> PointF(bounds.width().toFloat(), bounds.height().toFloat())
        }
        when (bgType) {
            LEFT_TOP -> center.offset(getDp(20f), getDp(20f))
            LEFT_BOTTOM -> center.offset(getDp(20f), getDp(-20f))
            RIGHT_TOP -> center.offset(getDp(-20f), getDp(20f))
            RIGHT_BOTTOM -> center.offset(getDp(-20f), getDp(-20f))
        }
        // MIRROR tiling reflects the two-stop ramp past the radius instead of clamping it to the
        // last colour.
        return RadialGradient(
            center.x, center.y, max(bounds.width(), bounds.height()).toFloat(),
            intArrayOf(
                Color.parseColor("#E62976FF"),
                Color.parseColor("#0D2976FF"),
            ), floatArrayOf(
                0f, 1f
            ), Shader.TileMode.MIRROR
        )
    }

    override fun draw(canvas: Canvas) {
        // Clearing the shader drops one left from a pressed frame, so an unpressed draw falls
        // back to the solid bgColor.
        paint.shader = null
        paint.style = Paint.Style.FILL
        // paint.color is set before alpha because setting a colour also replaces the alpha. When
        // unpressed, the two alphas are multiplied: a bgColor alpha of 128 and a drawAlpha of 128
        // give 128 * 128 / 255 = 64. When pressed, the gradient keeps its own stop alphas scaled
        // by drawAlpha.
        if (inPress) {
            paint.shader = getPressRadialGradient()
            paint.alpha = drawAlpha
        } else {
            paint.color = bgColor
            paint.alpha = Color.alpha(bgColor) * drawAlpha / 255
        }
        // The paths are built fresh on every draw, so new bounds or setter values need no cache
        // invalidation beyond the redraw request.
        val path = drawBg()
        val holaCirclePath = drawHolaCircle()
        val holaLinePath = drawHolaLine()

        // Both cutouts are subtracted from the background, so the holes are left unpainted rather
        // than painted over.
        path.op(holaCirclePath, Path.Op.DIFFERENCE)
        path.op(holaLinePath, Path.Op.DIFFERENCE)

        canvas.drawColor(0)
        canvas.drawPath(path, paint)
    }

    /**
     * Switches between the gradient fill and the solid fill; invalidateSelf asks the attached
     * callback to redraw.
     */
    fun inPress(inPress: Boolean) {
        this.inPress = inPress
        invalidateSelf()
    }

    /**
     * drawAlpha is what draw() actually uses; the paint.alpha set here is overwritten in either
     * branch of the next draw.
     */
    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always reports PixelFormat.TRANSPARENT, whatever the colour or alpha; the suppression is for
     * the platform deprecation of getOpacity.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSPARENT

    /**
     * Every setter returns this so calls can be chained, and each one triggers a redraw.
     */
    fun setBGColor(@ColorInt bgColor: Int): PtzPanelBgTypeDrawable {
        this.bgColor = bgColor
        invalidateSelf()
        return this
    }

    fun setBGRadius(bgRadius: Float): PtzPanelBgTypeDrawable {
        this.bgRadius = bgRadius
        invalidateSelf()
        return this
    }

    /**
     * A larger margin shrinks the cutout circle's radius, leaving more of the pad filled.
     */
    fun setHolaCircleMargin(holaCircleMargin: Float): PtzPanelBgTypeDrawable {
        this.holaCircleMargin = holaCircleMargin
        invalidateSelf()
        return this
    }

    /**
     * Only half of this width is removed from this pad, along the edge chosen by bgType.
     */
    fun setHolaRectWidth(holaRectWidth: Float): PtzPanelBgTypeDrawable {
        this.holaRectWidth = holaRectWidth
        invalidateSelf()
        return this
    }
}
