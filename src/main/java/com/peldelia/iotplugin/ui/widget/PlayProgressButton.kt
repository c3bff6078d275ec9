/*
 * Draws a circular play/pause control with a progress arc around it, configured from XML
 * attributes that fall back to fixed colors and width. The constructor reads the attributes, then
 * initPaint creates the single Paint and RectF that every draw step reuses, so each step sets its
 * own color and style before drawing. onDraw always paints the filled circle and the inner ring,
 * then picks by playStatus: a play triangle alone, or the progress arc plus a pause or play icon.
 * setStatus and setProgress change state and request a redraw, and setProgress also derives the
 * status from the value.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.DimensTools


class PlayProgressButton : View {
    enum class PlayStatus {
        INITIALIZE, PLAYING, PAUSE
    }

    /**
     * Starts at INITIALIZE, which draws no arc; setProgress overwrites it, so a status set through
     * setStatus lasts only until the next progress update.
     */
    private var playStatus = PlayStatus.INITIALIZE
    private var mRingWidth = 0f
    private var mRingColor = 0
    private var mInnerRingColor = 0
    private var mInnerCircleColor = 0
    /**
     * Percentage on a 0..100 scale: drawRing maps 100 to a full 360-degree sweep.
     */
    private var mProgress = 0f
    private var mPauseButtonColor = 0
    private var mPlayButtonColor = 0

    private lateinit var mPaint: Paint
    private lateinit var mRectF: RectF

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attributes missing from XML take the defaults passed below; the ring width default is
        // DimensTools.dip2px(context, 2f).
        val typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.styleable.PlayProgressButton)
        mRingWidth = typedArray.getDimension(
            ResourceIds.styleable.PlayProgressButton_ppb_ringWidth,
            DimensTools.dip2px(context, 2f).toFloat()
        )
        mRingColor = typedArray.getColor(
            ResourceIds.styleable.PlayProgressButton_ppb_ringColor,
            ContextCompat.getColor(getContext(), ResourceIds.color.c_0A59F7)
        )
        mInnerRingColor = typedArray.getColor(
            ResourceIds.styleable.PlayProgressButton_ppb_innerRingColor,
            ContextCompat.getColor(getContext(), ResourceIds.color.c_61000000)
        )
        mInnerCircleColor = typedArray.getColor(
            ResourceIds.styleable.PlayProgressButton_ppb_innerCircleColor,
            ContextCompat.getColor(getContext(), ResourceIds.color.white)
        )
        mProgress = typedArray.getFloat(ResourceIds.styleable.PlayProgressButton_ppb_progress, 0f)
        mPauseButtonColor = typedArray.getColor(ResourceIds.styleable.PlayProgressButton_ppb_pauseButtonColor,
            ContextCompat.getColor(getContext(), ResourceIds.color.c_0A59F7))
        mPlayButtonColor = typedArray.getColor(ResourceIds.styleable.PlayProgressButton_ppb_playButtonColor,
            ContextCompat.getColor(getContext(), ResourceIds.color.c_61000000))

        // Must come after the last read, because the TypedArray can't be used once recycled.
        typedArray.recycle()
        initPaint()
    }

    private fun initPaint() {
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mRectF = RectF()
    }

    /**
     * Exact or not, the view takes the size offered by the parent.
     */
    private fun measureView(measureSpec: Int): Int {
        return MeasureSpec.getSize(measureSpec)
    }

    fun getStatus() = playStatus

    fun setStatus(status: PlayStatus) {
        playStatus = status
        // postInvalidate lets callers on any thread request the redraw.
        postInvalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Later draws paint over earlier ones, so the arc and icons land on top of the circle and
        // inner ring.
        drawCircle(canvas)
        drawInnerRing(canvas)
        RaltaraLogUtils.i(TAG, "playStatus $playStatus")
        when (playStatus) {
            PlayStatus.INITIALIZE -> {
                drawPlayButton(canvas)
            }
            PlayStatus.PLAYING -> {
                drawRing(canvas)
                drawPauseButton(canvas)
            }
            PlayStatus.PAUSE -> {
                drawRing(canvas)
                drawPlayButton(canvas)
            }
        }
    }

    // Inner filling circle
    private fun drawCircle(canvas: Canvas) {
        // Clearing the shader makes the fill use the flat color.
        mPaint.shader = null
        mPaint.color = mInnerCircleColor
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = mRingWidth
        // Insetting by half the ring width keeps a stroke centred on this oval inside the view; a
        // 100px view with a 4px ring uses the rect 2..98.
        mRectF.set(
            mRingWidth / 2, mRingWidth / 2,
            width.toFloat() - mRingWidth / 2, height.toFloat() - mRingWidth / 2
        )
        canvas.drawArc(mRectF, 0f, 360f, false, mPaint)
    }

    // Inner ring
    private fun drawInnerRing(canvas: Canvas) {
        // Relies on strokeWidth already being mRingWidth from drawCircle, since this method
        // doesn't set it.
        mPaint.color = mInnerRingColor
        mPaint.style = Paint.Style.STROKE
        mRectF.set(
            mRingWidth / 2, mRingWidth / 2,
            width.toFloat() - mRingWidth / 2, height.toFloat() - mRingWidth / 2
        )
        canvas.drawArc(mRectF, 0f, 360f, false, mPaint)
    }

    // Progress arc, starting at the top
    private fun drawRing(canvas: Canvas) {
        mPaint.color = mRingColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mRingWidth
        mRectF.set(
            mRingWidth / 2, mRingWidth / 2,
            width.toFloat() - mRingWidth / 2, height.toFloat() - mRingWidth / 2
        )
        // Progress 25 gives 25 / 100 * 360 = 90 degrees; the start angle -90 puts the arc's start
        // at 12 o'clock and it sweeps clockwise.
        val angle = mProgress / 100 * 360f
        canvas.drawArc(mRectF, -90f, angle, false, mPaint)
    }

    private fun drawPlayButton(canvas: Canvas) {
        mPaint.color = mPlayButtonColor
        mPaint.style = Paint.Style.FILL
        // Rounds the triangle's tips; for a 120px wide view the radius is 120 / 3 / 4 = 10px.
        val radius = width / 3f / 4f
        val cornerPathEffect = CornerPathEffect(radius)
        mPaint.pathEffect = cornerPathEffect
        val path = Path()
        // For width 120, delta is 16, so the triangle spans x 44 to 92 and its left edge runs from
        // y 28 to 92.
        val delta = width / 2.5f / 3f
        path.moveTo(width / 2f - delta, width / 2f - delta * 2f)
        path.lineTo(width / 2f + delta * 2f, height / 2f)
        path.lineTo(width / 2f - delta, width / 2f + delta * 2f)
        path.close()
        canvas.drawPath(path, mPaint)
        // Cleared so later draws on the shared Paint don't inherit the rounded corners.
        mPaint.pathEffect = null
    }

    private fun drawPauseButton(canvas: Canvas) {
        mPaint.color = mPauseButtonColor
        mPaint.style = Paint.Style.FILL
        // Sizes are 24ths of the width: each bar is 2/24 wide and 9/24 tall with 3/24 between
        // them; the local height shadows the view's, so this.height is the view's height.
        val left = width / 24f * 2f
        val height = width / 24f * 9
        val middleSpace = width / 24f * 3
        // mRectF[l, t, r] = b calls RectF.set(l, t, r, b); for width 240 the first bar spans x 85
        // to 105 and the second 135 to 155, mirrored around the centre 120.
        mRectF[(width - 2f * left - middleSpace) / 2f, (this.height - height) / 2f, (width - 2f * left - middleSpace) / 2f + left] =
            (this.height - height) / 2f + height
        canvas.drawRect(mRectF, mPaint)
        val leftRightSpace = middleSpace / 2f
        mRectF[width / 2 + leftRightSpace, (this.height - height) / 2f, width / 2 + leftRightSpace + left] =
            (this.height - height) / 2f + height
        canvas.drawRect(mRectF, mPaint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureView(widthMeasureSpec)
        val height = measureView(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The disabled state is shown only through 60% opacity.
        alpha = if (enabled) 1f else 0.6f
    }

    fun setProgress(progress: Float) {
        mProgress = progress
        // Exactly 0 or 100 counts as not started or finished and shows the play icon without an
        // arc; 50 gives PLAYING with a 180-degree arc and the pause icon.
        playStatus = if (0f == progress || 100f == progress) PlayStatus.INITIALIZE else PlayStatus.PLAYING
        postInvalidate()
    }

    companion object {
        private const val TAG = "PlayProgressButton"
    }
}
