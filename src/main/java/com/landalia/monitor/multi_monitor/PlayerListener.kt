/*
 * Watches one LivePlayer's state for MultiViewModel. PLAYING announces the device on
 * playerPlayingEvent, and ERROR either lowers the quality and restarts or posts a failure. Other
 * callbacks and states are ignored.
 */
package com.landalia.monitor.multi_monitor

import com.gw.player.IGwPlayer
import com.gw.player.constants.PlayerStateEnum
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.api_monitor.entity.FourGPlayState
import com.landalia.contact.Contact
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.iotvideo.player.LivePlayer

class PlayerListener(
    private val contact: Contact, private val model: MultiViewModel, private val player: LivePlayer
) :
    IGwPlayer.IListener {
    override fun onOpened(totalDuration: Long, playableDuration: Long) {

    }

    override fun onPtsChange(pts: Long, position: Long, utcTime: Long) {

    }

    override fun onStateChange(state: PlayerStateEnum) {
        val deviceId = contact.contactId
        RaltaraLogUtils.d("MultiViewModel", "t device play status:$state , t deviceId: $deviceId ")
        when (state) {
            PlayerStateEnum.PLAYING -> {
                model.playerPlayingEvent.value = deviceId
            }
            PlayerStateEnum.ERROR -> {
                // Writes into the model's shared tDeviceError, using 0 when the player has no
                // error info.
                model.tDeviceError = player.getErrorInfo()?.errorCode ?: 0
                if (MonitorConstants.TErrorOption.ERROR_USE_LOW_QUALITY.code == model.tDeviceError) {
                    // 切换到流畅画质后重新播放
                    MonitorSPUtils.instance
                        .saveFourGDefinitionState(deviceId, FourGPlayState.Prohibit.state)
                    // The Prohibit state has to be saved first, because setDataResource reads it
                    // back to choose LD or SD. This branch posts no failure.
                    model.setDataResource(player, deviceId)
                } else if (MonitorConstants.TErrorOption.ERROR_COMMON_CAMERA_STATUS_OFF.code == model.tDeviceError) {
                    // 摄像头开关关闭，带上errorCode
                    model.sendFailedMsg(
                        deviceId, model.getErrorMsg(model.tDeviceError), model.tDeviceError
                    )
                } else {
                    // Other codes post only the message, so the camera-off case is the only one
                    // where the UI sees the code.
                    model.sendFailedMsg(deviceId, model.getErrorMsg(model.tDeviceError))
                }
            }
            else -> {
            }
        }
    }
}
