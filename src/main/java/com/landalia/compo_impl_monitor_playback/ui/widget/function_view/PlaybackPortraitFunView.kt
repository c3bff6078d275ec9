/*
 * Builds a portrait-mode bar of playback controls (play/pause, rate, panorama, mute, record,
 * snapshot, camera split, full screen) from a data-bound layout and forwards each tap to
 * mFunctionClickListener. Callers push player state back in through the setters, which only change
 * selection, visibility, images, text and animation; taps never change that state directly.
 * Enabling is centralised in the setEnabled override, which dims every control to alpha 0.5 and
 * exempts the play button when playCanDisable is false. Without a binding, as in the layout
 * editor, most setters do nothing.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.function_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackPortraitFunctionViewBinding
import com.landalia.res_shared.R as R_2
import com.landalia.widget_cloud_player.CloudPlayerLayoutType
import com.landalia.widget_common.widget.AIDefinitionPopupItemView

class PlaybackPortraitFunView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        // In the layout editor the layout is inflated without data binding, so mBinding stays null
        // and the methods that check it skip their work.
        if (isInEditMode) {
            inflate(context, com.landalia.compo_impl_monitor_playback.R_2.layout.layout_playback_portrait_function_view, this)
        } else {
            mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                com.landalia.compo_impl_monitor_playback.R_2.layout.layout_playback_portrait_function_view,
                this,
                true
            )
            mBinding?.apply {
                // mBinding is assigned first, so the setEnabled(false) inside initView reaches the
                // control-dimming override instead of returning early.
                initView(mBinding!!)
            }
        }
    }

    private fun initView(mBinding: LayoutPlaybackPortraitFunctionViewBinding) {
        // Goes through the setEnabled override: with the default playCanDisable true, every
        // control starts disabled at alpha 0.5 until a caller enables the view.
        this.isEnabled = false
        mBinding.ivThreeCamChange.setSelected(true)
        mBinding.ivPlayPause.setOnClickListener { mFunctionClickListener?.onPlayPause() }
        mBinding.tvPlayRate.setOnClickListener { view: View? ->
            mFunctionClickListener?.onPlayRate(
                1,
                view!!
            )
        }
        mBinding.ivPanorama.setOnClickListener { view: View? ->
            mFunctionClickListener?.onPanorama(
                view!!
            )
        }
        // Sends the current selection, which setMuteStatus keeps equal to the mute state; the tap
        // itself does not toggle it.
        mBinding.ivPlaybackMute.setOnClickListener { view: View ->
            mFunctionClickListener?.onPlaybackMute(
                view.isSelected
            )
        }
        mBinding.ivRecord.setOnClickListener { view: View? ->
            mFunctionClickListener?.onRecord(
                view!!
            )
        }
        mBinding.ivPlaybackSnap.setOnClickListener { view: View? ->
            mFunctionClickListener?.onPlaybackSnap(
                view!!
            )
        }
        // Sends the negated selection, i.e. the requested new split state; the icon only changes
        // when the caller calls setThreeCamStatus.
        mBinding.ivThreeCamChange.setOnClickListener { view: View ->
            mFunctionClickListener?.onThreeCamSplit(
                !view.isSelected
            )
        }
        mBinding.ivFullScreen.setOnClickListener { mFunctionClickListener?.onFullScreen() }
    }

    private var supportThreeCamType: Boolean = false //是否支持多路画面切换
    private var mBinding: LayoutPlaybackPortraitFunctionViewBinding? = null

    fun setPlayStatus(playing: Boolean) {
        mBinding ?: return
        mBinding!!.ivPlayPause.isSelected = playing
    }

    fun setEnableWithPlayStatus(enabled: Boolean, isPaused: Boolean) {
        mBinding ?: return
        this.isEnabled = enabled
        // Runs after isEnabled is set, because the override would otherwise overwrite the snapshot
        // state. For example, enabled=false and isPaused=true dims the other controls while the
        // snapshot stays usable at alpha 1.
        mBinding!!.ivPlaybackSnap.isEnabled = enabled || isPaused
        mBinding!!.ivPlaybackSnap.alpha = if (enabled || isPaused) 1f else 0.5f
    }

    var mFunctionClickListener: IFunctionClickListener? = null

    /**
     * Read only by setEnabled, so a change takes effect on the next setEnabled call.
     */
    private var playCanDisable: Boolean = true

    fun setCanDisablePlayIcon(canDisable: Boolean) {
        this.playCanDisable = canDisable
    }

    fun setPlayerLayoutType(type: CloudPlayerLayoutType) {
        mBinding?.apply {
            ivFullScreen.setImageResource(R_2.drawable.prinodex_icon_common_change_oritation_white)
            // Visibility is first taken from the stored support flag, then the
            // PORTRAIT_FULL_SCREEN case hides the button whatever that flag says.
            ivThreeCamChange.visibility = if (supportThreeCamType) View.VISIBLE else View.GONE
            when (type) {
                CloudPlayerLayoutType.PORTRAIT_FULL_SCREEN -> {
                    ivThreeCamChange.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    fun changeThreeCamChange(isThreeCam: Boolean) {
        mBinding?.apply {
            ivThreeCamChange.setImageResource(if (isThreeCam) R_2.drawable.select_three_cam_por_change else R_2.drawable.select_four_cam_por_change)
        }
    }


    fun setPlayRate(rate: String) {
        mBinding?.apply {
            tvPlayRate.text = rate
        }
    }

    fun setMuteStatus(mute: Boolean) {
        mBinding?.apply {
            ivPlaybackMute.isSelected = mute
        }
    }


    fun setRecordStatus(record: Boolean, recordTime: String, isShowRecordText: Boolean) {
        mBinding?.apply {
            tvRecordTime.visibility = if (record) View.VISIBLE else View.GONE
            if (record) {
                // The check stops repeated calls, for example each recording-time update, from
                // restarting the animation.
                if (!ivRecord.isAnimating) {
                    ivRecord.setAnimation("anim_recording.json")
                    ivRecord.playAnimation()
                }
                tvRecordTime.text = recordTime
                // When recording, this overrides the visibility set above, so isShowRecordText
                // decides whether the time is shown; when not recording, the time stays hidden.
                tvRecordTime.visibility = if (isShowRecordText) View.VISIBLE else View.GONE
            } else {
                ivRecord.cancelAnimation()
                // Cancelling the animation leaves its last frame, so the static off icon is set
                // explicitly.
                ivRecord.setImageResource(R_2.drawable.icon_common_record_off)
            }
        }
    }


    fun setThreeCamStatus(threeCam: Boolean) {
        mBinding?.apply {
            ivThreeCamChange.isSelected = threeCam
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // With no binding this returns before calling the superclass, so the view's own enabled
        // flag is left unchanged too.
        mBinding ?: return
        super.setEnabled(enabled)
        // The play button is dimmed only when disabling and playCanDisable is true; in every other
        // case it is forced enabled at full alpha.
        if (!enabled && this.playCanDisable) {
            mBinding!!.ivPlayPause.isEnabled = false
            mBinding!!.ivPlayPause.alpha = 0.5f
        } else {
            mBinding!!.ivPlayPause.isEnabled = true
            mBinding!!.ivPlayPause.alpha = 1f
        }
        mBinding!!.tvPlayRate.isEnabled = enabled
        mBinding!!.tvPlayRate.alpha = if (enabled) 1f else 0.5f
        mBinding!!.ivPanorama.isEnabled = enabled
        mBinding!!.ivPanorama.alpha = if (enabled) 1f else 0.5f
        mBinding!!.ivPlaybackMute.isEnabled = enabled
        mBinding!!.ivPlaybackMute.alpha = if (enabled) 1f else 0.5f
        mBinding!!.ivRecord.isEnabled = enabled
        mBinding!!.ivRecord.alpha = if (enabled) 1f else 0.5f
        mBinding!!.ivPlaybackSnap.isEnabled = enabled
        mBinding!!.ivPlaybackSnap.alpha = if (enabled) 1f else 0.5f
        mBinding!!.ivThreeCamChange.isEnabled = enabled
        mBinding!!.ivThreeCamChange.alpha = if (enabled) 1f else 0.5f
    }

    fun supportPanoramaView(support: Boolean) {
        mBinding?.apply {
            ivPanorama.visibility = if (support) View.VISIBLE else View.GONE
        }
    }

    fun supportThreeCamType(support: Boolean) {
        mBinding ?: return
        // The flag is kept only when a binding exists, and setPlayerLayoutType reads it again when
        // it recomputes the button's visibility.
        this.supportThreeCamType = support
        mBinding?.ivThreeCamChange?.visibility = if (supportThreeCamType) View.VISIBLE else View.GONE
    }

    fun getVAIDefinitionPop(): AIDefinitionPopupItemView? {
        return mBinding?.vAiDefinitionPop
    }
}
