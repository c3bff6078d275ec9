package com.gw.cp_msg.entity.http

/**
 * AppUpgrade 应用升级
 * SysMaintance 系统维护
 * RenewTips 续费提醒
 * Promotion 活动推广
 * DeviceUpgrade 固件升级
 */
enum class NoticeTag(val tag: String) {
    /**
     * Renaming a constant leaves its tag string, spelled SysMaintance here, unchanged.
     */
    TAG_APP_UPGRADE("AppUpgrade"),
    TAG_SYS_MAINTANCE("SysMaintance"),
    TAG_RENEW_TIPS("RenewTips"),
    TAG_PROMOTION("Promotion"),
    TAG_DEVICE_UPGRADE("DeviceUpgrade")
}
