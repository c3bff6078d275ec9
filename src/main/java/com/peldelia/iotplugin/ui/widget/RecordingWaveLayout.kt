/*
 * Wraps an inflated recording layout and forwards wave samples and elapsed time to its viewWave
 * and viewRule children.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.peldelia.iotplugin.databinding.XtPluginLayoutRecordingBinding

class RecordingWaveLayout : ConstraintLayout {

    private lateinit var mBinding: XtPluginLayoutRecordingBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflated without a parent, then attached below with MATCH_PARENT width and WRAP_CONTENT
        // height.
        mBinding = XtPluginLayoutRecordingBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Add audio recording wave sampling data
     * @param data Audio recording wave sampling data
     */
    fun addRecordingData(data: Short) {
        // Each call hands over a single sample.
        mBinding.viewWave.setData(data)
    }

    /**
     * Returns both children to a zero state: time 0 on viewRule and a cleared viewWave.
     */
    fun resetRecordStatus() {
        mBinding.viewRule.setTime(0)
        mBinding.viewWave.clear()
    }

    fun setTime(time: Int) {
        // The value is passed through unchanged, so its unit is whatever viewRule.setTime expects.
        mBinding.viewRule.setTime(time)
    }

    companion object {
        private const val TAG = "RecordingWaveLayout"
    }

}
