/*
 * An immutable record of what a player opens: player type, device, stream and channel control.
 */
package com.landalia.iotvideo.entity

import com.landalia.iotvideo.player.constant.PlayerType

data class PlayerDataResource(
    // 播放器类型
    val playerType: PlayerType,
    // 设备ID
    val devId: String,
    // 视频流ID
    val sourceId: Int = 0,
    // 通道控制
    val chControl: Int = 0,
)
