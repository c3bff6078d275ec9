/*
 * Stores small backstage values in a dedicated key-value file: per-device update info, a
 * watermark-logo flag, the last language, crash info, the last token refresh time and a
 * brand-update flag. The object's init registers a KeyValueConfig for that file with
 * GwKeyValueManager and keeps the returned service. Every getter and setter goes through that one
 * service. If the service is null, writes are dropped and reads fall back to an empty string or
 * true.
 */
package com.landalia.impl_backstage_task.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object BackstageKeyValueKit {

    private const val KV_FILE_RALTARA = "raltara"

    /**
     * Assigned once in init and nullable because getService may return null, so every accessor
     * uses a safe call.
     */
    private val accountKeyValueService: IKeyValueService?

    private const val KEY_VALUE_FILE_NAE = "gw_kv_backstage"
    private const val KEY_VALUE_ENCODE_KEY = "com.prinodex"

    private const val KEY_BUGLY_CRASH_INFO = "key_bugly_crash_info"
    private const val KEY_LAST_BUGLY_CRASH_INFO = "key_last_bugly_crash_info"
    private const val KEY_LAST_LANGUAGE = "key_last_language"
    private const val KEY_LAST_REFRESH_TOKEN_TIME = "last_refresh_time"
    private const val KEY_UPDATE_PRINODEX_WATER_LOGO = "key_update_prinodex_water_logo"
    private const val KEY_UPDATE_DEVICE = "key_update_device"

    private const val KEY_PRINODEX_BRAND_UPDATE = "key_prinodex_brand_update"

    /**
     * Runs on first access to the object; the config must be added before getService is asked for
     * the same file name.
     */
    init {
        val config = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            KEY_VALUE_FILE_NAE
        )
        GwKeyValueManager.getInstance().addConfig(config)
        accountKeyValueService = GwKeyValueManager.getInstance().getService(KEY_VALUE_FILE_NAE)
    }

    /* --------当前设备的更新信息--------*/
    fun saveUpdateDevInfo(deviceId: String, updateInfo: String) {
        // Keys are built per device by plain concatenation, e.g. device "A1" gives
        // "key_update_deviceA1"; an empty deviceId uses the bare prefix key.
        accountKeyValueService?.writeData("${KEY_UPDATE_DEVICE}${deviceId}", updateInfo)
    }

    fun getUpdateDevInfo(deviceId: String): String {
        return accountKeyValueService?.getString("${KEY_UPDATE_DEVICE}${deviceId}") ?: ""
    }

    fun saveUpdatePrinodexWaterLogo(isUpdate: Boolean) {
        accountKeyValueService?.writeData(KEY_UPDATE_PRINODEX_WATER_LOGO, isUpdate)
    }

    fun getUpdatePrinodexWaterLogo(): Boolean {
        // Defaults to true both when the key is absent and when the service is null, so an update
        // is assumed until false is saved.
        return accountKeyValueService?.getBoolean(KEY_UPDATE_PRINODEX_WATER_LOGO, true) ?: true
    }

    /*--------记录上一次的语言类型--------*/
    fun saveLastLanguage(language: String) {
        accountKeyValueService?.writeData(KEY_LAST_LANGUAGE, language)
    }

    fun getLastLanguage(): String {
        return accountKeyValueService?.getString(KEY_LAST_LANGUAGE) ?: ""
    }

    /*--------Bugly崩溃信息--------*/
    fun saveBuglyCrashInfo(crashInfo: String) {
        // The key ends with KEY_VALUE_ENCODE_KEY, e.g. "key_bugly_crash_infocom.prinodex". Readers
        // must build the same key.
        accountKeyValueService?.writeData("${KEY_BUGLY_CRASH_INFO}${KEY_VALUE_ENCODE_KEY}", crashInfo)
    }

    fun getBuglyCrashInfo(): String {
        return accountKeyValueService?.getString("${KEY_BUGLY_CRASH_INFO}${KEY_VALUE_ENCODE_KEY}") ?: ""
    }

    /*--------上一次的Bugly崩溃信息--------*/
    fun saveLastBuglyCrashInfo(crashInfo: String) {
        accountKeyValueService?.writeData("${KEY_LAST_BUGLY_CRASH_INFO}${KEY_VALUE_ENCODE_KEY}", crashInfo)
    }

    fun getLastBuglyCrashInfo(): String {
        return accountKeyValueService?.getString("${KEY_LAST_BUGLY_CRASH_INFO}${KEY_VALUE_ENCODE_KEY}") ?: ""
    }

    /*--------保存Token刷新时间--------*/
    fun saveLastRefreshTokenTime(time: String) {
        // The time is kept as a string under a key suffixed with KEY_VALUE_ENCODE_KEY, like the
        // crash-info keys.
        accountKeyValueService?.writeData("${KEY_LAST_REFRESH_TOKEN_TIME}${KEY_VALUE_ENCODE_KEY}", time)
    }

    fun getLastRefreshTokenTime(): String {
        return accountKeyValueService?.getString("${KEY_LAST_REFRESH_TOKEN_TIME}${KEY_VALUE_ENCODE_KEY}") ?: ""
    }

    fun savePrinodexBrandUpdate(isUpdate: Boolean) {
        accountKeyValueService?.writeData(KEY_PRINODEX_BRAND_UPDATE, isUpdate)
    }

    fun getPrinodexBrandUpdate(): Boolean {
        // Same true-by-default rule as the watermark-logo flag.
        return accountKeyValueService?.getBoolean(KEY_PRINODEX_BRAND_UPDATE, true) ?: true
    }

}
