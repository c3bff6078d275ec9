/*
 * Applies a stop-talk result code: on 0 it calls deviceMute(true, false), clears the talking flag,
 * restores the normal icon, stops the talk timer and schedules handler message 1 after five
 * seconds; -1 and -2 show toasts.
 */
package com.peldelia.iotplugin.ui.samescreen

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.ToastTools

/**
 * 描述：结束对讲回调
 */
internal fun SameScreenFragment.handleStopTalkResult(code: Int) {
    viewBinding.idTalkIv.isEnabled = true
    when (code) {
        0 -> {
            deviceMute(true, false)
            mCurrentPlayEntity?.isTalking = false
            viewBinding.idTalkIv.setImageResource(R.drawable.ic_land_talkback_normal)
            viewBinding.idTalkTimeLayout.stopTalkTime()
            // Removing first leaves a single pending message 1 on the handler.
            sameScreenHandler.removeCallbacksAndMessages(null)
            sameScreenHandler.sendEmptyMessageDelayed(1, 5 * 1000)
        }

        -2 -> {
            viewBinding.idTalkIv.setViewEnabled(false)
            ToastTools.showToastShort(R.string.tip_talk_or_sound_disable)
        }

        -1 -> {
            ToastTools.showToastShort(R.string.close_speak_fail)
        }
    }
}
