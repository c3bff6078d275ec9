/*
 * Stores whether the user has agreed to the private policy, in a key-value file of its own. The
 * object's initializer registers a config for that file with the shared manager and keeps the
 * service it gets back. Both accessors then read and write one boolean key through that service.
 */
package com.landalia.account.key_value

import android.app.Application

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object PrivatePolicyKVMgr {
    private const val KV_FILE_PRIVATE_POLICY = "pri_pol"
    private const val KEY_POLICY_SCHEME = "policy_scheme"

    private val mKVService: IKeyValueService?

    init {
        val application = AppEnv.APP as Application
        val keyValuePath = StorageManager.getKeyValuePath()
        val keyValueConfig = KeyValueConfig(
            application,
            keyValuePath,
            KV_FILE_PRIVATE_POLICY
        )
        GwKeyValueManager.instance.addConfig(keyValueConfig)
        mKVService = GwKeyValueManager.instance.getService(KV_FILE_PRIVATE_POLICY)
    }


    fun getHasAgreedPrivatePolicy(): Boolean {
        // Gives false both when the key was never written and when no service was obtained.
        return mKVService?.getBoolean(KEY_POLICY_SCHEME, false) ?: false
    }

    fun setHasAgreedPrivatePolicy(value: Boolean) {
        // When the service is null, this call does nothing and stores nothing.
        mKVService?.writeData(KEY_POLICY_SCHEME, value)
    }
}
