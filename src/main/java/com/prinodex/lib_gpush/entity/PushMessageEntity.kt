/*
 * Wraps a push payload as a push_type tag plus an untyped entity. The companion constants give the
 * push_type values named here.
 */
package com.prinodex.lib_gpush.entity

import androidx.annotation.Keep
import com.landalia.lib_json_kit.IJsonEntity

@Keep
data class PushMessageEntity(
    private val push_type: String,
    private val entity: Any
) : IJsonEntity{
    companion object{
        const val PUSH_SIMPLE = "SimplePush"
        //告警消息中心推送
        const val PUSH_TYPE_ALARM = "DevAlmTrg"
        //消息中心推送
        const val PUSH_TYPE_MSG_CENTER = "MsgCenter"
    }
}
