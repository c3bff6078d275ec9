/*
 * Narrows a channel-to-token map to at most one entry, for the device's channel or its fitted
 * channel, returning an empty map when neither has a token.
 */
package com.prinodex.lib_gpush.strategy

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_gpush.utils.ChannelFitterUtils
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.utils.DevicePushUtils

class GwStrongTokenFilterStrategy : ITokenFilterStrategy {

    companion object {
        private const val TAG = "GwStrongTokenFilterStrategy"
    }

    override fun filterTokenMap(srcTokenMap: Map<PushChannel, String>?): Map<PushChannel, String> {
        if (srcTokenMap.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "filterTokenMap failure: srcTokenMap is null")
            return mutableMapOf()
        }

        var pushChannel = DevicePushUtils.brandConvPushChannel(DevicePushUtils.getDeviceBrand())
        RaltaraLogUtils.i(TAG, "filterTokenMap: pushChannel = $pushChannel")

        // Unlike the default filter, an unknown device channel yields an empty map rather than the
        // input.
        if (pushChannel == null) return mutableMapOf()

        //Read pushChannel
        var token = srcTokenMap[pushChannel]

        //Fit Check
        if (TextUtils.isEmpty(token)) {
            // The fitted channel becomes the result's key if its token is used.
            pushChannel = ChannelFitterUtils.fitterChannel(pushChannel)
            token = srcTokenMap[pushChannel]
        }

        return mutableMapOf<PushChannel, String>().apply {
            // An empty or missing token leaves the map empty; there is no BRAND_FCM or first-key
            // fallback.
            if (!token.isNullOrEmpty()) {
                put(pushChannel, token)
            }
        }
    }

}
