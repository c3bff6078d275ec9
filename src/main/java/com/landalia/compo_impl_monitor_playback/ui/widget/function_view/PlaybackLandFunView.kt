/*
 * Landscape playback control bar: it inflates its layout, forwards button taps to an
 * IFunctionClickListener, and greys out controls according to the enabled state. setEnabled is the
 * central switch, toggling each button and setting alpha to 0.5 or 1.0. playCanDisable can keep
 * play/pause usable, and setEnableWithPlayStatus can re-enable the snapshot button while paused.
 * The setters for play, mute, rate, record and multi-camera state only change views, and each
 * returns early when the binding is null in edit mode.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.function_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackLandFunctionViewBinding
import com.landalia.res_shared.R as R_2
import com.landalia.widget_common.widget.AIDefinitionPopupItemView

class PlaybackLandFunView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    /**
     * Receives every button tap; taps are dropped while it is null.
     */
    var mFunctionClickListener: IFunctionClickListener? = null
    private var mBinding: LayoutPlaybackLandFunctionViewBinding? = null

    /**
     * When false, setEnabled(false) leaves play/pause enabled and fully opaque.
     */
    private var playCanDisable = true

    /**
     * Null in edit mode, since no binding exists there.
     */
    val vAIDefinitionPop: AIDefinitionPopupItemView? get() = mBinding?.vAiDefinitionPop

    init {

        // The layout-editor path uses plain inflation and leaves mBinding null, so initView and
        // every setter do nothing in that mode.
        if (isInEditMode)
            inflate(context, com.landalia.compo_impl_monitor_playback.R_2.layout.layout_playback_land_function_view, this)
        else
            mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                com.landalia.compo_impl_monitor_playback.R_2.layout.layout_playback_land_function_view,
                this,
                true
            )
        initView()
    }

    private fun initView() {
        val mBinding = this.mBinding ?: return
        // Starts disabled: the overridden setEnabled greys out the controls until a caller enables
        // them.
        isEnabled = false

        // ivDivide starts selected, and resetDivideStatus restores this same state.
        mBinding.ivDivide.isSelected = true

        mBinding.ivLandBack.setOnClickListener {
            mFunctionClickListener?.onQuitFullScreen()
        }

        mBinding.tvPlayRate.setOnClickListener {
            mFunctionClickListener?.onPlayRate(2, it)
        }

        mBinding.ivPanorama.setOnClickListener {
            mFunctionClickListener?.onPanorama(it)
        }

        mBinding.ivPlayPause.setOnClickListener {
            mFunctionClickListener?.onPlayPause()
        }

        mBinding.ivPlaybackMute.setOnClickListener {
            // Passes the mute button's current selected state; the icon itself changes only
            // through setMuteStatus.
            mFunctionClickListener?.onPlaybackMute(it.isSelected)
        }

        mBinding.ivRecord.setOnClickListener {
            mFunctionClickListener?.onRecord(it)
        }

        mBinding.ivSnap.setOnClickListener {
            mFunctionClickListener?.onPlaybackSnap(it)
        }

        mBinding.ivDivide.setOnClickListener {
            // The listener gets the state from before the toggle, then the selection flips; for
            // example, true is reported and the button becomes unselected.
            mFunctionClickListener?.onLandChangeViewType(it.isSelected)
            it.isSelected = !it.isSelected
        }
    }

    fun resetDivideStatus() {
        val mBinding = this.mBinding ?: return
        mBinding.ivDivide.isSelected = true
    }

    fun setCanDisablePlayIcon(canDisable: Boolean) {
        playCanDisable = canDisable
    }

    /**
     * The snapshot button stays usable while paused: with enabled false and isPaused true, snap is
     * enabled at alpha 1.0, while the other controls stay greyed by setEnabled.
     */
    fun setEnableWithPlayStatus(enabled: Boolean, isPaused: Boolean) {
        val mBinding = this.mBinding ?: return
        // This must run before the snap lines, because setEnabled overwrites the snap button's
        // state.
        isEnabled = enabled
        mBinding.ivSnap.isEnabled = enabled || isPaused
        mBinding.ivSnap.alpha = if (!enabled && !isPaused) 0.5f else 1.0f
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val mBinding = this.mBinding ?: return
        // Play/pause greys out only when disabling with playCanDisable true; in every other case
        // it stays enabled and opaque.
        if (!enabled && playCanDisable) {
            mBinding.ivPlayPause.isEnabled = false
            mBinding.ivPlayPause.alpha = 0.5f
        } else {
            mBinding.ivPlayPause.isEnabled = true
            mBinding.ivPlayPause.alpha = 1.0f
        }
        mBinding.tvPlayRate.isEnabled = enabled
        mBinding.tvPlayRate.alpha = if (enabled) 1.0f else 0.5f
        mBinding.ivPanorama.isEnabled = enabled
        mBinding.ivPanorama.alpha = if (enabled) 1.0f else 0.5f
        mBinding.ivPlaybackMute.isEnabled = enabled
        mBinding.ivPlaybackMute.alpha = if (enabled) 1.0f else 0.5f
        mBinding.ivRecord.isEnabled = enabled
        mBinding.ivRecord.alpha = if (enabled) 1.0f else 0.5f
        mBinding.ivSnap.isEnabled = enabled
        mBinding.ivSnap.alpha = if (enabled) 1.0f else 0.5f
        mBinding.ivDivide.isEnabled = enabled
        mBinding.ivDivide.alpha = if (!enabled) 0.5f else 1.0f
    }


    fun setMuteStatus(mute: Boolean) {
        val mBinding = this.mBinding ?: return
        mBinding.ivPlaybackMute.isSelected = mute
    }

    fun setPlayRate(rate: String) {
        val mBinding = this.mBinding ?: return
        mBinding.tvPlayRate.text = rate
    }

    fun setPlayStatus(playing: Boolean) {
        val mBinding = this.mBinding ?: return
        mBinding.ivPlayPause.isSelected = playing
    }

    fun setRecordStatus(record: Boolean, recordTime: String, isShowRecordText: Boolean) {
        val mBinding = this.mBinding ?: return
        // The record time is hidden unless recording; while recording it shows only if
        // isShowRecordText is true.
        mBinding.tvRecordTime.visibility = if (record) View.VISIBLE else View.GONE
        if (record) {
            // Recording loads and plays the animation asset; stopping cancels it and sets the
            // static record-off icon.
            mBinding.ivRecord.setAnimation("anim_recording.json")
            mBinding.ivRecord.playAnimation()
            mBinding.tvRecordTime.text = recordTime
            mBinding.tvRecordTime.visibility = if (isShowRecordText) View.VISIBLE else GONE
        } else {
            mBinding.ivRecord.cancelAnimation()
            mBinding.ivRecord.setImageResource(R_2.drawable.icon_common_record_off)
        }
    }

    fun supportMultiCam(support: Boolean, fourCam: Boolean) {
        val mBinding = this.mBinding ?: return
        // fourCam picks the four-camera icon selector; otherwise the default size-change selector
        // is used.
        mBinding.ivDivide.visibility = if (support) View.VISIBLE else View.GONE
        mBinding.ivDivide.setImageResource(
            if (fourCam) R_2.drawable.select_four_video_change_size else R_2.drawable.select_video_change_size
        )
    }

    fun supportPanoramaView(support: Boolean) {
        val mBinding = this.mBinding ?: return
        mBinding.ivPanorama.visibility = if (support) View.VISIBLE else View.GONE
    }
}
