/*
 * Player settings: a latency string for network monitoring and two int-coded audio/video options.
 */
package com.prinodex.drarilia.features.debugtools.api.model.output

data class PlayerConfigItem(

    /**
     * 网络监控延迟每隔多久
     */
    val monitorLatency: String,

    /**
     * 音视频数据接受
     */
    val audioVideoDataReception: Int,

    /**
     * 音视频数据编码 优先级
     */
    val audioVideoEncodingPriority: Int,
)
