/*
 * Extends the player's texture view with touch handling: one finger drags the scaling pivot and
 * two fingers pinch to zoom between 1x and 3x. onTouchEvent tracks the finger count in pointNum
 * and the last touch position. It sends each move either to setSelfPivot, which clamps the pivot
 * to the view bounds, or to setScale, which applies the factor and notifies an OnScaleListener.
 * The last pivot and scale are also kept in centerX, centerY and scale, and setVideoPath records
 * each path so getUrl can return it.
 */
package com.fenrano.plplayer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.raltara.loglibs.RaltaraLogUtils
import com.pili.pldroid.player.widget.PLVideoTextureView
import kotlin.math.sqrt

class GWPLVideoView : PLVideoTextureView {
    private val TAG = "GWPLVideoView"
    private var moveX = 0f
    private var moveY = 0f
    private var moveRawX = 0f
    private var moveRawY = 0f
    private var centerX = 1.0f
    private var centerY = 1.0f
    private var downX = 0f
    private var downY = 0f
    private var scale = 1.0f
    private var pointNum = 0
    private var oldDist = 0.0
    private var moveDist = 0.0
    private var mOnScaleListener: OnScaleListener? = null
    fun setOnScaleListener(onScaleListener: OnScaleListener) {
        mOnScaleListener = onScaleListener
    }
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 图像保持之前的缩放状态
     */
    private fun setInitScale() {
        scaleX = scale
        scaleY = scale
        pivotX = centerX
        pivotY = centerY
    }

    /**
     * Consumes every non-null event by returning true. Every ACTION_UP calls performClick, so a
     * click listener on the view also fires at the end of a drag or a pinch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                pointNum = 1
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The pinch baseline is taken when the second finger lands and then follows each
                // move, so every move compares against the previous spread.
                oldDist = spacing(event)
                pointNum += 1
            }
            MotionEvent.ACTION_MOVE ->
                if (pointNum == 1) {
                    moveX = event.x
                    moveY = event.y
                    moveRawX = event.rawX
                    moveRawY = event.rawY
                    val lessX = downX - moveX
                    val lessY = downY - moveY
                    // lessX and lessY are the offset since the previous event, and each move event
                    // adds them to the current pivot.
                    setSelfPivot(lessX, lessY)
                    downX = moveX
                    downY = moveY
                } else if (pointNum == 2) {
                    //双指缩放
                    moveDist = spacing(event)
                    // ratio is the change in finger spread in pixels, divided by the width to get
                    // a scale step: with width 1000 and the fingers spreading 100 px further
                    // apart, scaleX 1.5 becomes 1.6.
                    val ratio = moveDist - oldDist
                    oldDist = moveDist
                    val scale_scole = (scaleX + ratio / width).toFloat()
                    // Values strictly between 1 and 3 are applied as they are and values outside
                    // are clamped; a value of exactly 1.0 or 3.0 matches no branch, so the scale
                    // stays as it was.
                    if (scale_scole > MIN_SCALE && scale_scole < MAX_SCALE) {
                        setScale(scale_scole)
                    } else if (scale_scole < MIN_SCALE) {
                        setScale(MIN_SCALE)
                    } else if (scale_scole > MAX_SCALE) {
                        setScale(MAX_SCALE)
                    }
                }
            MotionEvent.ACTION_UP -> {
                pointNum = 0
                downX = 0f
                downY = 0f
                performClick()
            }
            MotionEvent.ACTION_POINTER_UP -> pointNum -= 1
        }
        return true
    }

    /***
     *
     * @param x 需要缩放或者移动的﹛delt x, delt y﹜<br></br>
     */
    private fun setSelfPivot(x: Float, y: Float) {
        var tempX = pivotX + x
        var tempY = pivotY + y
        //左 上
        if (tempX < 0 && tempY < 0) {
            tempX = 0f
            tempY = 0f
        } else if (tempX > 0 && tempY < 0) {
            //右 上
            if (tempX > width) {
                tempX = width.toFloat()
            }
            tempY = 0f
        } else if (tempX < 0 && tempY > 0) {
            //左 下
            if (tempY > height) {
                tempY = height.toFloat()
            }
            tempX = 0f
        } else {
            if (tempX > width) {
                tempX = width.toFloat()
            }
            if (tempY > height) {
                tempY = height.toFloat()
            }
        }
        setPivot(tempX, tempY)
    }

    /**
     * 设置缩放中心点并记录
     */
    private fun setPivot(x: Float, y: Float) {
        pivotX = x
        pivotY = y
        centerX = x
        centerY = y
    }

    /**
     * 多点触摸时 计算两点间距离,判定是否缩的方法
     */
    private fun spacing(event: MotionEvent): Double {
        // Returns 0.0 unless exactly two pointers are down, so a third finger landing sets the
        // pinch baseline to 0.
        return if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            sqrt(x * x + y * y.toDouble())
        } else 0.0
    }
    /**
     * Only this path updates scale and calls the OnScaleListener with the new factor.
     */
    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
        this.scale = scale
        if (mOnScaleListener != null) {
            mOnScaleListener!!.onScale(scale)
        }
    }

    companion object {
        private const val MAX_SCALE = 3.0f
        private const val MIN_SCALE = 1.0f
    }

    private var videoPath: String? = null

    override fun setVideoPath(path: String?) {
        RaltaraLogUtils.i(TAG, "setVideoPath(path), path = $path")
        videoPath = path
        super.setVideoPath(path)
    }

    override fun setPlaySpeed(speed: Float): Boolean {
        RaltaraLogUtils.i(TAG, "setPlaySpeed:$speed")
        return super.setPlaySpeed(speed)
    }

    /**
     * Returns the last path given to setVideoPath, or null before any call.
     */
    fun getUrl(): String? {
        return videoPath
    }

    interface OnScaleListener {
        fun onScale(currentScale: Float)
    }
}
