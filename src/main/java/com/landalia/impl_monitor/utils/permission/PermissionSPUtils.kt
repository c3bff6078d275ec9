/*
 * Persists permission flags in a dedicated key-value file reached through the shared instance.
 * Getters return false when the service is null or the key is unset, and setters then do nothing.
 */
package com.landalia.impl_monitor.utils.permission

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import kotlin.jvm.JvmStatic

/**
 * Process-wide singleton. The constructor registers the "raltara" key-value config before asking for
 * its service.
 */
class PermissionSPUtils {
    /**
     * Declared nullable, so every accessor below goes through a safe call.
     */
    private var mKVService: IKeyValueService?
    init {
        val keyConfig = KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), KV_FILE_RALTARA)
        GwKeyValueManager.getInstance().addConfig(keyConfig)
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    companion object {
        private const val KV_FILE_RALTARA = "raltara"

        private const val KEY_HAS_PERMISSION_PHOTO = "key_has_permission_photo"
        private const val KEY_LOCATION_PERMISSION_SHOW = "key_location_permission_show"

        @JvmStatic
        val instance: PermissionSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PermissionSPUtils() }
    }

    fun getHasPermissionPhoto(): Boolean {
        return mKVService?.getBoolean(KEY_HAS_PERMISSION_PHOTO, false) ?: false
    }

    /**
     * The type is appended to the base key, so type 2 reads key_location_permission_show2 and each
     * type keeps its own flag.
     */
    fun getShowLocationPermission(type: Int): Boolean {
        return mKVService?.getBoolean("$KEY_LOCATION_PERMISSION_SHOW$type", false) ?: false
    }

    fun saveHasPermissionPhoto(hasPermission: Boolean) {
        mKVService?.writeData(KEY_HAS_PERMISSION_PHOTO, hasPermission)
    }

    fun setShowLocationPermission(type: Int, hasShow: Boolean) {
        mKVService?.writeData("$KEY_LOCATION_PERMISSION_SHOW$type", hasShow)
    }
}
