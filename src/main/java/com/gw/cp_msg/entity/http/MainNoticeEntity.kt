/*
 * Mutable data class carrying one home-page message; type defaults to the user-message code, msgId
 * to 0, and the three flags to false.
 */
package com.gw.cp_msg.entity.http

/**
 * 主页消息广播实体
 */
data class MainNoticeEntity(
    var deviceId: String?,
    var url: String,
    var type: Int? = Type.USER_MSG,
    var msgId: Long? = 0,
    var tag: String? = null,
    var isFromPush: Boolean? = false,
    var isHaveShow: Boolean? = false,
    var showWeb: Boolean? = false,
) {

    /**
     * Integer codes stored in the type field; nothing here restricts type to these values.
     */
    interface Type {
        companion object {
            const val USER_MSG = 0
            const val SYSTEM_NOTICE = 1
        }
    }
}
