/*
 * Maps a requested push channel to FCM; the argument is ignored, so every input gives BRAND_FCM.
 */
package com.landalia.lib_gpush.utils

import com.prinodex.lib_gpush.entity.PushChannel

object ChannelFitterUtils {
    /**
     * 运行时的通道适配，当前统一返回fcm
     */
    fun fitterChannel(channel: PushChannel): PushChannel{
        return PushChannel.BRAND_FCM
    }
}
