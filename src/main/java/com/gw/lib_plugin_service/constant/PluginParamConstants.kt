/*
 * Key names and fixed values used when passing parameters to the plugin.
 */
package com.gw.lib_plugin_service.constant

/**
 * 物联插件传参常量
 */
object PluginParamConstants {

    /**
     * Key for the cloud setting type; CLOUD_COMMERCIAL and CLOUD_DEBUG below are its values.
     */
    const val CLOUD_SETTING_TYPE = "cloudSettingType"


    /**
     * 商用版本
     */
    const val CLOUD_COMMERCIAL = "commercial"

    /**
     * 测试版本
     */
    const val CLOUD_DEBUG = "debug"

    const val SN = "sn"
    /**
     * 设备名
     */
    const val DEVICE_NAME = "deviceName"

    const val UUID = "uuid"

    const val VENDOR_DEV_ID = "vendorDevId"

    /**
     * Unlike most keys here, its string value is upper case, matching the constant name.
     */
    const val IS_MULTI = "IS_MULTI"
    const val INVOKE_INTENT = "invoke_intent"
    const val DEVICE_LIST = "deviceList"
    const val ALARM_ID = "alarmId"
    const val MESSAGE_TYPE = "messageType"
    const val INVOKE_ALARM_MSG = "invoke_alarm_msg"

    // 本地相册设备信息存放key
    const val ALBUM_DEVICE_INFO = "ALBUM_DEVICE_INFO"

    const val PRODUCT_ID = "productId"
    const val PRODUCT_MODULE = "productModule"
    const val LOCALE = "locale"
    /**
     * Values for the ROLE key: owner or family.
     */
    const val ROLE_OWNER = "owner"
    const val ROLE_FAMILY = "family"
    /**
     * 设备角色
     * 拥有者：owner 分享者：family
     */
    const val ROLE = "role"

}
