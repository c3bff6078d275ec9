/*
 * Draws an image clipped to a rounded rectangle, then paints a mask color over it and a stroke
 * outline on top. The init block reads the corner radii and mask color from XML attributes, and
 * setters can change them later. onDraw rebuilds the radius array from the current fields on every
 * draw, so a single nonzero radius overrides all four corner values. The radius and stroke setters
 * only store values, and the change shows at the next draw. The mask setters also request one.
 */
package com.peldania.lib_widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.peldania.lib_widget.R
import com.landalia.base_utils.ui.DensityUtil

/**
 * 圆角图片，可叠加遮罩颜色
 */
class GwRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var leftTopRadius = 0f
    private var leftBottomRadius: Float = 0f
    private var rightTopRadius: Float = 0f
    private var rightBottomRadius: Float = 0f
    /**
     * When nonzero, this value is used for every corner in place of the per-corner fields.
     */
    private var radius: Float = 0f
    /**
     * Holds eight values, an x and a y radius for each corner, and is rebuilt in each onDraw.
     */
    private var rids: FloatArray? = null
    private val path = Path()
    /**
     * Fills the whole view with the mask color after the image is drawn. It is transparent unless
     * an attribute or setter gives a color.
     */
    private val paint: Paint
    /**
     * Outline paint, 5 dp wide and transparent until a stroke color is set.
     */
    private val strokePaint: Paint
    private val roundContext: Context

    init {
        roundContext = context
        val array = context.obtainStyledAttributes(attrs, R.styleable.GwRoundImageView)
        leftTopRadius = array.getDimension(R.styleable.GwRoundImageView_left_top_radius, 0f)
        leftBottomRadius = array.getDimension(R.styleable.GwRoundImageView_left_bottom_radius, 0f)
        rightTopRadius = array.getDimension(R.styleable.GwRoundImageView_right_top_radius, 0f)
        rightBottomRadius = array.getDimension(R.styleable.GwRoundImageView_right_bottom_radius, 0f)
        radius= array.getDimension(R.styleable.GwRoundImageView_radius, 0f)
        val maskColor = array.getColor(R.styleable.GwRoundImageView_img_maskColor, Color.TRANSPARENT)
        // All attributes are read into fields before recycling, since the typed array can't be
        // used afterwards.
        array.recycle()

        paint = Paint()
        paint.color = maskColor
        paint.isAntiAlias = true

        strokePaint = Paint()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.color = Color.TRANSPARENT
        strokePaint.strokeWidth = DensityUtil.dip2px(context, 5).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // 圆角顺序：左上、右上、右下、左下
        rids=if(radius==0f){
            floatArrayOf(
                leftTopRadius,
                leftTopRadius,
                rightTopRadius,
                rightTopRadius,
                rightBottomRadius,
                rightBottomRadius,
                leftBottomRadius,
                leftBottomRadius
            )
        }else floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The clip is applied before super.onDraw, so the image, mask and outline all stay inside
        // the rounded shape.
        rids?.let {
            path.reset()
            path.addRoundRect(rectF, it, Path.Direction.CW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
        // Drawn after the image so the mask tints it, limited to the clipped rounded area.
        canvas.drawRect(rectF, paint)
        //描边
        canvas.drawRoundRect(rectF, DensityUtil.dip2px(roundContext, 8).toFloat(), DensityUtil.dip2px(roundContext, 8).toFloat(), strokePaint)
    }

    fun setLeftBottomRadius(leftBottomRadius: Float) {
        this.leftBottomRadius = leftBottomRadius
    }

    fun setLeftTopRadius(leftTopRadius: Float) {
        this.leftTopRadius = leftTopRadius
    }

    /**
     * Unlike the radius setters, this posts a redraw so the new mask appears without another
     * trigger.
     */
    fun setMaskColor(@ColorInt color: Int) {
        paint.color = color
        postInvalidate()
    }

    fun setMaskColorRes(@ColorRes colorRes: Int) {
        paint.color = roundContext.resources.getColor(colorRes)
        postInvalidate()
    }

    /**
     * A nonzero value overrides every per-corner radius from the next draw on.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setRightBottomRadius(rightBottomRadius: Float) {
        this.rightBottomRadius = rightBottomRadius
    }

    fun setRightTopRadius(rightTopRadius: Float) {
        this.rightTopRadius = rightTopRadius
    }

    fun setStrokeColor(@ColorInt color: Int) {
        strokePaint.color = color
    }

    fun setStrokeColorRes(@ColorRes colorRes: Int) {
        strokePaint.color = roundContext.resources.getColor(colorRes)
    }
}
