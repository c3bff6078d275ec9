package com.gw.cp_config_net.entity

/**
 * 错误状态
 */
enum class ConfigErrorState{
    /**
     * 等待设备连接设备错误
     */
    WAIT_CONNECT_ERROR,

    /**
     * 下发配置信息错误
     */
    SEND_CONFIG_INFO_ERROR,

    /**
     * 等待设备上线失败
     */
    WAIT_ONLINE_NOTIFICATION_ERROR,

    /**
     * app绑定设备失败
     */
    BIND_DEVICE_ERROR,

    /**
     * app绑定设备超时或者设备无法连接配网时候需要展示无法连接界面
     */
    BIND_OVERTIME_ERROR,
}
