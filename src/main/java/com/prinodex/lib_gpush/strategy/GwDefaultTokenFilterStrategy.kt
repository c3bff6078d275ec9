/*
 * Narrows a channel-to-token map to one entry, preferring the device's channel, then its fitted
 * channel, then BRAND_FCM, then whichever key iterates first.
 */
package com.prinodex.lib_gpush.strategy

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_gpush.utils.ChannelFitterUtils
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.utils.DevicePushUtils

class GwDefaultTokenFilterStrategy : ITokenFilterStrategy {
    companion object {
        private const val TAG = "GwDefaultTokenFilterStrategy"
    }

    override fun filterTokenMap(srcTokenMap: Map<PushChannel, String>?): Map<PushChannel, String> {
        // Null or empty input yields a new empty map; a single-entry map is returned as is,
        // without checking its token.
        if (srcTokenMap.isNullOrEmpty()) return mutableMapOf()
        if (srcTokenMap.size == 1) return srcTokenMap

        var pushChannel = DevicePushUtils.brandConvPushChannel(DevicePushUtils.getDeviceBrand())

        RaltaraLogUtils.i(TAG, "filterTokenMap channel:$pushChannel")

        if (pushChannel == null) {
            RaltaraLogUtils.e(TAG, "filterTokenMap: no exited channel")
            // Without a device channel nothing is filtered and every entry is kept.
            return srcTokenMap
        }

        //First query pushChannel
        var token = srcTokenMap[pushChannel]

        //Fall back to the fitted channel
        if (TextUtils.isEmpty(token)) {
            // The fitted channel replaces pushChannel, so a token found here is stored under the
            // fitted key.
            pushChannel = ChannelFitterUtils.fitterChannel(pushChannel)
            token = srcTokenMap[pushChannel]
        }

        //Found a channel that fits
        if (!TextUtils.isEmpty(token)) {
            val channelTokenMap = mutableMapOf<PushChannel, String>()
            channelTokenMap[pushChannel] = token!!
            return channelTokenMap
        }

        //Check brand_fcm first
        srcTokenMap.forEach { (channel, _) ->
            if (PushChannel.BRAND_FCM == channel) {
                // The return inside the inline forEach leaves filterTokenMap itself. Example:
                // {BRAND_HUAWEI: "", BRAND_FCM: "t1"}, with no token for the device or fitted
                // channel, yields {BRAND_FCM: "t1"}.
                if (!TextUtils.isEmpty(srcTokenMap[channel])) {
                    val channelTokenMap = mutableMapOf<PushChannel, String>()
                    channelTokenMap[channel] = srcTokenMap[channel]!!
                    return channelTokenMap
                }
            }
        }

        //Otherwise take the first channel
        val channelTokenMap = mutableMapOf<PushChannel, String>()
        // Takes the first key in the map's iteration order, even when its token is empty.
        srcTokenMap.keys.forEach { key ->
            channelTokenMap[key] = srcTokenMap[key]!!
            return channelTokenMap
        }

        return channelTokenMap
    }
}
