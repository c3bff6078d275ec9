/*
 * Shows a countdown or count-up through an OnTimeListener. startCountDown creates and starts a
 * CountDownTimer, stopCountDown cancels it, and the timer's own finish clears it. mCountDownTimer
 * doubles as the "running" flag, so only one countdown exists at a time. The view is disabled
 * while counting and re-enabled when the count finishes or is stopped.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var mCountDownTimer: CountDownTimer? = null
    var mOnTimeListener: OnTimeListener? = null

    fun setOnTimeListener(onTimeListener: OnTimeListener?) {
        mOnTimeListener = onTimeListener
    }

    /**
     * countDownTimeCount 倒计时总秒数， countDownTime 回调间隔秒数， isOrder 是否正序计数
     **/
    fun startCountDown(countDownTimeCount: Int, countDownTime: Int, isOrder: Boolean) {
        // A call made while a timer is still running is ignored, so stopCountDown or a finished
        // count must come first.
        if (mCountDownTimer != null) {
            return
        }
        isEnabled = false
        // Seconds become milliseconds for CountDownTimer: 60 seconds with a 1-second interval
        // gives 60000 and 1000.
        val totalTimeCount = countDownTimeCount * 1000
        val countDownInterval = countDownTime * 1000
        if (mOnTimeListener != null) mOnTimeListener!!.onStartCountTime()
        isEnabled = false
        mCountDownTimer =
            object : CountDownTimer(totalTimeCount.toLong(), countDownInterval.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59990 ms left reports 59.
                    val time = (millisUntilFinished / 1000).toInt()
                    if (mOnTimeListener == null) {
                        return
                    }
                    // In order mode the elapsed count is reported instead: total 60 with 45 left
                    // reports 15.
                    mOnTimeListener!!.onTime(if (isOrder) countDownTimeCount - time else time)
                }

                override fun onFinish() {
                    // Clearing the field lets the next startCountDown run.
                    mCountDownTimer = null
                    if (mOnTimeListener != null) mOnTimeListener!!.onComplete()
                    isEnabled = true
                }
            }
        (mCountDownTimer as CountDownTimer).start()
    }

    /**
     * Re-enables the view and fires onComplete even when no timer was running.
     */
    fun stopCountDown() {
        isEnabled = true
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        mCountDownTimer = null
        if (mOnTimeListener != null) {
            mOnTimeListener!!.onComplete()
        }
    }

    interface OnTimeListener {
        fun onTime(time: Int)
        fun onStartCountTime()
        fun onComplete()
    }
}
