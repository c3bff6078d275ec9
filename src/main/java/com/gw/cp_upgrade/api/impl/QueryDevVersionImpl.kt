/*
 * Decides whether a device is mid-upgrade from the info string saved in UpgradeDataStore. It
 * parses that string as UpdateDevEntity and returns true only when progress is strictly between 0
 * and 100. Missing info, a parse failure, or a null entity or progress all give false.
 */
package com.gw.cp_upgrade.api.impl

import com.gw.cp_upgrade.api.data_store.UpgradeDataStore
import com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi
import com.gw.cp_upgrade.entrties.UpdateDevEntity
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.JSONUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QueryDevVersionImpl @Inject constructor(private val dataStore: UpgradeDataStore) : IQueryDevVersionApi {
    companion object {
        private const val TAG = "QueryDevVersionImpl"
    }

    /**
     * 判断设备是否在升级
     *
     * @param deviceId 设备ID
     * @return 是否在升级
     */
    override fun isDeviceUpgrading(deviceId: String): Boolean {
        val data = dataStore.getUpdateDevInfo(deviceId)
        RaltaraLogUtils.i(TAG, "isDeviceUpgrading: $data")
        if (data.isEmpty()) {
            return false
        }
        // A malformed stored string is caught here, so a corrupt entry reads as false instead of
        // throwing to the caller.
        return try {
            val entity = JSONUtils.JsonToEntity(data, UpdateDevEntity::class.java)
            // Bounds are exclusive: progress 0 or 100 gives false, while 37 gives true.
            entity?.updateProgress?.run { this > 0 && this < 100 } ?: false
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "isDeviceUpgrading: $e")
            false
        }
    }
}
