/*
 * Key-value storage for raw config JSON strings and an integer permission mode. The string getters
 * may return null.
 */
package com.gw.cp_config.data.datastore

/**
 * 配置数据的本地存储
 */
interface IConfigDataStoreApi {
    fun getDevConfigJson(): String?

    fun setDevConfigJson(json: String)

    fun getSystemScenesJson(): String?

    fun setSystemScenesJson(json: String)

    fun getPermissionMode(): Int

    fun setPermissionMode(mode: Int)
}
