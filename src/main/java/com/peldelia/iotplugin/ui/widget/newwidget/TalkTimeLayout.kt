/*
 * Shows a talk indicator: a running clock and a blinking dot while talking, hidden otherwise.
 * startTalkTime and stopTalkTime drive both parts. Tapping the layout asks MonitorFragmentCmd to
 * start or stop talking, but only while the sound-type section is enabled. builderSoundTypeStatus
 * sets that flag and hides the section's views. changeSoundTypeStr updates the section's label.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.peldelia.iotplugin.databinding.XtPluginViewTalkTimeLayoutBinding
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import java.lang.ref.WeakReference

class TalkTimeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Gates the tap handler in initEvent; it is set through builderSoundTypeStatus.
     */
    private var isSoundTypeShow : Boolean = true

    companion object{
        const val TAG = "TalkTimeLayout"
    }
    private val viewBinding by lazy { XtPluginViewTalkTimeLayoutBinding.inflate(LayoutInflater.from(context)) }
    private val timeHandler by lazy {  TalkTimeHandler(this) }

    init {
        initView()
        initEvent()
    }

    private fun initEvent() {
        viewBinding.idRootLayout.setOnClickListener {
            if (isSoundTypeShow){
                // The command is looked up at tap time; if none is registered, the tap does
                // nothing.
                PluginCmdFactory.getCmdOfCls(MonitorFragmentCmd::class.java)?.startOrStopTalking(viewBinding.idRootLayout, true, TAG)
            }
        }
    }

    private fun initView() {
        removeAllViews()
        addView(viewBinding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        visibility = GONE
    }

    fun builderSoundTypeStatus(isShow : Boolean){
        isSoundTypeShow = isShow
        // This only hides views; a later call with true sets the flag but leaves the three views
        // as they are.
        if (!isShow){
            viewBinding.idLineView.visibility = GONE
            viewBinding.idDownTv.visibility = GONE
            viewBinding.idSoundTypeTv.visibility = GONE
        }
    }

    fun changeSoundTypeStr(soundTypeStr : String){
        viewBinding.idSoundTypeTv.text = soundTypeStr
    }

    fun getSoundTypeTv(): View{
        return viewBinding.idSoundTypeTv
    }

    fun startTalkTime(reset : Boolean) {
        viewBinding.idTimeTv.startTime(reset)
        visibility = VISIBLE

        // Resetting the index and clearing pending messages means the dot hides first, after 500
        // ms, and only one blink loop runs.
        timeHandler.index = 0
        timeHandler.removeCallbacksAndMessages(null)
        timeHandler.sendEmptyMessageDelayed(0, 500)
    }

    fun stopTalkTime(){
        viewBinding.idTimeTv.stopTime()
        visibility = GONE
        // Stops the blink loop; the dot keeps whatever visibility it had last.
        timeHandler.removeCallbacksAndMessages(null)
    }

    // Blinks the red dot every 500 ms
    class TalkTimeHandler(timeLayout: TalkTimeLayout) : Handler() {
        var index = 0

        private var timeLayout: WeakReference<TalkTimeLayout> = WeakReference(timeLayout)

        /**
         * Each message toggles the dot and re-arms itself while the layout is still reachable.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Even counts hide the dot and odd counts show it.
            if (index % 2 == 0) {
                timeLayout.get()?.viewBinding?.idRedView?.visibility = INVISIBLE
            } else {
                timeLayout.get()?.viewBinding?.idRedView?.visibility = VISIBLE
            }
            index++
            timeLayout.get()?.timeHandler?.sendEmptyMessageDelayed(0, 500)
        }
    }
}
