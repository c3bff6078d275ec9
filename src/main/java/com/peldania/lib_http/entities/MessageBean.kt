/*
 * Models a server message that carries an id, a tag, a JSON string payload, a status and create
 * and expire times. The tag decides how data is read: deviceShareContent decodes the payload only
 * for device share invites. The companion holds the status and tag constants.
 */
package com.peldania.lib_http.entities

import com.peldania.lib_http.moshi
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.reflect.TypeToken

data class MessageBean(
    val msgId: Long = -1L,
    val tag: String = "",
    val data: String = "",
    val status: Int = -1,
    val createTime: Long = 0L,
    val expireTime: Long = 0L
) {

    /**
     * This getter has no backing field, so each access parses data again.
     */
    val deviceShareContent: DeviceShareContent?
        get() {
            return if (tag == TYPE_DEVICE_SHARE_INVITE) {
                // Parse the JSON payload with Moshi; parse failures are logged and yield null
                val type = object : TypeToken<DeviceShareContent>() {}.type
                // The Gson TypeToken only supplies the reflective Type that the Moshi adapter is
                // built for.
                try {
                    moshi.adapter<DeviceShareContent>(type).fromJson(data)
                } catch (e: Exception) {
                    RaltaraLogUtils.e("HttpKt", "json：$data convert to type:$type", e)
                    null
                }
            } else {
                // Any other tag, such as TYPE_POPUP_H5, yields null without parsing.
                null
            }
        }

    companion object {
        /**
         * 未读
         */
        const val STATUS_UNREAD = 0

        /**
         * 已读
         */
        const val STATUS_READ = 1

        /**
         * 弹窗H5
         */
        const val TYPE_POPUP_H5 = "PopupH5."

        /**
         * 设备分享邀请
         */
        const val TYPE_DEVICE_SHARE_INVITE = "DeviceShareInvite"

    }
}
