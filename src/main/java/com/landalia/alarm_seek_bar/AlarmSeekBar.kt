/*
 * Draws a rounded overlay in the background color over the part of the bar to the right of the
 * current progress. onMeasure stores the spec width and height. setMaxProgress turns the width
 * into pixels per progress unit. setProgress builds the overlay rectangle and corner radii, resets
 * the path and requests a redraw. setMaxProgress therefore needs a measured width, and setProgress
 * does nothing until both sizes are known.
 */
package com.landalia.alarm_seek_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.fenrano.widget_gw_business.R

class AlarmSeekBar : View {

    private var progressWidth: Float = 0f

    private var viewWidth = 0

    private var viewHeight = 0

    private var maxProgress: Long = 0

    private var thumbRectF: RectF? = null

    private var thumbPaint = Paint()

    /**
     * Eight corner radii as x,y pairs for top-left, top-right, bottom-right and bottom-left,
     * chosen in setProgress.
     */
    var radiusArray = FloatArray(8)

    private var path = Path()

    private var bgColor = Color.BLACK

    private var radius = 0f

    companion object {
        private const val TAG = "AlarmSeekBar"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        thumbPaint.style = Paint.Style.FILL

        val a = context.obtainStyledAttributes(attrs, R.styleable.AlarmSeekBar)
        radius = a.getDimension(R.styleable.AlarmSeekBar_radius,8f)
        bgColor = a.getColor(R.styleable.AlarmSeekBar_background_color,context.resources.getColor(com.landalia.res_shared.R.color.black_40))
        a.recycle()
        thumbPaint.color = bgColor
    }

    /**
     * Takes effect only at the next setProgress, which rebuilds the radii; no redraw is requested
     * here.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        thumbRectF?.let {
            path.addRoundRect(it, radiusArray, Path.Direction.CW)
            canvas.clipPath(path)
            canvas.drawRect(it, thumbPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    fun setMaxProgress(max: Long) {
        maxProgress = max
        // Pixels per progress unit: a width of 300 and a max of 100 give 3, and a width still 0
        // gives 0.
        progressWidth = viewWidth.toFloat() / maxProgress
    }

    fun setProgress(progress: Long) {
        if (viewWidth > 0 && viewHeight > 0) {
            val currProgress = progress * progressWidth
            // A zero step, from a width of 0 when the max was set, puts the overlay at full width
            // with all four corners rounded.
            radiusArray = if (0f == progressWidth){
                FloatArray(8){
                    radius
                }
            } else if (currProgress > 0f && currProgress < radius) {
                floatArrayOf(
                    radius,
                    0f,
                    radius,
                    radius,
                    radius,
                    radius,
                    0f,
                    radius
                )
            } else {
                floatArrayOf(
                    0f,
                    0f,
                    radius,
                    radius,
                    radius,
                    radius,
                    0f,
                    0f
                )
            }

            thumbRectF = RectF(currProgress, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            // Clearing the path here means onDraw adds only the current rounded rectangle, not
            // earlier ones.
            this.path.reset()
            postInvalidate()
        } else {
            if (AppEnv.IS_DEBUG)
                RaltaraLogUtils.e(TAG, "not have get viewHeight or viewWidth")
        }
    }
}
