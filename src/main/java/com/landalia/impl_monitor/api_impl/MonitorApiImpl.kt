/*
 * Answers default media info queries from stored JSON kept per device. Mount and unmount are left
 * to the interface defaults.
 */
package com.landalia.impl_monitor.api_impl

import com.landalia.api_monitor.api.IMonitorApi
import com.landalia.api_monitor.entity.DefaultMediaInfo
import com.landalia.api_monitor.entity.ResChoiceData
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.lib_json_kit.GsonKit

/**
 * Reads the monitor module's key-value store.
 */
class MonitorApiImpl : IMonitorApi {

    companion object {
        /**
         * This is only a prefix, and the device id is appended to it, so device abc reads the key
         * default_media_info_abc.
         */
        private const val KEY_DEFAULT_MEDIA_INFO = "default_media_info_"
    }

    override fun onMount() {
        super<IMonitorApi>.onMount()
    }

    override fun onUnmount() {
        super<IMonitorApi>.onUnmount()
    }

    /**
     * Nothing stored, or a value that does not parse, gives null for both maps.
     */
    override fun getDefaultMediaInfo(
        deviceId: String,
        callback: (ring: Map<String, ResChoiceData>?, alert: Map<String, ResChoiceData>?) -> Unit
    ) {
        // A missing key-value service yields the same null json as a missing key.
        val json = MonitorKeyValueKit.monitorKeyValueService?.getString(KEY_DEFAULT_MEDIA_INFO + deviceId, null)
        val info = GsonKit.jsonToEntity(json, DefaultMediaInfo::class.java)
        // The callback runs once, on the calling thread, before this method returns.
        callback(info?.ring, info?.alert)
    }
}
