/*
 * Press-and-hold record button: a single image inside a ConstraintLayout whose touch sequences
 * become listener callbacks. A press dims the view and schedules mRecordRunnable; if the finger
 * stays down 300 ms, the runnable marks a long click and fires onLongClick. While long-clicked,
 * moves above the view's top edge report onMoveUp and moves back report onMoveOriginal. Release or
 * cancel removes any pending runnable, restores alpha and clears the flag.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.tools.DimensTools

class RecordingButton : ConstraintLayout {

    private var mOnEventListener: OnEventListener? = null
    /**
     * The main looper makes the runnable, and so onLongClick, run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set only by the delayed runnable and cleared on UP and CANCEL; move callbacks fire only
     * while it is true.
     */
    private var mIsLongClick = false
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ivYuyin = AppCompatImageView(context)
        ivYuyin.scaleType = ImageView.ScaleType.FIT_XY
        ivYuyin.setImageResource(ResourceIds.drawable.ic_yuyin)
        // Fixed square of DimensTools.dip2px(74f) per side; FIT_XY stretches the drawable to fill
        // it.
        ivYuyin.layoutParams = ViewGroup.LayoutParams(DimensTools.dip2px(74f), DimensTools.dip2px(74f))
        addView(ivYuyin)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        RaltaraLogUtils.d(TAG, "onTouchEvent action ${event.action} x : ${event.x} y : ${event.y} mIsLongClick $mIsLongClick")
        when(event.action) {
            MotionEvent.ACTION_DOWN -> { // press
                alpha = 0.5f
                mHandler.postDelayed(mRecordRunnable, RECORD_DELAY_MS)
            }
            MotionEvent.ACTION_MOVE -> {
                // event.y is relative to this view, so a negative value means above its top edge;
                // every MOVE repeats the callback, not only the one crossing the edge.
                if (mIsLongClick && event.y < 0) {
                    mOnEventListener?.onMoveUp()
                } else if (mIsLongClick && event.y >= 0) {
                    mOnEventListener?.onMoveOriginal()
                }
            }
            MotionEvent.ACTION_UP -> {
                mHandler.removeCallbacks(mRecordRunnable)
                alpha = 1f
                // onUp fires on every release, even a short tap with no long click. CANCEL calls
                // it only after a long click.
                mOnEventListener?.onUp()
                mIsLongClick = false
            }
            MotionEvent.ACTION_CANCEL -> {
                alpha = 1f
                mHandler.removeCallbacks(mRecordRunnable)
                if (mIsLongClick) mOnEventListener?.onUp()
                mIsLongClick = false
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // DOWN.
        return true
    }

    /**
     * Initialised at construction like any property, so it exists before the first touch can post
     * it.
     */
    private val mRecordRunnable = Runnable {
        mIsLongClick = true
        mOnEventListener?.onLongClick()
    }

    fun setOnEventListener(listener: OnEventListener) {
        mOnEventListener = listener
    }


    interface OnEventListener {
        fun onLongClick()

        fun onMoveUp()

        fun onMoveOriginal()

        fun onUp()
    }

    companion object {
        private const val TAG = "RecordingButton"
        private const val RECORD_DELAY_MS = 300L
    }
}
