/*
 * Carries the link to a sped-up whole-segment playback video and its duration, as a Serializable
 * holder.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class CloudSpeedPlayM3u8Info:Serializable{


    companion object {
        private const val serialVersionUID: Long = -99
    }

    /**
     * 倍速视频链接（整段回放）
     */
    var url: String? = null

    /**
     * 倍速视频时长 时间戳
     */
    var videoDuration: Long = 0


}
