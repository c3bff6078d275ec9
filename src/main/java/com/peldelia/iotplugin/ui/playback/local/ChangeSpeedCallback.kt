/*
 * Handles the player's reply to a playback speed change on the local playback layout. When isCb is
 * set, both outcomes stop the loading animation. On success it stores the chosen index and sets
 * the speed label in both landscape and portrait views. It then turns the sound button in both
 * views on or off, depending on whether the speed is above 1.
 */
package com.peldelia.iotplugin.ui.playback.local

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.player.PlayerErrorInfo

private class ChangeSpeedCallback(
    private val isCb: Boolean,
    private val layout: LocalPlaybackLayout,
    private val pos: Int,
    private val speedVal: Float
) : PlayerCallback<PlayerErrorInfo>() {
    /**
     * A failure leaves currentSpeedClickIndex and both speed labels as they were.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        super.onError(errorCode, errorMsg)
        if (isCb) {
            layout.viewBinding.idPlayLoadAnimView.stop()
        }
    }

    override fun onSuccess(data: PlayerErrorInfo) {
        super.onSuccess(data)
        if (isCb) {
            layout.viewBinding.idPlayLoadAnimView.stop()
        }
        layout.run {
            currentSpeedClickIndex = pos
            // Both orientations show the speed without a trailing ".0", e.g. 2.0f gives "2x" and 0.5f gives "0.5x".
            val speedText = if (speedVal % 1f == 0f) "${speedVal.toInt()}x" else "${speedVal}x"
            viewBinding.idLocalLandLayout.idSpeedTv.text = speedText
            viewBinding.idLocalPortLayout.idSpeedTv.text = speedText
            if (speedVal > 1) {
                // Sound is muted and disabled while playing faster than normal speed
                BasicCls.changeMuteSound(true)
                playbackPlayer.mute(true)
                layout.getMuteStatus()
                viewBinding.idLocalLandLayout.idSoundIv.isEnabled = false
                viewBinding.idLocalLandLayout.idSoundIv.alpha = 0.5f
                viewBinding.idLocalPortLayout.idSoundIv.isEnabled = false
                viewBinding.idLocalPortLayout.idSoundIv.alpha = 0.5f
            } else {
                viewBinding.idLocalLandLayout.idSoundIv.isEnabled = true
                viewBinding.idLocalLandLayout.idSoundIv.alpha = 1f
                viewBinding.idLocalPortLayout.idSoundIv.isEnabled = true
                viewBinding.idLocalPortLayout.idSoundIv.alpha = 1f
            }
        }
    }
}
