/*
 * Draws a round four-way direction pad and turns touches on the ring between its inner and outer
 * circles into a direction index for an OnDirectionActionListener. onMeasure sets the size, center
 * and both radii, and both hit testing and drawing depend on those values, so the view must be
 * measured before any touch or draw. On ACTION_DOWN, onTouchEvent stores the hit direction in
 * mDirectionPressed, and dispatchDraw reads it to highlight one quarter of the ring. ACTION_UP
 * reports that same direction and clears it. isTouchUp makes sure onTouchUp is sent only after an
 * ACTION_DOWN was handled.
 */
package com.peldelia.iotplugin.ui.widget.controlview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class DirectionControlView @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null
) : ViewGroup(mContext, attrs) {

    // 小圆半径（均为圆心到圆外层边界的距离）
    private var mSmallRadius: Int = dp2px(16f)

    // 中心点坐标-大圆为准
    private var mCenterX: Float = 0f
    private var mCenterY: Float = 0f

    // 大圆半径
    private var mRadius: Int = 0

    // 当前坐标点
    private var mCoordinateX: Float = 0f
    /**
     * Latest touch position, stored before the enable check, so it is updated even when touches
     * are ignored.
     */
    private var mCoordinateY: Float = 0f

    private var mDownX: Float = 0f

    private var mOnListener: OnDirectionActionListener? = null

    // 三角高于顶部边距
    private val mTriangleMarginTop: Int = dp2px(20f)

    private val mTriangleLength: Int = dp2px(8f)

    private val mPointSize: Int = dp2px(4.35f)

    /**
     * Shared by every drawing step, and each step sets its own style, color, width or shader
     * first, so the order of steps inside dispatchDraw matters.
     */
    private val mPaint: Paint = Paint()
    private val mRectFArc: RectF = RectF()
    private val mRectFCircle: RectF = RectF()
    /**
     * Reused for every pressed sector so no new objects are created while drawing.
     */
    private val mPath: Path = Path()
    private var mDirectionPressed: ActionDirection = ActionDirection.INVALID
    private var mIsTouchEnable: Boolean = true
    /**
     * Set on ACTION_DOWN even when the hit is INVALID, so the following ACTION_UP still calls
     * onTouchUp, possibly with the INVALID direction.
     */
    private var isTouchUp = false
    private var isLandScreenMode = false
    /**
     * Each color below comes from a styleable attribute in init and falls back to the def value
     * next to it when the attribute is absent.
     */
    private var directionPointColor:Int = 0
    private val defDirectionPointColor = Color.GRAY
    private var pressStartColor:Int = 0
    private val defPressStartColor = 0x5EF9B572
    private var pressEndColor:Int = 0
    private val defPressEndColor = 0xFFFF7F00.toInt()
    private var smallCircleStrokeColor:Int = 0
    private val defSmallCircleStrokeColor = 0x808A8A8A.toInt()
    private var baseFillColor:Int = 0
    private val defBaseFillColor = 0xFFF2F1F2.toInt()
    private var arcFillColor:Int = 0
    private val defArcFillColor = 0xFFF2F1F2.toInt()
    /**
     * When above zero, the outer radius is half the measured size minus this value; otherwise it
     * is 14/30 of the size.
     */
    private var frameStrokeSize:Int = 0
    /**
     * TouchSlop是系统所能识别的被认为是滑动的最小距离。也是系统所能识别出的被认为是滑动的最小距离。
     * 一般用于处理滑动过程中的tap事件
     */
    private val touchSlop: Int = ViewConfiguration.get(mContext).scaledTouchSlop
    /**
     * Smallest side in pixels, taken from a dimension resource; onMeasure never returns a smaller
     * size, except in an unknown spec mode, where it returns 0.
     */
    private var minHeight = mContext.resources.getDimensionPixelOffset(R_2.dimen.dp_150)

    init {
        init(attrs)
    }

    private var mIsClickable: Boolean = true


    private fun init(attrs: AttributeSet?) {
        val array = mContext.obtainStyledAttributes(attrs, R_2.styleable.DirectionControlView)
        directionPointColor = array.getColor(R_2.styleable.DirectionControlView_directionPointColor,defDirectionPointColor)
        pressStartColor = array.getColor(R_2.styleable.DirectionControlView_pressStartColor,defPressStartColor)
        pressEndColor = array.getColor(R_2.styleable.DirectionControlView_pressEndColor,defPressEndColor)
        smallCircleStrokeColor = array.getColor(R_2.styleable.DirectionControlView_smallCircleStrokeColor,defSmallCircleStrokeColor)
        baseFillColor = array.getColor(R_2.styleable.DirectionControlView_baseFillColor,defBaseFillColor)
        arcFillColor = array.getColor(R_2.styleable.DirectionControlView_arcBaseFillColor,defArcFillColor)
        isLandScreenMode = array.getBoolean(R_2.styleable.DirectionControlView_isLandMode,false)
        frameStrokeSize = array.getDimensionPixelSize(R_2.styleable.DirectionControlView_frameStrokeSize,0)
        array.recycle()

        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode: Int = View.MeasureSpec.getMode(heightMeasureSpec)

        // Only the height spec's mode picks the branch. Example: EXACTLY with 400 by 300 and
        // minHeight 200 gives size 300, center 150, and radius 140 when frameStrokeSize is 0.
        val w = max(View.MeasureSpec.getSize(widthMeasureSpec), minHeight)
        val h = max(View.MeasureSpec.getSize(heightMeasureSpec), minHeight)
        val size = when (mode) {
            View.MeasureSpec.UNSPECIFIED -> {
                minHeight
            }
            View.MeasureSpec.AT_MOST -> {
                minHeight
            }
            View.MeasureSpec.EXACTLY -> {
                w.coerceAtMost(h)
            }
            else -> {
                0
            }
        }
        setMeasuredDimension(size, size)
        mRadius = (if (frameStrokeSize <= 0) 14f / 30 * size else 1f / 2 * size - frameStrokeSize).toInt()
        // Replaces the dp2px(16f) starting value; for example, a radius of 140 gives 140 × 56/144
        // ≈ 54.4, truncated to 54.
        mSmallRadius = (mRadius.toFloat() * (56 / 144f)).toInt()  // 小圆占大圆比例为(56/144)
        mCenterX = (size / 2).toFloat()
        mCenterY = mCenterX
        mRectFCircle.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // No children are placed; a layout pass only logs and schedules a redraw.
        RaltaraLogUtils.i("DirectionControlView", "changed: $changed, l: $l, t: $t, r: $r, b: $b")
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        mPaint.style = Paint.Style.FILL
        mPaint.color = baseFillColor
        canvas.drawCircle(mCenterX, mCenterY, mRadius.toFloat(), mPaint)

        canvas.save()
        // 先旋转-45°，使每个扇形以上下左右方向为中心
        canvas.rotate(-45f, mCenterX, mCenterY)

        // 绘制更新被按下的方向
        for (i in 0..3) {
            if (mDirectionPressed.direction == i) {
                // The touch-enabled flag is passed as isPressed, so the gradient is used only
                // while touches are enabled, and the flat arcFillColor is used otherwise.
                drawArc(canvas, mIsTouchEnable)
            }
            canvas.rotate(90f, mCenterX, mCenterY)
        }
        canvas.restore()

        canvas.save()
        // 绘制四个点来指示方向
        for (i in 0..3) {
            // Draws the same point each time while the canvas turns 90°, which puts one dot near
            // each of the four edges.
            drawCirclePoint(canvas, directionPointColor)
            canvas.rotate(90f, mCenterX, mCenterY)
        }
        canvas.restore()

        // 绘制小圆外层圈圈
        mPaint.style = Paint.Style.STROKE
        mPaint.color = smallCircleStrokeColor
        val strokeWidth = dp2px(0.5f)
        mPaint.strokeWidth = strokeWidth.toFloat()
        canvas.drawCircle(mCenterX, mCenterY, mSmallRadius.toFloat(), mPaint)
    }

    /**
     * 绘制圆形方向键
     *
     * @param canvas
     * @param isPressed
     */
    private fun drawArc(canvas: Canvas, isPressed: Boolean) {
        mPath.reset()
        // 大弧度
        mRectFArc.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius)
        // The outer arc ends on the positive x axis. lineTo joins it to the inner circle there,
        // and arcTo runs back 90° along the inner circle, so the closed path is one quarter of the
        // ring.
        mPath.addArc(mRectFArc, 270f, 90f)
        mPath.lineTo(mCenterX + mSmallRadius, mCenterY)
        // 小弧度
        mRectFArc.set(mCenterX - mSmallRadius, mCenterY - mSmallRadius, mCenterX + mSmallRadius, mCenterY + mSmallRadius)
        mPath.arcTo(mRectFArc, 360f, -90f)
        mPath.close()
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = 1f
        if (isPressed) {
            val gradient = if (isLandScreenMode) {
                RadialGradient(
                        mCenterX, mCenterY, mRadius.toFloat(), intArrayOf(
                        0x1F003D7C, // 中心点颜色，ARGB格式
                        0x7F003D7C, // 中部颜色，ARGB格式
                        -0x00ffc284// 边缘颜色，ARGB格式
                ), floatArrayOf(0.1f, 0.7f, 1.0f), Shader.TileMode.MIRROR
                )
            }else{
                RadialGradient(
                        mCenterX, mCenterY, mRadius.toFloat(), intArrayOf(
                    0x1F609DE1, // 中心点颜色，ARGB格式
                    0x4C609DE1, // 中部颜色，ARGB格式
                    0x7F609DE1// 边缘颜色，ARGB格式
                ), floatArrayOf(0.1f, 0.7f, 1.0f), Shader.TileMode.MIRROR
                )
            }
            mPaint.shader = gradient
        } else {
            mPaint.color = arcFillColor
        }
        canvas.drawPath(mPath, mPaint)
        // The shader is cleared so later fills and the stroke in dispatchDraw use the plain color
        // again.
        mPaint.shader = null
    }

    /**
     * 绘制圆点
     *
     * @param canvas
     * @param color
     */
    private fun drawCirclePoint(canvas: Canvas, color: Int) {
        mPaint.style = Paint.Style.FILL
        mPaint.strokeWidth = mPointSize.toFloat()
        mPaint.color = color
        // The dot's y position is a fixed distance from the top, not from the radius: 20dp + 8dp ×
        // 0.866 / 2 ≈ 23.5dp.
        canvas.drawPoint(mCenterX, mTriangleMarginTop + mTriangleLength * 0.866f / 2, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        mCoordinateX = event.x
        mCoordinateY = event.y
        RaltaraLogUtils.i(TAG, "action = $action")
        // Returning true while disabled still consumes the whole gesture, but no callbacks or
        // redraws happen.
        if (!mIsTouchEnable) {
            return true
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps parents from taking the gesture until ACTION_UP gives it back.
                parent.requestDisallowInterceptTouchEvent(true)
                mDownX = event.x
                mDirectionPressed = directionPressed(mCoordinateX, mCoordinateY)
                RaltaraLogUtils.i(TAG, "ACTION_DOWN: $mDirectionPressed")
                mDirectionPressed.let { if (it != ActionDirection.INVALID) {
                    mOnListener?.onTouchDown(it.direction)
                } }
                postInvalidate()
                isTouchUp = true
            }

            // Moving does not change the direction; the direction chosen on ACTION_DOWN is kept
            // until release.
            MotionEvent.ACTION_MOVE -> {
                RaltaraLogUtils.i("DirectionControlView", "ACTION_MOVE")
            }

            MotionEvent.ACTION_CANCEL -> {
                RaltaraLogUtils.i(TAG, "ACTION_CANCEL")
                mOnListener?.onTouchCancel()
                // Clears the highlight but leaves isTouchUp as it is.
                reset()
            }

            MotionEvent.ACTION_UP -> {
                RaltaraLogUtils.i("DirectionControlView", "ACTION_UP: isTouchUp=$isTouchUp")
                parent.requestDisallowInterceptTouchEvent(false)
                if (isTouchUp) {
                    isTouchUp = false
                    mOnListener?.onTouchUp(mDirectionPressed.direction)
                    mDirectionPressed = ActionDirection.INVALID
                    postInvalidate()
                }
            }
        }
        // Always returns true, so the view keeps getting the rest of the gesture after
        // ACTION_DOWN.
        return true
    }


    private fun reset() {
        mDirectionPressed = ActionDirection.INVALID
        invalidate()
    }

    fun setOnActionListener(listener: OnDirectionActionListener) {
        mOnListener = listener
    }

    fun setTouchEnable(enable: Boolean) {
        mIsTouchEnable = enable
    }

    /**
     * 直角坐标系建立
     * A = atan((y1 - y0) / (x1 - x0))
     * |A| > 0 && |A| <= 45° 为左右按钮按下
     * |A| > 45° && |A| <= 90° 为上下按钮按下
     *
     * @return
     */

    private fun directionPressed(x: Float, y: Float): ActionDirection {
        if (!isCirclePressed(x, y)) {
            return ActionDirection.INVALID
        }
        // Screen y grows downward. Example: an offset of (+50, −20) gives tan −0.4, or about 21.8°
        // after abs, so RIGHT. When x equals the center x, the float division gives ±Infinity,
        // atan gives 90°, and the result is TOP or BOTTOM.
        val tan = (y - mCenterY) / (x - mCenterX)
        val radian = atan(tan.toDouble())
        val degrees = abs(Math.toDegrees(radian))
        // A touch exactly level with the center has 0°, matches neither range, and returns
        // INVALID.
        if (degrees > 0 && degrees <= 45) {
            return if (x > mCenterX) {
                ActionDirection.RIGHT
            } else {
                ActionDirection.LEFT
            }
        } else if (degrees > 45 && degrees <= 90) {
            return if (y > mCenterY) {
                ActionDirection.BOTTOM
            } else {
                ActionDirection.TOP
            }
        }
        return ActionDirection.INVALID
    }

    /**
     * 点击位置是否在大圆与小圆之间的圆环中
     *
     * @param x
     * @param y
     * @return
     */
    private fun isCirclePressed(x: Float, y: Float): Boolean {
        val distance = sqrt(((x - mCenterX).pow(2f) + ((y - mCenterY).pow(2f))).toDouble()).toFloat()
        // Both bounds are strict, so a point exactly on either circle counts as outside. This also
        // keeps the center point, where the tangent would be NaN, out of directionPressed.
        return if (distance < mRadius && distance > mSmallRadius) {
            true
        } else {
            false
        }
    }

    private fun dp2px(dp: Float): Int {
        // Uses the system display metrics instead of the view's context, and the pixel value is
        // truncated toward zero.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }

    companion object {
        private const val TAG = "DirectionControlView"
    }
}
