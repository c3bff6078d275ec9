/*
 * Wraps an inflated SeekBar as a volume control. Its max, progress drawable and thumb come from
 * DeviceVolumeView XML attributes. Progress changes reach an OnVolumeChangeListener in two ways:
 * every change goes to onTrackingChange, and only the value at touch release goes to
 * onVolumeChange. Callers drive it through setVolume, setVolumeMax and setViewEnable.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.databinding.XtPluginViewVolumeControlBinding

class DeviceVolumeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with this as parent and attached, so the SeekBar is a child of this layout from
     * construction on.
     */
    private val binding =
        XtPluginViewVolumeControlBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnVolumeChangeListener? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        RaltaraLogUtils.i(TAG, "initView")
        // Styling is read only when attributes are supplied. Without them the SeekBar keeps its
        // layout defaults, and the max falls back to 100 only when attributes exist but omit it.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R_2.styleable.DeviceVolumeView)

            val progressDrawable =
                array.getDrawable(R_2.styleable.DeviceVolumeView_progressDrawable)
            val thumb = array.getDrawable(R_2.styleable.DeviceVolumeView_barThumb)
            val max: Int = array.getInt(R_2.styleable.DeviceVolumeView_max, 100)
            binding.sbVolume.max = max
            progressDrawable?.let { d ->
                binding.sbVolume.progressDrawable = d
            }
            thumb?.let { d ->
                binding.sbVolume.thumb = d
            }
            // The typed array is recycled after all three values have been read.
            array.recycle()
        }

        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so changes made by setVolume are reported as tracking
            // changes too.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                RaltaraLogUtils.i(TAG, "change : $progress")
                listener?.onTrackingChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The committed volume is sent once, on release, and a null SeekBar reports 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                RaltaraLogUtils.i(TAG, "onStopTrackingTouch")
                listener?.onVolumeChange(seekBar?.progress ?: 0)
            }
        })
    }

    fun setOnVolumeChangeListener(listener: OnVolumeChangeListener) {
        this.listener = listener
    }

    fun setViewEnable(enabled: Boolean) {
        // A disabled control is shown at half opacity as well as blocking input.
        alpha = if (enabled) 1f else 0.5f
        binding.sbVolume.isEnabled = enabled
    }

    fun setVolume(volume: Int) {
        binding.sbVolume.progress = volume
        // Zero is always pushed to onTrackingChange here, whatever the SeekBar itself reports.
        // Other values reach the listener only through onProgressChanged.
        if (volume == 0) {
            listener?.onTrackingChange(0)
        }
    }

    /**
     * Unlike initView, this sets the max with no default of 100.
     */
    fun setVolumeMax(max: Int) {
        binding.sbVolume.max = max
    }

    companion object {
        private const val TAG = "DeviceVolumeView"
    }

    interface OnVolumeChangeListener {
        fun onTrackingChange(volume: Int)

        fun onVolumeChange(volume: Int)
    }
}
