/*
 * Shows one of several panels under the playback area, chosen by a BottomViewState. A single call
 * to setBottomViewState sets the visibility of the whole view and of each panel. For the SD card
 * states it can also fill the status text and icon from an SDCardRes. The view inflates its own
 * layout once and keeps the binding for every later call.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_monitor_playback.R_2
import com.landalia.compo_impl_monitor_playback.databinding.LayoutPlaybackBottomBinding

class PlaybackBottomView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
): LinearLayout(context, attr) {

    private val mViewBinding: LayoutPlaybackBottomBinding

    init {
        // attachToRoot is false and the root is added right after, so the binding's root is added
        // as a child exactly once.
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R_2.layout.layout_playback_bottom, this, false)
        addView(mViewBinding.root)

    }


    fun setBottomViewState(state: BottomViewState, sdCardRes: SDCardRes? = null){
        // NONE hides the whole view, and each panel below is also set to GONE.
        visibility = if (state != BottomViewState.NONE) View.VISIBLE else View.GONE
        mViewBinding.layoutNoEvent.root.visibility = if (state == BottomViewState.EMPTY_EVENT) View.VISIBLE else View.GONE
        mViewBinding.layoutVasBenefits.root.visibility = if (state == BottomViewState.VAS_BENEFIT) View.VISIBLE else View.GONE
        // One panel serves both SD card states; only the text and icon passed in tell them apart.
        mViewBinding.layoutSdcardStatus.root.visibility = if (state != BottomViewState.SDCARD_NOT_INSERT
            && state != BottomViewState.SDCARD_ERROR) View.GONE else View.VISIBLE
        // Without sdCardRes the panel keeps whatever text and icon an earlier call set.
        if ((state == BottomViewState.SDCARD_NOT_INSERT || state == BottomViewState.SDCARD_ERROR) && sdCardRes != null){
            mViewBinding.layoutSdcardStatus.tvSdcardStatus.text = sdCardRes.statusTxt
            // Lets clickable spans inside statusTxt react to taps.
            mViewBinding.layoutSdcardStatus.tvSdcardStatus.movementMethod = LinkMovementMethod.getInstance()
            // A null or 0 drawable leaves the current icon in place instead of clearing it.
            if (sdCardRes.statusDrawableRes != null && sdCardRes.statusDrawableRes != 0){
                mViewBinding.layoutSdcardStatus.ivSdcardStatus.setImageResource(sdCardRes.statusDrawableRes!!)
            }
        }
    }

}
