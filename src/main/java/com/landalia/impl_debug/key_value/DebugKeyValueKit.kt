/*
 * Keeps the Q player and hardware decoder debug switches in their own key-value store. The store
 * is registered and fetched once, on first access to the object, so AppEnv.APP must already be
 * set. If the service is missing, writes are dropped and reads return defaults.
 */
package com.landalia.impl_debug.key_value

import android.os.Build

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object DebugKeyValueKit {

    /**
     * Serves as both the config name and the getService lookup name, so the two must match.
     */
    private const val KEY_VALUE_FILE_NAE = "gw_kv_debug"

    private const val KEY_VALUE_ENCODE_KEY = "com.prinodex"

    private const val KEY_ENABLE_Q_PLAYER = "enable_q_player"
    private const val KEY_ENABLE_HW_DECODER = "enable_hw_decoder"

    private val debugKeyValueService: IKeyValueService?


    init {
        val application = AppEnv.APP
        val keyValuePath = StorageManager.getKeyValuePath()
        val keyValueConfig = KeyValueConfig(application, keyValuePath, KEY_VALUE_FILE_NAE)
        GwKeyValueManager.getInstance().addConfig(keyValueConfig)
        debugKeyValueService = GwKeyValueManager.getInstance()
            .getService(KEY_VALUE_FILE_NAE)
    }

    public fun enableQPlayer(enable: Boolean) {
        // Stored keys carry the KEY_VALUE_ENCODE_KEY suffix, for example
        // "enable_q_playercom.prinodex". Reads must use the same suffix.
        debugKeyValueService?.writeData(KEY_ENABLE_Q_PLAYER + KEY_VALUE_ENCODE_KEY, enable)
    }

    public fun enableHwDecoder(enable: Boolean) {
        debugKeyValueService?.writeData(KEY_ENABLE_HW_DECODER + KEY_VALUE_ENCODE_KEY, enable)
    }

    public fun isEnableQPlayer(): Boolean {
        return debugKeyValueService?.getBoolean(
            KEY_ENABLE_Q_PLAYER + KEY_VALUE_ENCODE_KEY,
            false
        ) ?: false
    }

    public fun isEnableHwDecoder(): Boolean {
        // Defaults to true unless the device lists 32-bit ABIs and no 64-bit ones. For example, a
        // 32-bit-only device gives false and a device listing arm64-v8a gives true. A stored value
        // overrides this default.
        var isSupportHwDecoder = Build.SUPPORTED_32_BIT_ABIS.isEmpty()
                || Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        return debugKeyValueService?.getBoolean(KEY_ENABLE_HW_DECODER + KEY_VALUE_ENCODE_KEY, isSupportHwDecoder) ?: isSupportHwDecoder
    }
}
