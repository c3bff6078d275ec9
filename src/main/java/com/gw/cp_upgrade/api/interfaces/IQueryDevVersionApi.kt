package com.gw.cp_upgrade.api.interfaces

/**
 * Not suspending, so callers can check it outside a coroutine.
 */
interface IQueryDevVersionApi {

    /**
     * 指定设备是否正在升级
     *
     * @param deviceId 设备id
     */
    fun isDeviceUpgrading(deviceId: String): Boolean

}
