/*
 * Holds one push message for a device, with its type codes, display option, link and an optional
 * offline alarm record. The type fields default to empty strings rather than null. The companion
 * keeps the string codes these fields are checked against.
 */
package com.landalia.compo_impl_push.entity

import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.lib_json_kit.IJsonEntity

data class GPushEntity(
    /**
     * 设备id
     */
    val devId: String,
    /**
     * 推送消息的更详细的类型，
     * 各种通知的背景不同逻辑也自然不同
     */
    val pushInfoType: String = "",

    /**
     * 推送的显示方式
     */
    val showOption: String? = null,

    /**
     * url地址
     */
    val contentUrl: String? = null,

    /**
     * 推送的类型，所有通知必有字段
     */
    val jPushType: String = "",
    /**
     * 未开启遮挡侦测离线报警记录
     */
    val offlineAlarmRecord: AlarmRecord? = null
) : IJsonEntity {
    companion object {

        /**
         * Display option codes are strings, so they match showOption only by string equality.
         */
        const val PUSH_OPTION_G_OPEN_WITH_ACTIVITY = "1"
        const val PUSH_OPTION_G_OPEN_WITH_DIALOG = "2"


        /**
         * 遮挡检测设备离线报警
         */
        const val G_PUSH_TYPE_MASK_DETECTION_OFFLINE_ALARM = "20"

        /**
         * 套餐到期提醒
         */
        const val G_PUSH_TYPE_PACKAGE_EXPIRATION_REMINDER = "21"
    }
}
