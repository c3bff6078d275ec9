package com.gw.lib_plugin_service

/**
 * 物联插件返回上层设备信息监听
 */
interface IPluginDeviceStatusListener {

    /** 设备升级百分比 */
    fun onDevUpgradeProgressChange(deviceId: String, progress: Int)

    /** 设备在线/离线变化 */
    fun onDeviceOnlineStatusChange(deviceId: String, status: Int)

    /** 设备开机/关机/休眠 */
    fun onDeviceShutdown(deviceId: String, status: Int)

}
