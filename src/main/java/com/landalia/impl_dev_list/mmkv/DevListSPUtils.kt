/*
 * Persists device-list preferences in the key-value file named by KV_FILE_RALTARA: the 4G charge
 * URL, banner close time, per-user global-permission flags and the smart-defence tab entry time.
 * The shared instance registers that file's config in init and keeps the returned service. Every
 * getter falls back to a default when the service is null, and every setter then does nothing.
 */
package com.landalia.impl_dev_list.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import kotlin.LazyThreadSafetyMode

class DevListSPUtils {
    /**
     * Null when GwKeyValueManager returns no service for the file; every accessor checks for this.
     */
    private var mKVService: IKeyValueService?

    fun get4GChargeUrl(): String = mKVService?.getString(KEY_CHARGE_4G_URL, "") ?: ""

    fun set4GChargeUrl(purchaseUrl: String) {
        mKVService?.writeData(KEY_CHARGE_4G_URL, purchaseUrl)
    }

    var devListBannerCloseTime: Long
        get() = mKVService?.getLong(KEY_DEV_LIST_BANNER_CLOSE_TIME, 0L) ?: 0L
        set(closeTime) {
            mKVService?.writeData(KEY_DEV_LIST_BANNER_CLOSE_TIME, closeTime)
        }


    /**
     * The key is userId followed by the suffix, so each user keeps a separate flag. The default is
     * true, so a user with no record counts as applying for the first time.
     */
    fun getFirstApplyGlobalPermission(userId: String): Boolean
            = mKVService?.getBoolean(userId + IS_FIRST_APPLY_GLOBAL_PERMISSION, true) ?: true

    fun setFirstApplyGlobalPermission(userId: String, isFirst: Boolean) {
        mKVService?.apply {
            writeData(userId + IS_FIRST_APPLY_GLOBAL_PERMISSION, isFirst)
        }
    }

    /**
     * The default is false, so a user with no record is treated as not having global permission.
     */
    fun getGlobalPermission(userId: String): Boolean
            = mKVService?.getBoolean(userId + IS_HAS_GLOBAL_PERMISSION, false) ?: false

    fun setGlobalPermission(userId: String, isHas: Boolean) {
        mKVService?.apply {
            writeData(userId + IS_HAS_GLOBAL_PERMISSION, isHas)
        }
    }

    var smartGuideEnterTime: Long
        get() = mKVService?.getLong(KEY_ENTER_SMARTDEFENCE_TAB, 0) ?: 0
        set(timestamp) {
            mKVService?.writeData(KEY_ENTER_SMARTDEFENCE_TAB, timestamp)
        }

    companion object {
        private const val KEY_CHARGE_4G_URL = "key_charge_4g_url"
        private const val KEY_DEV_LIST_BANNER_CLOSE_TIME = "last_show_device_list_ads_time"
        private const val IS_FIRST_APPLY_GLOBAL_PERMISSION = "first_apply_global_permission"
        private const val IS_HAS_GLOBAL_PERMISSION = "is_has_global_permission"
        private const val KEY_ENTER_SMARTDEFENCE_TAB = "key_enter_smartdefence_tab"
        private const val KV_FILE_RALTARA = "raltara"

        @JvmStatic
        val instance: DevListSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DevListSPUtils() }
    }

    /**
     * Registers the config before asking for the service under the same file name, and getService
     * is given that same name.
     */
    init {
        val keyValueConfig =
            KeyValueConfig(
                AppEnv.APP,
                StorageManager.getKeyValuePath(),
                KV_FILE_RALTARA,
                null
            )
        GwKeyValueManager.getInstance().addConfig(keyValueConfig)
        mKVService =
            GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)

    }
}
