/*
 * Stores a per-user "no remind" flag in the key-value file named by KV_FILE_RALTARA, through one
 * lazily built shared instance. Construction registers that file's config and then fetches its
 * service. Both accessors go through the service: a write does nothing and a read returns false
 * when the service is null.
 */
package com.landalia.impl_operation.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * @Description:    Operation模块 Key-Value 存储
 */
class OperationSPUtils {
    /**
     * This is null if getService returns no service for the file, and it is never reassigned after
     * init.
     */
    private var mKVService: IKeyValueService?
    companion object {
        private const val KV_FILE_RALTARA = "raltara"
        @JvmStatic
        val instance: OperationSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OperationSPUtils()
        }

        private const val KEY_GO_THIRD_POINTS_NO_REMIND = "goThirdPointsNoRemind"
    }

    /**
     * Adds the config before getService asks for the same KV_FILE_RALTARA name; the synchronized
     * lazy instance keeps this to one run.
     */
    init {
        val keyValueConfig =
            KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_RALTARA, null, 2)

        GwKeyValueManager.instance.addConfig(
            keyValueConfig
        )
        mKVService = GwKeyValueManager.instance.getService(KV_FILE_RALTARA)
    }

    /**
     * The key is the prefix constant followed by userId; for example, userId "42" reads
     * "goThirdPointsNoRemind42". A key that was never written reads false.
     */
    fun getNoRemindValue(userId: String): Boolean = mKVService?.let {
        it.getBoolean(KEY_GO_THIRD_POINTS_NO_REMIND + userId, false)
    }?:false

    fun setNoRemindValue(userId: String, hideRemind: Boolean) {
        mKVService?.writeData(KEY_GO_THIRD_POINTS_NO_REMIND + userId, hideRemind)
    }
}
