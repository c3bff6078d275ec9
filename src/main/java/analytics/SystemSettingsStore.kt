/*
 * Reads a mall URL and reads and writes a system message index, all as strings, through the
 * key-value service. The store is exposed as a synchronized lazy singleton.
 */
package analytics

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * Uses the same "raltara" config and service as DeviceSettingsStore. Key names must not collide
 * across the two.
 */
class SystemSettingsStore {

    private var service: IKeyValueService? = null

    init {
        val config = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            "raltara",
            null,
            2
        )
        GwKeyValueManager.getInstance().addConfig(config)
        service = GwKeyValueManager.getInstance().getService("raltara")
    }

    companion object {
        @JvmStatic
        val instance: SystemSettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SystemSettingsStore()
        }
    }

    /**
     * Returns an empty string when the key is unset or no service is available, so callers must
     * treat "" as no URL.
     */
    fun getMallUrl(): String {
        return service?.getString("mall_url", "") ?: ""
    }

    /**
     * The index is stored and returned as text, not as a number. "" means no index has been saved
     * yet.
     */
    fun getSystemMessageIndex(): String {
        return service?.getString("system_message_index", "") ?: ""
    }

    fun setSystemMessageIndex(index: String) {
        service?.writeData("system_message_index", index)
    }
}
