/*
 * Draws a seek bar along either axis and turns drags into a progress value from 0 to maxProgress.
 * onMeasure stores the size and the pixel length of one step in oneProgressHeight; the setters for
 * max and end labels and each draw pass recompute that shared value. onDraw paints a two-layer
 * track first and then the thumb. In label mode the thumb is a dark circle with centred text and
 * end labels; otherwise it is a bitmap that switches to a pressed image while a finger moves. A
 * drag fires one callback on each move and another on release.
 */
package com.landalia.monitor_seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R_2
import com.landalia.widget_common.ktx.dp
import kotlin.math.max

class GwMonitorSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object {
        /**
         * Values for the seekOrientation attribute; init compares the attribute with VERTICAL
         * only.
         */
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        private const val TAG = "GwVerticalSeekBar"
    }

    private val bgPaint = Paint()
    private val thumbPaint = Paint()
    private val textPaint = Paint()
    private val thumbTextPaint = Paint()

    /**
     * The track length is divided by this, so it sets the pixel size of one step.
     */
    private var maxProgress = 100
    /**
     * Only the touch path clamps this to 0..maxProgress; setProgress stores whatever it gets.
     */
    private var progress = 0
    /**
     * Zero or negative makes drawBg put 4dp in its place on the next draw.
     */
    private var lineWidth: Float = 0F
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var thumbTxt: CharSequence = ""
    private var thumbImageRes: Int = 0
    private var thumbTouchImageRes: Int = 0
    private var minProgressTxt: CharSequence = ""
    private var maxProgressTxt: CharSequence = ""
    private var isVertical: Boolean = false //是否是垂直
    private var visibleThumbTxt: Boolean = false //是否支持显示文本
    /**
     * True from the first move until release; while it is set, the pressed bitmap is drawn.
     */
    private var touchNow: Boolean = false
    /**
     * Pixels per progress unit. Example: vertical, height 240, width 40, max 100 gives (240 - 40)
     * / 100 = 2.
     */
    private var oneProgressHeight = 0F

    /**
     * Fires on every move event, while the other listener fires only on release.
     */
    private var onProgressChangeListener: ((progress: Int) -> Unit)? = null
    private var onProgressChangedListener: ((progress: Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    private fun drawBg(canvas: Canvas?) {
        if (lineWidth <= 0) {
            lineWidth = DensityUtil.dip2px(context, 4).toFloat()
        }
        initOneProgressHeight()

        // Horizontally the track starts after the min label plus 4dp, or half the height in when
        // labels are hidden. With height 40 and no labels it starts at x = 20, so the round cap
        // stays inside the view.
        val lineStartX: Float = if (isVertical) (mWidth / 2).toFloat()
        else if (visibleThumbTxt) textPaint.measureText(minProgressTxt.toString()) +
                DensityUtil.dip2px(context, 4)
        else (mHeight / 2).toFloat()

        // Half the cross dimension in both orientations: the vertical track begins mWidth / 2
        // below the top.
        val lineStartY: Float = ((if (isVertical) mWidth else mHeight) / 2).toFloat()

        val lineStopX: Float = if (isVertical) (mWidth / 2).toFloat()
        else if (visibleThumbTxt) mWidth - textPaint.measureText(maxProgressTxt.toString()) -
                DensityUtil.dip2px(context, 5.5f)
        else (mWidth - mHeight / 2).toFloat()
        // The vertical track ends mWidth / 2 above the bottom, matching the travel that
        // initOneProgressHeight divides by maxProgress.
        val lineStopY = if (isVertical) (mHeight - mWidth / 2).toFloat()
        else (mHeight / 2).toFloat()

        bgPaint.color = context.resources.getColor(R.color.black_10)
        bgPaint.style = Paint.Style.STROKE
        val dp = DensityUtil.dip2px(context, 1F).toFloat()
        bgPaint.strokeWidth = lineWidth + dp
        canvas?.drawLine(lineStartX, lineStartY, lineStopX, lineStopY, bgPaint)

        bgPaint.strokeWidth = lineWidth
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = context.resources.getColor(R.color.white_60)
        canvas?.drawLine(lineStartX, lineStartY, lineStopX, lineStopY, bgPaint)
    }

    @SuppressLint("NewApi")
    private fun drawThumb(canvas: Canvas?) {
        initOneProgressHeight()
        // Half the cross dimension minus 1dp, so the 1dp ring drawn later stays inside the view.
        val thumbRadius =
            ((if (isVertical) mWidth else mHeight) / 2).toFloat() - DensityUtil.dip2px(context, 1F)
        // In horizontal label mode the thumb travels between insets of max(label width + 4dp,
        // radius) on each side, not by oneProgressHeight. Example: width 300, both insets 30, max
        // 100, progress 50 gives 30 + 240 / 100 * 50 = 150.
        val cx: Float = if (isVertical) (mWidth / 2).toFloat()
        else if (visibleThumbTxt) max(
            textPaint.measureText(minProgressTxt.toString()) + 4f.dp,
            thumbRadius
        ) + (mWidth - max(
            textPaint.measureText(maxProgressTxt.toString()) + 4f.dp,
            thumbRadius
        ) - max(textPaint.measureText(minProgressTxt.toString()) + 4f.dp, thumbRadius)) / maxProgress * progress
        else ((mHeight / 2) + progress * oneProgressHeight)

        // Vertical progress grows upward from the bottom. Example: height 240, width 40, step 2,
        // progress 50 gives 240 - 20 - 100 = 120.
        val cy: Float = if (isVertical) mHeight - mWidth / 2 - (progress * oneProgressHeight)
        else (mHeight / 2).toFloat()

        val fontMetrics = thumbTextPaint.fontMetrics
        // drawText places text by its baseline, so this offset added to a centre y centres the
        // glyphs vertically around that point.
        val baseLineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom


        if (visibleThumbTxt) {
            val minTxtBgroundCx = if (isVertical) (mWidth / 2).toFloat() else
                textPaint.measureText(minProgressTxt.toString()) / 2 - DensityUtil.dip2px(context, 4F)

            val minTxtBgroundCy = (if (isVertical) mWidth / 4 else (mHeight / 2)) + baseLineY

            val maxTxtBgroundCx = if (isVertical) (mWidth / 2).toFloat() else
                (mWidth - textPaint.measureText(maxProgressTxt.toString()) +
                        textPaint.measureText(maxProgressTxt.toString()) / 2 +
                        DensityUtil.dip2px(context, 1.5f))
            val maxTxtBgroundCy =
                (if (isVertical) mHeight - mWidth / 4 else (mHeight / 2)) + baseLineY

            // Vertically the max label goes at the top, mWidth / 4 down, and the min label at the
            // bottom, matching the inverted axis in getTouchProgress.
            if (isVertical) {
                canvas?.drawText(
                    maxProgressTxt.toString(),
                    minTxtBgroundCx,
                    minTxtBgroundCy, textPaint
                )
                canvas?.drawText(
                    minProgressTxt.toString(),
                    maxTxtBgroundCx,
                    maxTxtBgroundCy, textPaint
                )
            } else {
                // A horizontal end label is skipped while the thumb sits at that end; the min
                // label is centred at half its own width from the left edge.
                if (progress != maxProgress)
                    canvas?.drawText(
                        maxProgressTxt.toString(),
                        maxTxtBgroundCx,
                        maxTxtBgroundCy, textPaint
                    )
                if (progress != 0)
                    canvas?.drawText(
                        minProgressTxt.toString(),
                        textPaint.measureText(minProgressTxt.toString()) / 2.0f,
                        minTxtBgroundCy, textPaint
                    )
            }

            // Filled dark circle, then a 1dp white ring of the same radius, then thumbTxt centred
            // on top.
            thumbPaint.style = Paint.Style.FILL
            thumbPaint.isAntiAlias = true
            thumbPaint.color = context.resources.getColor(com.landalia.widget_common.R.color.color_333333)
            canvas?.drawCircle(cx, cy, thumbRadius, thumbPaint)

            thumbPaint.style = Paint.Style.STROKE
            thumbPaint.isAntiAlias = true
            thumbPaint.strokeWidth = DensityUtil.dip2px(context, 1F).toFloat()
            thumbPaint.color = context.resources.getColor(R.color.white_100)
            canvas?.drawCircle(cx, cy, thumbRadius, thumbPaint)

            canvas?.drawText(thumbTxt.toString(), cx, cy + baseLineY, thumbTextPaint)
        } else {
            thumbPaint.style = Paint.Style.FILL
            thumbPaint.isAntiAlias = true
            // Either bitmap is skipped when its resource id is 0. The pressed image is placed with
            // its top-left at cx and cy minus the radius, while the normal image is centred on its
            // own size.
            if (touchNow) {
                if (thumbTouchImageRes != 0) {
                    val left = cx - thumbRadius
                    val top = cy - thumbRadius
                    val bitmap = BitmapFactory.decodeResource(resources, thumbTouchImageRes)
                    canvas?.drawBitmap(bitmap, left, top, thumbPaint)
                }
            } else {
                if (thumbImageRes != 0) {
                    val bitmap = BitmapFactory.decodeResource(resources, thumbImageRes)
                    val left = cx - (bitmap.width / 2)
                    val top = cy - (bitmap.height / 2)
                    canvas?.drawBitmap(bitmap, left, top, thumbPaint)
                }
            }


        }


    }

    /**
     * Maps a touch coordinate to progress, clamped to 0..maxProgress. The vertical axis is
     * inverted so the top is maxProgress. Example: width 40, step 2px, y 120 gives 100 - (120 -
     * 20) / 2 = 50. Horizontally the offset is the min label width plus 4dp, or half the height
     * when labels are hidden.
     */
    private fun getTouchProgress(y: Float): Int =
        (if (isVertical)
            maxProgress - ((y - mWidth / 2) / oneProgressHeight).toInt()
        else ((y - (if (visibleThumbTxt) textPaint.measureText(minProgressTxt.toString())
                + DensityUtil.dip2px(context, 4f) else (mHeight / 2).toFloat())) / oneProgressHeight).toInt())
            .coerceAtLeast(0)
            .coerceAtMost(maxProgress)

    /**
     * Step size is the usable track length over maxProgress. In label mode that length is the
     * width minus both label widths and 8dp, 4dp per side. It logs on every call, including each
     * draw.
     */
    private fun initOneProgressHeight() {
        oneProgressHeight = when {
            isVertical -> (mHeight - mWidth).toFloat() / maxProgress
            visibleThumbTxt -> (mWidth - textPaint.measureText(maxProgressTxt.toString()) -
                    textPaint.measureText(minProgressTxt.toString()) -
                    DensityUtil.dip2px(context, 8)) / maxProgress
            else -> (mWidth - mHeight).toFloat() / maxProgress
        }
        RaltaraLogUtils.i(
            TAG,
            "oneProgressHeight:$oneProgressHeight, width:$mWidth"
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        postInvalidate()
    }

    /**
     * Track first, so the thumb is painted over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBg(canvas)
        drawThumb(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Spec sizes are used as given whatever the mode, so wrap_content takes the full space the
        // parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(mWidth, mHeight)
        // Precomputes the step so getTouchProgress has a value before the first draw.
        initOneProgressHeight()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed, so the parent can handle it.
        if (!isEnabled) {
            RaltaraLogUtils.i(TAG, "view is not enable")
            return false
        }
        // Down is not handled but still returns true, so the view keeps the gesture; a tap with no
        // movement only sets progress on up.
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                touchNow = true
                // Keeps a scrolling parent from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                progress = getTouchProgress(if (isVertical) event.y else event.x)
                postInvalidate()
                onProgressChangeListener?.invoke(progress)
            }
            MotionEvent.ACTION_UP -> {
                touchNow = false
                // Release clears the pressed state and reports the final value to the end
                // listener, not the live one.
                progress = getTouchProgress(if (isVertical) event.y else event.x)
                postInvalidate()
                RaltaraLogUtils.i(TAG, "progress changed:$progress")
                onProgressChangedListener?.invoke(progress)
            }
        }
        return true
    }


    /**
     * 设置进度条的最大进度
     */
    fun setMaxProgress(max: Int) {
        RaltaraLogUtils.i(TAG, "setMaxProgress:$max")
        // Progress is not re-clamped here, so a value above the new max stays until the next
        // touch.
        maxProgress = max
        initOneProgressHeight()
        postInvalidate()
    }

    /**
     * 设置当前进度
     */
    fun setProgress(progress: Int) {
        // Not clamped and no listener is called; only touch input notifies listeners.
        this.progress = progress
        postInvalidate()
    }

    /**
     * 设置进度条是否垂直显示
     */
    fun setVertical(vertical: Boolean) {
        // Step size is refreshed on the next draw pass, which calls initOneProgressHeight.
        isVertical = vertical
        postInvalidate()
    }

    /**
     * 设置背景线条的宽度
     */
    fun setLineWidth(@Dimension width: Float) {
        // No redraw is posted; the new width shows on the next draw.
        lineWidth = width
    }

    /**
     * 设置滑块中间的文字
     */
    fun setThumbTxt(txt: CharSequence) {
        thumbTxt = txt
        postInvalidate()
    }

    /**
     * 设置滑块中间的文字大小和颜色
     */
    fun setThumbTextSizeAndColor(textSize: Int? = null, @ColorInt textColor: Int? = null) {
        // A null argument leaves that setting unchanged; size is in pixels, and no redraw is
        // posted.
        textSize?.let { thumbTextPaint.textSize = it.toFloat() }
        textColor?.let { thumbTextPaint.color = it }
    }

    /**
     * 设置最小进度文本
     */
    fun setMinProgressTxt(txt: CharSequence) {
        // Label width changes the step size in label mode, so it is recomputed before the redraw.
        minProgressTxt = txt
        initOneProgressHeight()
        postInvalidate()
    }

    /**
     * 设置最大进度文本
     */
    fun setMaxProgressTxt(txt: CharSequence) {
        maxProgressTxt = txt
        initOneProgressHeight()
        postInvalidate()
    }

    /**
     * 进度条两端显示或隐藏 最大|最小进度文本
     */
    fun visibleThumbTxt(visible: Boolean) {
        // Switches between label mode (circle with text) and bitmap-thumb mode in both drawThumb
        // and the track geometry.
        visibleThumbTxt = visible
        postInvalidate()
    }

    /**
     * 设置最大和最小字体的大小和颜色
     */
    fun setMaxAndMinTextSizeAndColor(textSize: Int? = null, @ColorInt textColor: Int? = null) {
        // Also changes the label widths used for the track insets; nothing is recomputed or
        // redrawn here.
        textSize?.let { textPaint.textSize = it.toFloat() }
        textColor?.let { textPaint.color = it }
    }

    /**
     * 设置滑块
     */
    fun setThumbImg(@DrawableRes resId: Int = 0) {
        // 0 means no normal thumb is drawn.
        thumbImageRes = resId
        postInvalidate()
    }

    /**
     * 设置按下时的滑块
     */
    fun setPressThumbImg(@DrawableRes resId: Int = 0) {
        // 0 means nothing is drawn as the thumb while dragging.
        thumbTouchImageRes = resId
        postInvalidate()
    }

    /**
     * 进度改变的回调 (实时监听)
     */
    fun setOnProgressChangeListener(listener: ((Int) -> Unit)?) {
        onProgressChangeListener = listener
    }

    /**
     * 进度改变的回调 (终点监听)
     */
    fun setOnProgressChangedListener(listener: ((Int) -> Unit)?) {
        onProgressChangedListener = listener
    }

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            com.fenrano.widget_gw_business.R_2.styleable.GwMonitorSeekBar
        )
        // When the attribute is missing, the default is VERTICAL, so a plain XML declaration gives
        // a vertical bar.
        isVertical = VERTICAL ==
                obtainStyledAttributes
                    .getInt(com.fenrano.widget_gw_business.R_2.styleable.GwMonitorSeekBar_seekOrientation, VERTICAL)
        // The typed array is released once the one value has been read.
        obtainStyledAttributes.recycle()

        // drawBg resets the colour each pass; the round cap and anti-aliasing set here persist.
        bgPaint.color = context.resources.getColor(R.color.white_60)
        bgPaint.strokeCap = Paint.Cap.ROUND
        bgPaint.isAntiAlias = true

        textPaint.color = context.resources.getColor(R.color.white_100)
        textPaint.isAntiAlias = true
        textPaint.textSize = DensityUtil.sp2px(context, 10F).toFloat()
        textPaint.textAlign = Paint.Align.CENTER

        // Copies textPaint's current settings (centre align, 10sp, white); later calls to
        // setMaxAndMinTextSizeAndColor do not affect thumb text.
        thumbTextPaint.set(textPaint)
    }
}
