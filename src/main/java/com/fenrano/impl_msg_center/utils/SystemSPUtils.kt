/*
 * Keeps one stored timestamp for the system message center in its own key-value file. The file is
 * opened when the shared instance is created lazily under a lock.
 */
package com.fenrano.impl_msg_center.utils

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

class SystemSPUtils {
    private var mKVService: IKeyValueService? = null

    init {
        GwKeyValueManager.getInstance().addConfig(KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_SYSTEM))
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_SYSTEM)
    }

    companion object {
        private const val KV_FILE_SYSTEM = "gw_kv_system_msg"
        private const val KEY_SYSTEM_CENTER_TIME = "key_system_center_time"

        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SystemSPUtils()
        }
    }

    fun getSystemCenterTime(): Long {
        // Returns 0 when nothing has been written or the service is unavailable.
        return mKVService?.getLong(KEY_SYSTEM_CENTER_TIME, 0) ?: 0
    }

    /**
     * The write is dropped without notice if the service could not be obtained.
     */
    fun putSystemCenterTime(time: Long) {
        mKVService?.writeData(KEY_SYSTEM_CENTER_TIME, time)
    }
}
