/*
 * Holds the time window, paging, filter and protocol settings that PlaybackFileImpl sends to
 * native code field by field.
 */
package com.landalia.iotvideo.player.playback

data class PlaybackListCfg(
    val deviceId: String,
    val cameraId: Byte = -1,
    val startTime: Long,
    val endTime: Long,
    val pageIndex: Int,
    val countPerPage: Int = 500,
    val filterType: String? = "",
    val recOpts: Long = 0L,
    val ascendingOrder: Boolean = false,
    val timeout: Long = 0L,
    val protocolVersion: Int = PlaybackProtocol.PLAYBACK_PROTOCOL_V2.value,
)
