package com.landalia.widget_common.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.landalia.widget_common.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A seek bar drawn as an arc open at the bottom (arc_open_angle degrees). Dragging the thumb
 * along the arc sets the progress between minValue and maxValue.
 */
class ArcSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnProgressChangeListener {
        fun onProgressChanged(seekBar: ArcSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: ArcSeekBar)
        fun onStopTrackingTouch(seekBar: ArcSeekBar, progress: Int)
        fun onCloseClick(seekBar: ArcSeekBar)
    }

    fun interface OnVisibilityChangeListener {
        fun onVisibilityChange(seekBar: ArcSeekBar?, visibility: Int)
    }

    var minValue = 0
    var maxValue = 100
    private var mProgress = 0
    val progress: Int get() = mProgress

    private var openAngle = 120f
    private var arcWidth = 12f
    private var thumbRadius = 16f
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcRect = RectF()
    private var progressListener: OnProgressChangeListener? = null
    private var visibilityListener: OnVisibilityChangeListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ArcSeekBar)
        minValue = a.getInt(R.styleable.ArcSeekBar_arc_min, minValue)
        maxValue = a.getInt(R.styleable.ArcSeekBar_arc_max, maxValue)
        mProgress = a.getInt(R.styleable.ArcSeekBar_arc_progress, minValue)
        openAngle = a.getFloat(R.styleable.ArcSeekBar_arc_open_angle, openAngle)
        arcWidth = a.getDimension(R.styleable.ArcSeekBar_arc_width, arcWidth)
        thumbRadius = a.getDimension(R.styleable.ArcSeekBar_arc_thumb_radius, thumbRadius)
        trackPaint.color = a.getColor(R.styleable.ArcSeekBar_arc_border_color, Color.LTGRAY)
        thumbPaint.color = a.getColor(R.styleable.ArcSeekBar_arc_thumb_color, Color.WHITE)
        a.recycle()
        progressPaint.color = Color.WHITE
        trackPaint.strokeWidth = arcWidth
        progressPaint.strokeWidth = arcWidth
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        progressListener = listener
    }

    fun setOnVisibilityChangeListener(listener: OnVisibilityChangeListener?) {
        visibilityListener = listener
    }

    fun setProgress(value: Int) = updateProgress(value, false)

    /** Changes the visibility without telling the visibility listener. */
    fun setVisibilityNoNotify(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.onVisibilityChange(this, visibility)
    }

    private fun updateProgress(value: Int, fromUser: Boolean) {
        val clamped = value.coerceIn(minValue, maxOf(minValue, maxValue))
        if (clamped == mProgress) return
        mProgress = clamped
        invalidate()
        progressListener?.onProgressChanged(this, progress, fromUser)
    }

    private val startAngle get() = 90f + openAngle / 2
    private val sweepAngle get() = 360f - openAngle

    private fun fraction(): Float =
        if (maxValue <= minValue) 0f else (progress - minValue).toFloat() / (maxValue - minValue)

    override fun onDraw(canvas: Canvas) {
        val inset = maxOf(arcWidth, thumbRadius * 2) / 2
        val size = min(width, height) - inset * 2
        arcRect.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint)
        canvas.drawArc(arcRect, startAngle, sweepAngle * fraction(), false, progressPaint)
        val angle = Math.toRadians((startAngle + sweepAngle * fraction()).toDouble())
        canvas.drawCircle(
            arcRect.centerX() + (arcRect.width() / 2 * cos(angle)).toFloat(),
            arcRect.centerY() + (arcRect.height() / 2 * sin(angle)).toFloat(),
            thumbRadius, thumbPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                progressListener?.onStartTrackingTouch(this)
                trackTo(event)
            }
            MotionEvent.ACTION_MOVE -> trackTo(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                progressListener?.onStopTrackingTouch(this, progress)
            }
        }
        return true
    }

    private fun trackTo(event: MotionEvent) {
        var angle = Math.toDegrees(atan2((event.y - arcRect.centerY()).toDouble(), (event.x - arcRect.centerX()).toDouble())).toFloat()
        angle = ((angle - startAngle) % 360f + 360f) % 360f
        if (angle > sweepAngle) return
        updateProgress(minValue + Math.round(angle / sweepAngle * (maxValue - minValue)), true)
    }
}
