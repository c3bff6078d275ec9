/*
 * Mutable global playback settings that can be read and written from anywhere; values last for the
 * process until they are reassigned.
 */
package com.peldelia.iotplugin.plugincmd

import com.peldelia.iotplugin.player.PlayerDefinition

object MonitorConfig {

    // 播放模式

    var sourceId = 0.toShort()
    var supportCamera = false // 本地拍照
    var supportTalk = false
    var useMediaCodecAudioDecode = false
    var useMediaCodecAudioEncode = false
    var useMediaCodecVideoDecode = false

    // 播放器状态
    var definition = PlayerDefinition.SD
}
