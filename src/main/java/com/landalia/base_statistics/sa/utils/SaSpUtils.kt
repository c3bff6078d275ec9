/*
 * Stores one boolean in a key-value file named "sa", registered with the shared key-value manager
 * the first time either method runs. A missing value and an unavailable service both read as
 * false, and writes are dropped when the service is null.
 */
package com.landalia.base_statistics.sa.utils

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * Keeps the analytics log switch that the debug screens set and the analytics SDK reads at start.
 */
object SaSpUtils {
    private const val KV_FILE_SA = "sa"
    private const val KEY_ENABLE_SA_LOG = "key_enable_sa_log"

    /**
     * AppEnv.APP must be set before first use, since registering the config reads it.
     */
    private val kvService: IKeyValueService? by lazy {
        GwKeyValueManager.getInstance().addConfig(KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_SA))
        GwKeyValueManager.getInstance().getService(KV_FILE_SA)
    }

    @JvmStatic
    fun isEnableSaLog(): Boolean = kvService?.getBoolean(KEY_ENABLE_SA_LOG, false) ?: false

    @JvmStatic
    fun enableSaLog(enable: Boolean) {
        kvService?.writeData(KEY_ENABLE_SA_LOG, enable)
    }
}
