/*
 * Shows the state of a voice recording: an elapsed-time label, a hint text, a cancel icon and a
 * countdown group, all held in one inflated binding. Callers push status changes through
 * refreshRecordStatus and elapsed milliseconds through setTime. Presses on the inner record button
 * go to the listener handed to setOnEventListener. The binding is built in the constructor, so
 * public methods can use it at once, and the view starts in INITIALIZE.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.databinding.XtPluginLayoutVoiceRecordStatusBinding

class VoiceRecordStatusLayout : ConstraintLayout{

    companion object {
        private const val TAG = "VoiceRecordStatusLayout"
    }
    private lateinit var mBinding : XtPluginLayoutVoiceRecordStatusBinding
    /**
     * Null only until initView applies INITIALIZE; compared against each new status to drop
     * repeated or blocked changes.
     */
    private var mStatus : RecordStatus? = null

    constructor(context: Context): this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val binding = XtPluginLayoutVoiceRecordStatusBinding.inflate(LayoutInflater.from(context))
        mBinding = binding
        // Both -1 values are MATCH_PARENT, so the inflated layout fills this container.
        addView(mBinding.root, -1, -1)
        refreshRecordStatus(RecordStatus.INITIALIZE)
    }

    /**
     * Pads 0 to 9 with one leading zero, so 7 becomes "07" and 45 stays "45"; other values,
     * negatives included, print as they are.
     */
    private fun unitFormat(i: Int): String {
        return StringBuilder().apply {
            if (i in 0..9) {
                append("0")
            } else {
                append("")
            }
            append(i)
        }.toString()
    }

    fun getRecordStatus() = mStatus

    fun refreshRecordStatus(status: RecordStatus) {
        RaltaraLogUtils.i(TAG,"refreshRecordStatus status:$status currentStatus:$mStatus")
        // Repeating the current status only logs, so callers may resend a status without side
        // effects.
        if (status == mStatus){
            return
        }
        // While the countdown shows, MOVE_UP and RECORDING cannot replace it; only INITIALIZE or
        // FINISH leave COUNT_DOWN.
        if (status == RecordStatus.MOVE_UP || status == RecordStatus.RECORDING) {
            if (mStatus == RecordStatus.COUNT_DOWN) {
                return
            }
        }

        mStatus = status
        when (status) {
            RecordStatus.INITIALIZE -> {
                mBinding.tvTime.text = "00:00.00"
                mBinding.groupCountDown.visibility = View.GONE
                mBinding.ivCancel.visibility = View.GONE
                mBinding.tvDesc.setText(R_2.string.desc_start_record)
            }

            RecordStatus.MOVE_UP -> {
                if (mStatus != RecordStatus.COUNT_DOWN) {
                    mBinding.ivCancel.visibility = View.VISIBLE
                    mBinding.tvDesc.setText(R_2.string.tip_loosen_fingers_to_cancel_recording)
                }
            }

            RecordStatus.RECORDING -> {
                mBinding.tvDesc.setText(R_2.string.tip_move_up_to_cancel_recording)
            }

            RecordStatus.COUNT_DOWN -> {
                mBinding.tvDesc.setText(R_2.string.tip_count_down_to_cancel_recording)
                mBinding. ivCancel.visibility = View.GONE
                mBinding .groupCountDown.visibility = View.VISIBLE
            }
            RecordStatus.FINISH ->{
                mBinding.groupCountDown.visibility = View.GONE
                mBinding.ivCancel.visibility = View.GONE
            }
        }
    }

    fun setOnEventListener(listener: RecordingButton.OnEventListener) {
        mBinding.btnRecord.setOnEventListener(listener)
    }

    fun setTime(time: Int) {
        // For 8450, minute is 8 and second is 8450 % 1000 / 10 = 45, giving "00:08.45"; for 450
        // the else branch also gives 45, so the label reads "00:00.45".
        val minute = time / 1000 // 秒
        val second = if (minute != 0) time % 1000 / 10 else time / 10 // 百分之一秒

        val timeStr = String.format("%s:%s.%s", "00", unitFormat(minute), unitFormat(second))
        mBinding.tvTime.text = timeStr
        // Past 7000 the countdown label shows 10 minus the whole part, so 8450 shows "2".
        if (time>7000){
            mBinding.tvTimeCountDown.text = "${(10-minute)}"
        }
    }



    enum class RecordStatus {
        INITIALIZE,
        RECORDING,
        MOVE_UP,
        COUNT_DOWN,
        FINISH
    }
}
