/*
 * Draws a circular capacity gauge: a filled inner disc, a full background ring, and a progress arc
 * whose sweep is the percentage times 3.6 degrees, starting from one of four directions. Style
 * values are read once from XML attributes at construction. setPercentData and
 * setPercentDataWithAnimation change only the sweep angle and request a redraw. The arc is a solid
 * color unless a color array or both start and end colors are set, in which case a rotated sweep
 * gradient is used.
 */
package com.peldelia.iotplugin.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
/**
 * CapacityView
 */
class CircleCapacityView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * One Paint is shared by every drawing step, so onDraw resets its shader, color, style and
     * stroke before each use.
     */
    private lateinit var paint: Paint

    /** path矩形边界 */
    private lateinit var rectF: RectF

    /** 内圆颜色 */
    @ColorInt
    private var innerCircleColor = 0

    /** 内圆圆环颜色 */
    @ColorInt
    private var innerRingColor = 0

    /** 圆环单色颜色 */
    @ColorInt
    private var ringColor = 0

    /** 渐变颜色 */
    @ColorInt
    private var ringStartColor = 0

    /** 渐变颜色 */
    @ColorInt
    private var ringEndColor = 0

    /** 渐变色颜色数组 */
    private var colorsArray: IntArray? = null

    /** 渐变位置数组 */
    private var positionsArray: FloatArray? = null

    /** 圆环宽度 */
    private var ringWidth = 0f

    /** 圆弧角度 */
    private var angle = 0f

    /** 开始方向 */
    private var startDirection = 0

    /** 圆环带圆角 */
    private var ringRound = false

    init {
        if (null != attrs) {
            // Attributes are read only when attrs is non-null; otherwise every field keeps its
            // zero default, including a ring width of 0.
            val typedArray = this.context.obtainStyledAttributes(attrs, R_2.styleable.CircleCapacityView)
            innerCircleColor = typedArray.getColor(R_2.styleable.CircleCapacityView_innerCircleColor, -0x1)
            innerRingColor = typedArray.getColor(R_2.styleable.CircleCapacityView_innerRingColor, ContextCompat.getColor(this.context, R_2.color.c_86C1FF))
            ringColor = typedArray.getColor(R_2.styleable.CircleCapacityView_ringColor, ContextCompat.getColor(this.context, R_2.color.c_0A59F7))
            ringStartColor = typedArray.getColor(R_2.styleable.CircleCapacityView_ringStartColor, 0)
            ringEndColor = typedArray.getColor(R_2.styleable.CircleCapacityView_ringEndColor, 0)
            var resourceId = typedArray.getResourceId(R_2.styleable.CircleCapacityView_colors, 0)
            if (resourceId != 0) {
                colorsArray = resources.getIntArray(resourceId)
            }
            resourceId = typedArray.getResourceId(R_2.styleable.CircleCapacityView_positions, 0)
            if (resourceId != 0) {
                // Positions come from a string array with each entry parsed by toFloat, so a
                // non-numeric entry throws NumberFormatException during construction.
                val stringArray = resources.getStringArray(resourceId)
                RaltaraLogUtils.i(TAG, "stringArray $stringArray")
                positionsArray = FloatArray(stringArray.size)
                for (i in stringArray.indices) {
                    RaltaraLogUtils.i(TAG, "$i " + stringArray[i])
                    positionsArray!![i] = stringArray[i].toFloat()
                }
            }
            ringWidth = typedArray.getDimension(R_2.styleable.CircleCapacityView_ringWidth, 10f)
            // Values 0 to 3 mean top, right, bottom and left; any other value starts at the top
            // but gets no start cap.
            startDirection = typedArray.getInt(R_2.styleable.CircleCapacityView_startDirection, 0)
            ringRound = typedArray.getBoolean(R_2.styleable.CircleCapacityView_ringRound, true)
            typedArray.recycle()
        }
        RaltaraLogUtils.i(TAG, "init")
        initPaint()
        setWillNotDraw(false)
    }

    /**
     * Fills a half disc, ringWidth across, centred on the ring's centre line at the arc start and
     * lying just before the start. For direction 0, width 200 and ringWidth 20, the square spans x
     * 90..110 and y 0..20, and the 90° to 270° arc fills its left half. Only width is used, so it
     * lines up only when the view is square.
     */
    private fun drawFillRect(canvas: Canvas) {
        when (startDirection) {
            1 -> {
                rectF.set(width - ringWidth, width / 2 - ringWidth / 2, width.toFloat(), width / 2 + ringWidth / 2)
                canvas.drawArc(rectF, 180f, 180f, false, paint)
            }
            2 -> {
                rectF.set(width / 2 - ringWidth / 2, width - ringWidth, width / 2 + ringWidth / 2, width.toFloat())
                canvas.drawArc(rectF, -90f, 180f, false, paint)
            }
            3 -> {
                rectF.set(0f, width / 2 - ringWidth / 2, ringWidth, width / 2 + ringWidth / 2)
                canvas.drawArc(rectF, 0f, 180f, false, paint)
            }
            0 -> {
                rectF.set(width / 2 - ringWidth / 2, 0f, width / 2 + ringWidth / 2, ringWidth)
                canvas.drawArc(rectF, 90f, 180f, false, paint)
            }
        }
    }

    /**
     * Angles run clockwise from 3 o'clock, as in Canvas.drawArc, so -90 is 12 o'clock; onDraw also
     * uses this value to rotate the gradient.
     */
    private fun getStartAngle(): Float {
        return when (startDirection) {
            1 -> 0f
            2 -> 90f
            3 -> 180f
            else -> -90f
        }
    }

    private fun initPaint() {
        paint = Paint()
        paint.color = innerCircleColor
        paint.isAntiAlias = true
        rectF = RectF()
    }

    /**
     *
     * @param measureSpec Int
     * @return Int
     */
    private fun measureView(measureSpec: Int): Int {
        // Exact or not, the view takes the size offered by the parent.
        return MeasureSpec.getSize(measureSpec)
    }

    private fun setPercentDataWithAnimation(percent: Float, time: Long = 500) {
        // Starts from the current sweep, so a call made mid-animation continues from the last
        // value set, e.g. from 90° toward 50 percent, which is 180°.
        val percentAnimator = ValueAnimator.ofFloat(angle, percent * 360 / 100)
        percentAnimator.duration = time
        percentAnimator.addUpdateListener {
            angle = it.animatedValue as Float
            RaltaraLogUtils.i(TAG, "setPercentDataWithAnimation angle: $angle")
            invalidate()
        }
        percentAnimator.start()
    }

    /**
     *
     * @param percent Float             百分数
     */
    fun setPercentDataWithAnimation(percent: Float) {
        setPercentDataWithAnimation(percent, 500)
    }

    /**
     *
     * @param percent Float
     */
    fun setPercentData(percent: Float) {
        RaltaraLogUtils.i(TAG, "percent : $percent")
        // The mapping is linear, e.g. 25 gives 90°. Nothing clamps the value. postInvalidate
        // allows calls off the UI thread.
        angle = percent * 360 / 100
        postInvalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        RaltaraLogUtils.d(TAG, "width : $width height : $height angle : $angle}")
        paint.shader = null
        paint.color = innerCircleColor
        paint.style = Paint.Style.FILL
        // The oval is inset by half the ring width so the stroke, which is centred on this
        // outline, stays inside the view. The same rect serves the disc, the background ring and
        // the progress arc.
        rectF[ringWidth / 2, ringWidth / 2, width - ringWidth / 2] = height - ringWidth / 2
        canvas.drawArc(rectF, 0f, 360f, false, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.BUTT
        paint.strokeWidth = ringWidth
        paint.color = innerRingColor
        canvas.drawArc(rectF, 0f, 360f, false, paint)
        paint.color = context.resources.getColor(R_2.color.c_f1f3f5)
        // A color of 0 counts as unset, so a solid ringColor arc is drawn unless a color array is
        // given or both start and end colors are non-zero.
        if (colorsArray == null && (ringStartColor == 0 || ringEndColor == 0)) {
            paint.color = ringColor
        } else {
            // If the sizes differ, only the disc and background ring are drawn. A color array
            // without positions stops here, while start and end colors without positions pass
            // because both sizes are null.
            if (colorsArray?.size != positionsArray?.size) {
                RaltaraLogUtils.e(TAG, "color size != position size")
                return
            }
            val color: IntArray = colorsArray?.copyOf() ?: intArrayOf(ringStartColor, ringEndColor)
            val position: FloatArray = positionsArray?.copyOf() ?: floatArrayOf(0f, 1f)
            val matrix = Matrix()
            // Rotating by the start angle around the centre puts gradient position 0 where the
            // progress arc starts.
            matrix.setRotate(getStartAngle(), width / 2f, width.toFloat() / 2)
            val shader: Shader = SweepGradient(width.toFloat() / 2, width.toFloat() / 2, color, position)
            shader.setLocalMatrix(matrix)
            paint.setShader(shader)
        }
        if (ringRound) paint.strokeCap = Paint.Cap.ROUND // 带圆角
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.BEVEL // 斜角
        paint.strokeWidth = ringWidth
        canvas.drawArc(rectF, getStartAngle(), angle, false, paint)
        if (ringRound && (colorsArray != null || (ringStartColor != 0 && ringEndColor != 0))) {
            // With no sweep there is no arc to cap, so the half disc is skipped.
            if (angle == 0f) {
                return
            }
            paint.setShader(null)
            paint.style = Paint.Style.FILL
            // The cap takes the gradient's first color so it matches the arc start.
            paint.color = colorsArray?.get(0) ?: ringStartColor
            drawFillRect(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureView(widthMeasureSpec), measureView(heightMeasureSpec))
    }

    companion object {
        private const val TAG = "CircleCapacityView"
    }
}
