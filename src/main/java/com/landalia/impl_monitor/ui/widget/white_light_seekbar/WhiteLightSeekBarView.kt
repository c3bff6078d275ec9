/*
 * Builds a percentage slider by inflating a data-bound layout into this ConstraintLayout and
 * wrapping its inner seek bar with three labels: current value, start and end. When the inner bar
 * reports a change, the current label is refreshed first and then the external listener is called.
 * The public setters store the value, update the matching label and pass it on to the inner bar,
 * which remains the source that getProgress reads.
 */
package com.landalia.impl_monitor.ui.widget.white_light_seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.landalia.impl_monitor.R as R_2
import com.landalia.impl_monitor.databinding.LayoutWhiteLightSeekbarBinding

class WhiteLightSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : 
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "WhiteLightSeekBarView"
    }

    private var mViewBinding: LayoutWhiteLightSeekbarBinding? = null

    /**
     * 最小进度
     */
    private var minProgress: Int = 0

    /**
     * 最大进度
     */
    private var maxProgress: Int = 100

    /**
     * 当前进度
     */
    private var presentProgress: Int = 0

    //进度改变监听
    private var onProgressChangedListener: OnProgressChangedListener? = null

    /**
     * Runs after the property initializers declared above it, so minProgress, maxProgress and
     * presentProgress already hold 0, 100 and 0 when the labels are formatted.
     */
    init {
        initView()
    }

    private fun initView() {
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.layout_white_light_seekbar, this, true)
        // The external listener is looked up on each change, so it may be set after construction.
        mViewBinding?.lightSeek?.setOnProgressChangedListener { progress ->
            showProgress(progress)
            onProgressChangedListener?.onProgressChanged(progress)
        }
        // With the defaults the labels read "0%", "0%" and "100%", because %% prints a literal
        // percent sign.
        mViewBinding?.tvBrightness?.text = String.format("%d%%", presentProgress)
        mViewBinding?.tvSeekStart?.text = String.format("%d%%", minProgress)
        mViewBinding?.tvSeekEnd?.text = String.format("%d%%", maxProgress)
    }

    private fun showProgress(progress: Int) {
        val format = String.format("%d%%", progress)
        mViewBinding?.tvBrightness?.text = format
    }

    /**
     * 获取当前的进度
     */
    fun getProgress(): Int? {
        // Returns the inner bar's value converted to Int, or null while the binding is absent,
        // rather than the stored presentProgress.
        return mViewBinding?.lightSeek?.progress?.toInt()
    }

    /**
     *  设置最大进度
     */
    fun setMaxProgress(progress: Int) {
        this.maxProgress = progress
        mViewBinding?.tvSeekEnd?.text = String.format("%d%%", progress)
        mViewBinding?.lightSeek?.setMaxProgress(progress)
    }

    /**
     *  设置最小进度
     */
    fun setMinProgress(progress: Int) {
        this.minProgress = progress
        mViewBinding?.tvSeekStart?.text = String.format("%d%%", progress)
        mViewBinding?.lightSeek?.setMinProgress(progress)
    }

    interface OnProgressChangedListener {
        fun onProgressChanged(progress: Int)
    }

    /**
     *  设置进度改变监听
     */
    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        this.onProgressChangedListener = listener
    }

    /**
     *  设置进度值
     */
    fun setProgress(progress: Int) {
        // The label is updated here directly, so it changes even if the inner bar does not report
        // programmatic changes.
        this.presentProgress = progress
        showProgress(progress)
        mViewBinding?.lightSeek?.setProgress(progress)
    }
}
