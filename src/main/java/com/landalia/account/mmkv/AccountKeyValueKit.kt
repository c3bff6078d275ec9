/*
 * Keeps a single one-key-login display flag in its own account key-value file. The object's
 * initializer registers that file's config with the shared manager and exposes the returned
 * service publicly. The getter and setter build the stored key the same way, by appending a fixed
 * suffix to the flag name.
 */
package com.landalia.account.mmkv

import android.app.Application

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object AccountKeyValueKit {
    private const val KEY_VALUE_FILE_NAE = "gw_kv_account"
    private const val KEY_VALUE_ENCODE_KEY = "com.prinodex"

    val accountKeyValueService: IKeyValueService?

    private const val ONE_KEY_LOGIN_SHOW = "one_key_login_show"

    init {
        val application = AppEnv.APP as Application
        val keyValuePath = StorageManager.getKeyValuePath()
        val keyValueConfig = KeyValueConfig(application, keyValuePath, KEY_VALUE_FILE_NAE)
        GwKeyValueManager.instance.addConfig(keyValueConfig)
        // Public, so code outside this object can read or write other keys in the same file
        // through this service.
        accountKeyValueService = GwKeyValueManager.instance.getService(KEY_VALUE_FILE_NAE)
    }

    /**
     * 获取一键登录展示的值
     */
    fun getOneKeyLoginValue(): Boolean {
        // Reads and writes must join the same two constants, or they address different keys. A
        // null service yields false.
        return accountKeyValueService?.getBoolean(ONE_KEY_LOGIN_SHOW + KEY_VALUE_ENCODE_KEY)
            ?: false
    }

    /**
     * 存储一键登录展示的值
     */
    fun setOneKeyLoginValue(flag: Boolean) {
        accountKeyValueService?.writeData(ONE_KEY_LOGIN_SHOW + KEY_VALUE_ENCODE_KEY, flag)
    }
}
