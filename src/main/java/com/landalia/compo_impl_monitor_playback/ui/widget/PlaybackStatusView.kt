/*
 * Overlays the playback area with either a loading animation or a tips panel holding a title,
 * description, action button and refresh icon. setPlaybackStatus picks the panel from the status,
 * then fills the tips content from PlaybackErrorData when one is given. The button type from that
 * data is stored in a field so the button's click handler can report it later through
 * onEnterBtnClickListener. The refresh icon reports taps through onReConnectClickListener. Both
 * listeners are read at click time, so they can be set or replaced at any point after
 * construction.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_monitor_playback.R_2
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackStatusViewBinding

class PlaybackStatusView @JvmOverloads constructor(
    context : Context, attrs : AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val TAG = "PlaybackStatusView"
    }

    private val mViewBinding: LayoutPlaybackStatusViewBinding

    /**
     * Set by setPlaybackStatus and read on each tap; it keeps its last value when later calls pass
     * no errorData.
     */
    private var enterBtnType: BtnType? = null

    init {
        mViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.layout_playback_status_view,
            this,
            false
        )
        addView(mViewBinding.root)
        mViewBinding.tvBugNow.setOnClickListener {
            // Falls back to BUY_CLOUD if no type has been stored yet.
            onEnterBtnClickListener?.invoke(enterBtnType?: BtnType.BUY_CLOUD)
        }
        mViewBinding.ivRefresh.setOnClickListener {
            // The refresh icon is disabled when canReConnect is false, so taps reach this listener
            // only if the last errorData allowed reconnecting.
            onReConnectClickListener?.invoke()
        }
    }

    var onEnterBtnClickListener: ((BtnType) -> Unit)? = null

    var onReConnectClickListener: (() -> Unit)? = null

    /**
     * Replaces the animation in the loading panel that LOADING shows.
     */
    fun setLottieFileName(fileName: String){
        mViewBinding.viewLoading.setAnimation(fileName)
    }

    fun setPlaybackStatus(
        status: PlaybackStatus, errorData: PlaybackErrorData? = null
    ) {
        RaltaraLogUtils.i(TAG, "setPlaybackStatus, status:$status, errorData:$errorData")
        // The cast assumes rlBuy sits in a parent whose layout params carry margins, otherwise it
        // throws.
        val params: ViewGroup.MarginLayoutParams = mViewBinding.rlBuy.layoutParams as ViewGroup.MarginLayoutParams
        when (status) {
            PlaybackStatus.LOADING -> {
                setVisibility(VISIBLE)
                mViewBinding.llPlaybackStatus.visibility = VISIBLE
                mViewBinding.llPlaybackTips.visibility = GONE
            }

            PlaybackStatus.PAUSE, PlaybackStatus.PLAYING -> {
                setVisibility(GONE)
                mViewBinding.llPlaybackStatus.visibility = GONE
                mViewBinding.llPlaybackTips.visibility = GONE
            }
            PlaybackStatus.COMPLETE -> {
                setVisibility(VISIBLE)
                mViewBinding.llPlaybackStatus.visibility = GONE
                mViewBinding.llPlaybackTips.visibility = VISIBLE
            }
            // COMPLETE and ERROR show the same tips panel; only errorData makes their content
            // differ.
            PlaybackStatus.ERROR -> {
                setVisibility(VISIBLE)
                mViewBinding.llPlaybackStatus.visibility = GONE
                mViewBinding.llPlaybackTips.visibility = VISIBLE
            }
        }
        // With null errorData the tips panel keeps the texts, styles and button type from the
        // previous call.
        if (errorData != null) {
            mViewBinding.tvTitle.visibility =
                if (TextUtils.isEmpty(errorData.title)) GONE else VISIBLE
            mViewBinding.tvDesc.visibility = if (TextUtils.isEmpty(errorData.desc)) GONE else VISIBLE
            mViewBinding.rlBuy.visibility =
                if (TextUtils.isEmpty(errorData.buttonText)) GONE else VISIBLE
            mViewBinding.tvTitle.text = errorData.title
            mViewBinding.tvDesc.text = errorData.desc
            mViewBinding.tvBugNow.text = errorData.buttonText
            // A null color keeps the button's current text color.
            if (errorData.buttonTextColor != null){
                mViewBinding.tvBugNow.setTextColor(getContext().resources.getColor(errorData.buttonTextColor))
            }
            // Like the SD card icon, a null or 0 background leaves the existing one.
            if (errorData.btnBg != null && errorData.btnBg != 0){
                mViewBinding.tvBugNow.setBackgroundResource(errorData.btnBg)
            }
            mViewBinding.tvBugNow.visibility = if (errorData.showBuyBtn) VISIBLE else GONE
            mViewBinding.tvOperation.visibility =
                if (TextUtils.isEmpty(errorData.operationData)) GONE else VISIBLE
            mViewBinding.tvOperation.text = errorData.operationData
            // With operation text present, the buy row is pushed 10 dp lower; with none, the gap
            // is removed.
            if (TextUtils.isEmpty(errorData.operationData)){
                params.topMargin = 0
            } else {
                params.topMargin = DensityUtil.dip2px(AppEnv.APP, 10f)
            }
            enterBtnType = errorData.btnType
            // This replaces the buttonText-based visibility set above, so the row shows exactly
            // when btnType is non-null.
            mViewBinding.rlBuy.visibility = if (errorData.btnType == null) GONE else VISIBLE
            // -1 is the marker for no refresh icon; any other value is used as the drawable
            // resource.
            mViewBinding.ivRefresh.visibility = if (errorData.reConnectRes == -1) GONE else VISIBLE
            if (errorData.reConnectRes != -1){
                mViewBinding.ivRefresh.setImageResource(errorData.reConnectRes)
            }
            // The icon can be visible yet disabled, which blocks its click listener.
            mViewBinding.ivRefresh.isEnabled = errorData.canReConnect
        }
    }
}
