/*
 * Draws a rounded-rectangle outline whose stroke color blends horizontally. Each bounds change
 * recomputes the stroke rectangle and the gradient shader together, and draw strokes only that
 * cached rectangle.
 */
package com.landalia.impl_monitor.ui.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A rounded outline whose stroke runs from startColor (left) to endColor (right).
 */
class GradientStrokeDrawable(
    private val strokeWidth: Float,
    private val radius: Float,
    private val startColor: Int,
    private val endColor: Int
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientStrokeDrawable.strokeWidth
    }
    private val rect = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width. For
        // example, bounds 0..100 with strokeWidth 4 give a rect of 2..98, and the painted edge
        // still reaches 0 and 100. The gradient spans this inset rect, so it is rebuilt here.
        val half = strokeWidth / 2
        rect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        paint.shader = LinearGradient(
            rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
