/*
 * A portrait control bar that inflates its layout through data binding, adds it as its only child
 * and sends taps on the snap, record, mute, full-screen, definition and cam-switch buttons to one
 * listener. The other public methods are setters the host calls to show its state in the views.
 * Disabled controls fade to 0.3 alpha, mute and cam-switch selection use the selected flag, the
 * cam mode picks a background, and recording swaps the record icon between a JSON animation and a
 * static drawable.
 */
package com.landalia.impl_monitor.ui.widget.function_view.portrait

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.landalia.impl_monitor.databinding.LayoutMonitorFunctionPorBinding
import com.landalia.impl_monitor.ui.widget.function_view.OnFunctionClickListener
import com.landalia.impl_monitor.R as R_2

class MonitorPortraitFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    enum class SeekZoomType {
        NORMAL,                     // 正常 长按放大缩小
        ONE_MORE_CAM_BOTTOM,        // 多摄，同时显示2个目标，下
        ONE_MORE_CAM_TOP            // 多摄。同时显示2个目标，上
    }


    companion object {
        private const val TAG = "MonitorPortraitFunction"
    }

    /**
     * Inflated with attachToRoot false so that init can add the root itself. Kotlin runs property
     * initializers and init blocks in declaration order, so this must stay above init.
     */
    private val viewBinding: LayoutMonitorFunctionPorBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.landalia.impl_monitor.R.layout.layout_monitor_function_por,
            this,
            false
        )

    /**
     * Stays null until setOnFunctionClick is called. Every click handler uses a safe call, so taps
     * before then do nothing.
     */
    private var mOnFunctionClickListener: OnFunctionClickListener? = null

    init {
        addView(viewBinding.root)
        initView()
    }

    private fun initView() {

        viewBinding.ivSnap.setOnClickListener {
            mOnFunctionClickListener?.onSnap(it)
        }
        viewBinding.ivRecord.setOnClickListener {
            mOnFunctionClickListener?.onRecord(it)
        }
        viewBinding.ivMute.setOnClickListener {
            mOnFunctionClickListener?.onMute()
        }
        viewBinding.ivFullScreen.setOnClickListener {
            mOnFunctionClickListener?.onFullScreen()
        }
        viewBinding.tvDefinition.setOnClickListener {
            mOnFunctionClickListener?.onDefinition(it)
        }

        viewBinding.ivThreeCamChange.setOnClickListener {
            // The flag is toggled before the callback, so the listener gets the new state: the
            // first tap on an unselected button sends true.
            it.isSelected = !it.isSelected
            mOnFunctionClickListener?.changeCamVideoViewType(it.isSelected)
        }
    }

    fun setCurrentDefinition(definition: String) {
        viewBinding.tvDefinition.text = definition
    }

    /**
     * 设置清晰度按钮可点击状态
     */
    fun setDefinitionEnable(enable: Boolean) {
        // Only the definition control changes here. A later setEnabled call overwrites its enabled
        // flag and alpha with the bar-wide value.
        viewBinding.tvDefinition.isEnabled = enable
        viewBinding.tvDefinition.alpha = if (enable) {
            1F
        } else {
            0.3F
        }

    }

    /**
     * Along with the container, this toggles mute, record, snap and definition together. The
     * full-screen and cam-switch buttons keep their own state.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)

        viewBinding.ivMute.isEnabled = enable
        viewBinding.ivRecord.isEnabled = enable
        viewBinding.ivSnap.isEnabled = enable
        viewBinding.tvDefinition.isEnabled = enable

        viewBinding.ivMute.alpha = if (enable) {
            1F
        } else {
            0.3F
        }
        viewBinding.ivRecord.alpha = if (enable) {
            1F
        } else {
            0.3F
        }
        viewBinding.ivSnap.alpha = if (enable) {
            1F
        } else {
            0.3F
        }
        viewBinding.tvDefinition.alpha = if (enable) {
            1F
        } else {
            0.3F
        }

    }


    /**
     * 是否支持3摄4摄切换;
     */
    fun supportThreeCamChange(support: Boolean) {
        // GONE rather than INVISIBLE, so the button frees its layout space when the feature is
        // unsupported.
        viewBinding.ivThreeCamChange.visibility =
            if (support) View.VISIBLE else View.GONE
    }

    fun changeThreeCamChange(isThreeCam: Boolean) {
        // Only the background drawable changes. The button's selected flag stays as it was.
        viewBinding.ivThreeCamChange.background =
            ResourcesCompat.getDrawable(
                resources,
                if (isThreeCam) {
                    R_2.drawable.select_three_cam_por_change
                } else {
                    R_2.drawable.select_four_cam_por_change
                },
                null
            )
    }

    /**
     * Unlike a tap, this sets selection without calling the listener, so the host can sync the
     * state without getting a changeCamVideoViewType callback back.
     */
    fun selectThreeCamChange(selected: Boolean) {
        viewBinding.ivThreeCamChange.isSelected = selected
    }


    fun setOnFunctionClick(onFunctionClickListener: OnFunctionClickListener) {
        this.mOnFunctionClickListener = onFunctionClickListener
    }

    fun setOnMute(mute: Boolean) {
        viewBinding.ivMute.isSelected = mute
    }

    @SuppressLint("SetTextI18n")
    fun setRecording(recording: Boolean) {
        // Starting plays the animation and shows "00:00". Stopping cancels the animation, restores
        // the off icon and clears the time text. Elapsed times after the start arrive only through
        // setRecordingTime.
        if (recording) {
            viewBinding.ivRecord.setAnimation("anim_recording.json")
            viewBinding.ivRecord.playAnimation()
            setRecordingTime("00:00")
        } else {
            viewBinding.ivRecord.cancelAnimation()
            viewBinding.ivRecord.setImageResource(R_2.drawable.icon_common_record_off)
            setRecordingTime("")
        }

    }

    fun setRecordingTime(time: String) {
        viewBinding.tvRecord.text = time
    }

}
