/*
 * Reads push switches out of the devOfflineNotifyEna bit field, passing each PushMsgSettingType
 * value to BitUtils.getBitValue as the position.
 */
package com.landalia.user_center.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.landalia.lib_utils.bit.BitUtils

data class PushStatus(var devOfflineNotifyEna: Int) : IJsonEntity {

    fun onLineEventMsgOpened() = BitUtils.getBitValue(
        devOfflineNotifyEna,
        PushMsgSettingType.ONLINE_EVENT.type
    ) == 1

    fun onLineOperationMsgOpened() = BitUtils.getBitValue(
        devOfflineNotifyEna,
        PushMsgSettingType.ONLINE_OPERATION.type
    ) == 1

    /**
     * True only when both online kinds are on, so having just one opened yields false.
     */
    fun onLineMsgOpened() = onLineEventMsgOpened() && onLineOperationMsgOpened()
}
