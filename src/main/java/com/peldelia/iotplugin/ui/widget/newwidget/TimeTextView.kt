/*
 * A text view that counts elapsed seconds and shows them as HH:MM:SS. startTime schedules a
 * one-second message. Its handler calls loopChangeTime, which bumps the count, schedules the next
 * tick and rewrites the text. stopTime cancels the chain. recordTime mirrors the count for
 * callers.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.lang.ref.WeakReference

class TimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Seconds counted since the last reset; it survives stopTime, so startTime(false) continues
     * from it.
     */
    private var timeIndex = 0

    private val mTimePlayerHandler by lazy { TimePlayerHandler(this) }

    private var delayMillis: Long = 1000

    var recordTime = 0

    companion object{
        const val TIME_MSG = 1

        class TimePlayerHandler(textView: TimeTextView) : Handler(){
            /**
             * Weak, so queued ticks do not hold on to the view.
             */
            var timeTextView : WeakReference<TimeTextView> = WeakReference(textView)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    TIME_MSG -> {
                        timeTextView.get()?.loopChangeTime()
                    }
                }
            }
        }
    }

    private fun loopChangeTime() {
        // The next tick is scheduled before formatting, so ticks keep coming until someone removes
        // the messages.
        timeIndex++
        mTimePlayerHandler.sendEmptyMessageDelayed(TIME_MSG, delayMillis)

        var hourStr: String
        var minStr: String
        var socStr: String

        // Example: 3725 s gives hour 1, res 125, min 2 and soc 5, shown as 01:02:05. Hours above
        // 99 show with three digits.
        val hour = timeIndex / 3600
        val res = timeIndex - 3600 * hour
        val min = res / 60
        val soc = res % 60

        hourStr = hour.toString()
        minStr = min.toString()
        socStr = soc.toString()
        if (hourStr.length < 2) {
            hourStr = "0$hourStr"
        }
        if (minStr.length < 2) {
            minStr = "0$minStr"
        }
        if (socStr.length < 2) {
            socStr = "0$socStr"
        }
        text = "$hourStr:$minStr:$socStr"
        recordTime = timeIndex
    }

    fun startTime(reset:Boolean){
        if (reset){
            timeIndex = 0
            // recordTime is left alone here; it updates on the first tick.
            text = "00:00:00"
        }

        mTimePlayerHandler.removeCallbacksAndMessages(null)
        mTimePlayerHandler.sendEmptyMessageDelayed(TIME_MSG, delayMillis)
    }

    fun stopTime() {
        // Only recordTime is cleared; timeIndex is kept so that a later startTime(false) can
        // resume.
        recordTime = 0
        mTimePlayerHandler.removeCallbacksAndMessages(null)
    }
}
