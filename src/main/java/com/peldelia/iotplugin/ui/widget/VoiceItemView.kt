/*
 * Shows one row of a voice list: a title, a formatted duration, a check box, a play-progress
 * button and a divider. setData fills the row from a VoiceInfoEntity's extendData and uses
 * defaults for any null field. setCurrentPlayPosition turns a position and a duration into a
 * percentage for the button. Clicks go to a single OnViewClickListener and are dropped until one
 * is set. setEnabled passes the enabled state down to the child controls.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.databinding.XtPluginViewVoiceChooseBinding
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.tools.TimeTools

/**
 *<p><b>Package:</b> com.peldelia.iotplugin.ui.widget</p>
 * <p><b>Classname:</b> VoiceItemView</p>
 * <p><b>Description:</b> 语音列表Item</p>
 */
class VoiceItemView : ConstraintLayout{

    companion object {
        private const val TAG = "VoiceItemView"
    }

    private val mBinding: XtPluginViewVoiceChooseBinding

    private var data: VoiceInfoEntity? = null

    private var listener: OnViewClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The binding is inflated without a parent; initView then adds its clContainer at
        // match-parent width and wrap-content height.
        mBinding = XtPluginViewVoiceChooseBinding.inflate(LayoutInflater.from(context))
        initView()
    }

    private fun initView() {
        addView(mBinding.clContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mBinding.clContainer.setOnLongClickListener {
            listener?.onLongClick()
            // Returning true consumes the long press, so no normal click follows it.
            true
        }
        mBinding.rbCheck.setOnClickListener {
            listener?.onCheckedClick()
        }
        mBinding.btnPlay.setOnClickListener {
            // Sends the button's status at the moment of the click, so the listener decides what
            // to do next from that status.
            listener?.onPlayClick(mBinding.btnPlay.getStatus())
        }
        setDividerVisible(false)
    }

    fun setCurrentPlayPosition(position: Int, duration: Int){
        // A zero or negative duration shows 0 progress instead of dividing by it.
        if (duration <= 0) {
            mBinding.btnPlay.setProgress(0f)
        } else {
            // For example, a position of 1500 with a duration of 6000 gives 25f.
            val progress = (position.toFloat() / duration) * 100
            RaltaraLogUtils.d(TAG, "position : $position duration : $duration progress : $progress")
            mBinding.btnPlay.setProgress(progress)
        }


    }

    fun setData(data: VoiceInfoEntity) {
        this.data = data
        val extendData = data.extendData
        mBinding.tvTitle.text = extendData?.name
        val duration = extendData?.duration ?: 0L
        // Whole-number division, so 65999 becomes 65 before it is formatted by TimeTools.
        val second = duration / 1000
        mBinding.tvTime.text = TimeTools.formatSecondToHHSSMM(second)
        // With null extendData, the title is null, the duration shows 0, the box is unchecked and
        // the button is in INITIALIZE status.
        mBinding.rbCheck.isChecked = extendData?.checked ?: false
        mBinding.btnPlay.setStatus(extendData?.playStatus ?: PlayProgressButton.PlayStatus.INITIALIZE)

    }

    fun setDividerVisible(visible: Boolean) {
        mBinding.divider025.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        // Dims the row to 0.6 alpha when disabled, and each child control gets the same enabled
        // state.
        super.setEnabled(enabled)
        this.alpha = if (enabled) 1.0f else 0.6F
        mBinding.btnPlay.isEnabled = enabled
        mBinding.tvTime.isEnabled = enabled
        mBinding.tvTitle.isEnabled = enabled
        mBinding.rbCheck.isEnabled = enabled
    }

    fun setOnViewClickListener(listener: OnViewClickListener){
        this.listener = listener
    }

    interface OnViewClickListener {

        fun onCheckedClick()

        fun onLongClick()

        fun onPlayClick(status: PlayProgressButton.PlayStatus)

    }

}
