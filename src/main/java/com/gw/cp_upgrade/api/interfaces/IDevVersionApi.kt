package com.gw.cp_upgrade.api.interfaces

/**
 * Reports through a callback that may be null, not through a return value.
 */
interface IDevVersionApi {

    /**
     * 根据设备id获取固件版本信息
     *
     * @param deviceId
     * @param currentVersion
     * @param callback
     */
    suspend fun getDevVersion(
        deviceId: String,
        currentVersion: String,
        callback: ((success: String?, errorMsg: String?) -> Unit)?
    )

}
