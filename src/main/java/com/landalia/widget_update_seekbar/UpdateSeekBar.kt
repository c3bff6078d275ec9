/*
 * Draws a horizontal progress bar as a rounded background, a gradient-filled bar and a percent
 * label near the bar's right end. setProgress animates the stored progress from its current value
 * to the target, and each frame triggers onDraw. onDraw paints background, bar and text in that
 * order, so later layers sit on top. Bar length comes from progress, maxProgress, radius and the
 * width captured in onMeasure. All three draw steps share one Paint, and each step sets or clears
 * the shader it depends on.
 */
package com.landalia.widget_update_seekbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.landalia.base_utils.ui.DensityUtil
import com.fenrano.widget_gw_business.R_2

/**
 * desc : 自定义SeekBar特殊需求-云升级
 */
class UpdateSeekBar(
    context: Context,
    attributeSet: AttributeSet?,
    style: Int,
) : View(
    context,
    attributeSet,
    style,
) {
    private var maxProgress = 100
    /**
     * Width and height are set only in onMeasure, so they stay 0 and nothing visible is drawn
     * before the first measure pass.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var progress = 0
    private var radius: Float = 0.0f
    @ColorInt
    private var bgColor: Int = 0
    @ColorInt
    private var progressStartColor: Int = 0
    @ColorInt
    private var progressEndColor: Int = 0
    private var textSize: Float = 0.0f
    @ColorInt
    private var textColor: Int = 0

    /**
     * Shared by background, bar and label; the background and label steps clear the shader so the
     * bar's gradient does not carry over into them.
     */
    private lateinit var paint: Paint
    private var progressAnimator: ValueAnimator? = null

    constructor(context: Context) : this(
        context,
        null,
    )

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0,
    )

    /**
     * Attributes missing from XML fall back to a 14dp radius, max 100, the shared palette colors,
     * 14sp text size and white text; the TypedArray is recycled once read.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R_2.styleable.UpdateSeekBar)
        radius = typedArray.getDimension(
            R_2.styleable.UpdateSeekBar_bar_radius,
            DensityUtil.dip2px(context, 14).toFloat(),
        )
        maxProgress = typedArray.getInt(R_2.styleable.UpdateSeekBar_max_progress, 100)
        bgColor = typedArray.getColor(R_2.styleable.UpdateSeekBar_bg_color, context.resources.getColor(com.landalia.res_shared.R_2.color.color_f0f5ff))
        progressStartColor = typedArray.getColor(R_2.styleable.UpdateSeekBar_progress_start_color, context.resources.getColor(com.landalia.res_shared.R_2.color.color_70a1ff))
        progressEndColor = typedArray.getColor(R_2.styleable.UpdateSeekBar_progress_end_color, context.resources.getColor(com.landalia.res_shared.R_2.color.color_256fff))
        textSize = typedArray.getDimension(R_2.styleable.UpdateSeekBar_progress_text_size, DensityUtil.sp2px(context, 14f).toFloat())
        textColor = typedArray.getColor(R_2.styleable.UpdateSeekBar_progress_text_color, Color.WHITE)
        typedArray.recycle()
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private fun animateProgress(progress: Int) {
        // Cancelling the running animator first makes the new animation start from the value the
        // bar has reached, not from the old target.
        progressAnimator?.cancel()
        val valueAnimator = ValueAnimator.ofInt(
            this.progress,
            progress,
        ).apply {
            addUpdateListener {
                // Each frame stores the animated value and requests a redraw, so the bar moves
                // over the 500 ms duration instead of jumping.
                this@UpdateSeekBar.progress = it.animatedValue as Int
                postInvalidate()
            }
            duration = 500
        }
        progressAnimator = valueAnimator
        valueAnimator.start()
    }

    /**
     * 设置进度条边角圆弧大小
     */
    fun setRadius(radius: Float) {
        this.radius = radius
        postInvalidate()
    }

    /**
     * 设置最大值
     */
    fun setMax(max: Int) {
        // Only redraws; the current progress is not rescaled, so a progress above the new max
        // draws no bar.
        this.maxProgress = max
        postInvalidate()
    }

    /**
     * 设置当前进度
     */
    fun setProgress(progress: Int) {
        animateProgress(
            progress,
        )
    }

    /**
     * 绘制背景
     */
    private fun drawBg(canvas: Canvas?) {
        val rectF = RectF(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
        )
        paint?.color = bgColor
        // 清除渐变
        paint.shader = null
        canvas?.drawRoundRect(rectF, radius, radius, paint)
    }

    /**
     * 获取单个进度所占宽度
     */
    private fun getOneProgressWidth(): Float {
        // Spreads the width left after one end cap (2 × radius) over maxProgress − 1 steps; e.g.
        // width 300, radius 14 and max 100 give 272 / 99 ≈ 2.75 px per step.
        return (viewWidth - radius * 2) / (maxProgress - 1)
    }

    /**
     * 获取进度条宽度
     */
    private fun getProgressWidth(): Int {
        // Progress 1 is just the cap diameter, and 2..maxProgress adds steps to the cap, clamped
        // to the view width; anything else, including 0, negatives and values above max, gives 0.
        // With the numbers above, progress 50 gives 28 + 137.4 = 165.4, truncated to 165, and
        // progress 100 gives 302.7, clamped to 300.
        val progressWidth = when (progress) {
            1 -> {
                radius * 2
            }

            in 2..maxProgress -> {
                val calculatorProgressWidth = radius * 2 + (getOneProgressWidth() * progress)
                if (calculatorProgressWidth > viewWidth) viewWidth else calculatorProgressWidth
            }

            else -> {
                0f
            }
        }
        return progressWidth.toInt()
    }

    private fun drawProgress(canvas: Canvas?) {
        // The gradient runs from the origin to the bar's current end, so the full start-to-end
        // color range is stretched over the filled part at every progress.
        val linearGradient = LinearGradient(
            0f,
            0f,
            getProgressWidth().toFloat(),
            viewHeight.toFloat(),
            progressStartColor,
            progressEndColor,
            Shader.TileMode.CLAMP,
        )
        paint.shader = linearGradient
        // At progress 1 the bar is a circle centred at (radius, radius) instead of a rounded
        // rectangle.
        if (progress == 1) {
            canvas?.drawCircle(
                radius,
                radius,
                radius,
                paint,
            )
        } else {
            val rectF = RectF(
                0f,
                0f,
                getProgressWidth().toFloat(),
                viewHeight.toFloat(),
            )
            canvas?.drawRoundRect(rectF, radius, radius, paint)
        }
    }

    /**
     * 绘制当前进度
     */
    private fun drawProgressTxt(canvas: Canvas?) {
        if (progress >= 0) {
            paint.color = textColor
            paint.shader = null
            paint.textSize = textSize
            paint.isFakeBoldText = true
            val fm: Paint.FontMetrics = paint.fontMetrics
            // Offsets the baseline so the text's vertical midpoint lands on the view's centre
            // line.
            var baseLine: Float = (fm.bottom - fm.top) / 2 - fm.bottom
            baseLine += (viewHeight / 2)

            // The label shows the raw progress value with a percent sign, not progress divided by
            // maxProgress.
            val progressTxt = "${progress}%"
            val progressTxtLength = paint.measureText(progressTxt)
            // The x position ends the label 8dp before the bar's right end, so the text moves with
            // the bar.
            canvas?.drawText(
                progressTxt,
                getProgressWidth() - progressTxtLength - DensityUtil.dip2px(context, 8),
                baseLine,
                paint,
            )
        } else {
            // For negative progress an empty string is drawn, so no label appears.
            canvas?.drawText(
                "",
                0f,
                0f,
                paint,
            )
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The call order sets the layering: background first, then the bar, then the label on top.
        drawBg(canvas)
        drawProgress(canvas)
        drawProgressTxt(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec,
        )
        // The spec sizes are used as-is whatever the mode, so wrap_content takes the full size the
        // parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }
}
