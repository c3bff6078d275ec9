package com.landalia.api_monitor.entity

/**
 * 设备VAS服务加载情况
 */
enum class DeviceVasLoadType {
    LOAD_CLOUD_DATA,      // 加载 T 云消息
    UPDATE_CLOUD,         // 下载 T 云视频
    OPEN_CLOUD,           // 开通 T 云消息
    OPEN_ALERT,           // 开通告警消息
    OPEN_UPLOAD,          // 开通上传服务
    LOAD_LOCAL_DATA,      // 加载本地消息
    /**
     * UN_SUPPORT_CLOUD blocks only T cloud video download, while UN_SUPPORT_ALL covers the whole
     * VAS service.
     */
    UN_SUPPORT_CLOUD,     // VAS服务获取的OS类型，不是数字类型，不支持的 T 云的视频下载
    UN_SUPPORT_ALL,       // 不支持VAS服务
    NO_MESSAGE,           // 此设备下没有消息
    NOT_HAVE_PERMISSION   // 没有权限
}
