package com.gw.lib_plugin_service.constant

/**
 * 物联插件错误码
 */
object PluginCodeConstants {
    /**
     * 失败
     */
    const val COMMON_ERROR = -1

    /**
     * 成功
     */
    const val COMMON_SUCCESS = 0

    /**
     * 设备在线状态
     */
    object DeviceOnlineStatus {
        /**
         * 设备离线
         */
        const val OFFLINE = 0

        /**
         * 设备在线
         */
        const val ONLINE = 1
    }

    /**
     * 设备电源状态
     */
    object DevicePowerStatus {
        /**
         * 设备已关机
         */
        const val POWER_OFF = 0

        /**
         * 设备已开机
         */
        const val POWER_ON = 1

        /**
         * 休眠模式
         */
        const val DORMANCY = 2
    }
}
