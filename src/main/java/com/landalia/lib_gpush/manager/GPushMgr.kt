/*
 * Binds the push core to the FCM channel alone. mountPushServices registers the FcmPushMgr
 * singleton under BRAND_FCM in the shared mAllPushServices map, and getPushExtrasData later reads
 * that entry to parse an Intent. The JPush-related overrides return empty strings, and badge
 * clearing does nothing.
 */
package com.landalia.lib_gpush.manager

import android.content.Context
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_gpush.channel.FcmPushMgr
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.manager.AGPushCoreMgr

class GPushMgr : AGPushCoreMgr() {
    override fun defaultDeviceBrand(): String = PushChannel.BRAND_FCM.channel

    override fun getJPushRegisterId(context: Context): String? = ""
    override fun getJPushUUID(context: Context): String? = ""
    override fun clearBadgeNumber(context: Context) {
    }

    fun getPushExtrasData(intent: Intent): String {
        // Returns an empty string when mountPushServices has not yet put an FCM entry in the map.
        mAllPushServices[PushChannel.BRAND_FCM]?.let {
            return it.parsePushExtrasData(intent)
        }
        return ""
    }

    override fun mountPushServices() {
        mAllPushServices[PushChannel.BRAND_FCM] = FcmPushMgr.getInstance()
        RaltaraLogUtils.i(TAG, "google channel mountPushServices")
    }


    object InstanceHelper {
        val instance = GPushMgr()
    }

    companion object {
        private const val TAG = "GwPushKits"
        val instance: GPushMgr
            get() = InstanceHelper.instance
    }
}
