/*
 * Shows a recording indicator: a running clock, a blinking dot and a periodic check of free
 * storage. The view inflates its own layout and starts hidden. startRecordTime starts all three
 * parts and stopRecordTime stops them. getRecordTime reads the elapsed seconds back from the clock
 * view. The storage subscription and the blink handler are owned here, so each start cancels the
 * earlier ones before it schedules new work.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.databinding.XtPluginViewRecordTimeLayoutBinding
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.StorageTools
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RecordTimeLayout @JvmOverloads constructor(context: Context, attrs:AttributeSet?= null, defStyleAttr:Int = 0): LinearLayout(context, attrs, defStyleAttr){
    /**
     * Inflated without a parent and attached by initView; the first access, from init, creates it.
     */
    private val viewBinding by lazy { XtPluginViewRecordTimeLayoutBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Holds the layout only weakly, so queued blink messages do not keep a detached view alive.
     */
    private val timeHandler by lazy {  RecordTimeHandler(this) }

    /**
     * The current storage-check subscription; it is replaced on each start and disposed on stop or
     * when storage runs low.
     */
    private var disposable : Disposable?= null

    companion object{
        private const val TAG = "RecordTimeLayout"
    }

    init {
        initView()
    }

    private fun initView() {
        // Clears any existing children so the bound layout is the only child.
        removeAllViews()
        addView(viewBinding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        visibility = GONE
    }

    // Periodically checks free storage and breaks off the recording when it runs low
    private fun storageCheck() {
        // Drops an earlier subscription so that repeated starts do not stack timers.
        disposable?.dispose()
        // The first check runs 2 seconds after start, then every 30 seconds.
        Observable.interval(2, 30, TimeUnit.SECONDS)
            .subscribe(object : BasicObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeping the subscription lets onNext and stopRecordTime cancel it later.
                    disposable = d
                }

                override fun onNext(t: Long) {
                    super.onNext(t)
                    RaltaraLogUtils.i(TAG, "storageCheck start storage check")
                    val sdCardAvailSize = StorageTools.getSDCardAvailSize()
                    // The value is compared raw, in whatever unit StorageTools returns; below 100
                    // the recording is broken off and no further checks run.
                    if (sdCardAvailSize < 100){
                        MacroPluginCmd.memoryLackBreakOffRecord()
                        disposable?.dispose()
                    }
                    RaltaraLogUtils.i(TAG, "plusSize $sdCardAvailSize")
                }
            })
    }

    fun getRecordTime():Int{
        // Elapsed seconds as counted by the clock view; it reads 0 after stopRecordTime until the
        // next tick.
        return viewBinding.idTimeTv.recordTime
    }

    fun startRecordTime(reset:Boolean) {
        // With reset false, the clock resumes from its previous second count instead of 00:00:00.
        viewBinding.idTimeTv.startTime(reset)
        visibility = VISIBLE

        storageCheck()

        // Restarting at 0 means the first message, 500 ms later, hides the dot.
        timeHandler.index = 0
        // Clearing pending messages keeps a second start from running two blink loops at once.
        timeHandler.removeCallbacksAndMessages(null)
        timeHandler.sendEmptyMessageDelayed(0, 500)
    }

    fun stopRecordTime(){
        disposable?.dispose()
        viewBinding.idTimeTv.stopTime()
        visibility = GONE
        timeHandler.removeCallbacksAndMessages(null)
    }

    // Blinks the red dot every 500 ms
    class RecordTimeHandler(recordTimeLayout: RecordTimeLayout) : Handler() {
        var index = 0

        private var recordTimeLayout: WeakReference<RecordTimeLayout> = WeakReference(recordTimeLayout)

        /**
         * Each message toggles the dot and schedules the next one. The chain ends only when
         * messages are removed or the layout has been collected.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Even counts hide the dot and odd counts show it, so it flips on every tick.
            if (index % 2 == 0) {
                recordTimeLayout.get()?.viewBinding?.idRedView?.visibility = INVISIBLE
            } else {
                recordTimeLayout.get()?.viewBinding?.idRedView?.visibility = VISIBLE
            }
            index++
            recordTimeLayout.get()?.timeHandler?.sendEmptyMessageDelayed(0, 500)
        }
    }
}
