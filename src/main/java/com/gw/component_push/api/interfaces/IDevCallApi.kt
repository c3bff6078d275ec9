/*
 * Contract for receiving a device call event, overloaded to accept either an AlarmEventEntity or a
 * PushMsgContentEntity.
 */
package com.gw.component_push.api.interfaces

import com.gw.component_push.entity.AlarmEventEntity
import com.gw.component_push.entity.PushMsgContentEntity

/**
 *
 * 设备呼叫请求的接口
 *
 */
interface IDevCallApi {

    fun receiveCallEvent(entity: AlarmEventEntity)

    fun receiveCallEvent(entity: PushMsgContentEntity)

}
