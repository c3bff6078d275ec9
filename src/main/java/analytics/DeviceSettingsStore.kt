/*
 * Persists app-wide permission and dialog flags, plus per-device speed-test values, through a
 * key-value service looked up once in the constructor. The class is used as a lazily built
 * singleton. Every call goes through the nullable service, so when no service is available, writes
 * are dropped and reads return their defaults.
 */
package analytics

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * Shares the "raltara" key-value service with SystemSettingsStore, since both register the same
 * config. Keys in both classes live in one namespace.
 */
class DeviceSettingsStore {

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
        val instance: DeviceSettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceSettingsStore()
        }
    }

    fun setPermissionRequested(flag: Boolean) {
        service?.writeData("key_have_request_permission", flag)
    }

    fun hasRequestedPermission(): Boolean {
        return service?.getBoolean("key_have_request_permission", false) ?: false
    }

    fun setAlbumAndroid11DialogShown(flag: Boolean) {
        service?.writeData("key_album_android_11_dialog", flag)
    }

    fun isAlbumAndroid11DialogShown(): Boolean {
        return service?.getBoolean("key_album_android_11_dialog", false) ?: false
    }

    /**
     * The device id is appended with no separator. For example, device "A1" is stored under
     * "key_image_see_click_test_speedA1".
     */
    fun setClickTestSpeed(deviceId: String, value: Long) {
        service?.writeData("key_image_see_click_test_speed$deviceId", value)
    }

    /**
     * This reads a different key from the click value and stores an Int. It returns 0 when the key
     * is unset or the service is null.
     */
    fun getTestSpeedResult(deviceId: String): Int {
        return service?.getInt("key_image_see_test_speed_result$deviceId", 0) ?: 0
    }

    fun getClickTestSpeed(deviceId: String): Long {
        return service?.getLong("key_image_see_click_test_speed$deviceId", 0L) ?: 0L
    }

    fun setTestSpeedResult(deviceId: String, quality: Int) {
        service?.writeData("key_image_see_test_speed_result$deviceId", quality)
    }
}
