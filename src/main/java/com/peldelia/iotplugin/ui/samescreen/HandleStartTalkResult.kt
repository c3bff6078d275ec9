/*
 * Applies the result code of a start-talk request to the same-screen fragment: code 0 marks the
 * current entity as talking, shows the pressed talk icon, starts the talk timer and clears pending
 * handler messages, while the other listed codes show a toast.
 */
package com.peldelia.iotplugin.ui.samescreen

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.tools.ToastTools

/**
 * 描述：开始通话回调
 */
internal fun SameScreenFragment.handleStartTalkResult(code: Int) {
    // The talk button is re-enabled for every code, including unlisted ones, before the branch
    // runs.
    viewBinding.idTalkIv.isEnabled = true
    when (code) {
        0 -> {
            mCurrentPlayEntity?.isTalking = true
            viewBinding.idTalkIv.setImageResource(R.drawable.ic_land_talkback_press)
            viewBinding.idTalkTimeLayout.startTalkTime(true)
            sameScreenHandler.removeCallbacksAndMessages(null)
            // Only a muted entity takes this path, and open sound monitoring is closed before
            // deviceMute(false, false) is called.
            if (mCurrentPlayEntity?.isMute == true) {
                val sameScreenActivity = activity as SameScreenActivity?
                if (sameScreenActivity != null){
                    if (sameScreenActivity.currentOpenSoundMonitoring()){
                        sameScreenActivity.closeOpenSoundMonitoring()
                    }
                    deviceMute(false, false)
                }
            }
        }

        IotErrorCode.ERROR_20154 -> {
            ToastTools.showToastShort(R.string.talk_exist)
        }

        -1 -> {
            ToastTools.showToastShort(R.string.open_speak_fail)
        }

        -2 -> {
            // Code -2 disables the button again right after the first line enabled it.
            viewBinding.idTalkIv.setViewEnabled(false)
            ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
        }
    }
}
