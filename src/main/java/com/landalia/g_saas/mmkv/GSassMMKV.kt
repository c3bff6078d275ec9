/*
 * Singleton wrapper around one string entry in a key-value store. On first access, the object
 * registers a storage config under its file name and then fetches the service by that same name.
 * The getter and setter read and write the entry through that service.
 */
package com.landalia.g_saas.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * Key-value storage for the host list.
 **/
object GSassMMKV {

    private const val FILE_NAME = "gsaas"
    private var mKVService: IKeyValueService?= null
    private const val HOST_LIST = "hostList";
    /**
     * Registration has to come before the lookup because getService finds the service by the
     * registered file name.
     */
    init {
        val config = KeyValueConfig(AppEnv.APP, StorageManager.getKeyValuePath(), FILE_NAME, null, 2)
        GwKeyValueManager.getInstance().addConfig(config)

        mKVService = GwKeyValueManager.getInstance().getService(FILE_NAME)
    }

    fun getHostList(): String? {
        // Returns null whenever no service was obtained.
        return mKVService?.getString(HOST_LIST)
    }

    fun setHostList(hostList: String?){
        mKVService?.writeData(HOST_LIST, hostList)
    }

}
