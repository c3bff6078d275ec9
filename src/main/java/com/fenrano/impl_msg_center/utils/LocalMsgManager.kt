/*
 * Turns three local sources into MsgListEntity.Msg entries for the system list, and each builder
 * returns null when its source is absent. Every builder compares the stored read marker with a
 * string built from the current item, so a new firmware version, alarm or app version no longer
 * matches and shows as unread again.
 */
package com.fenrano.impl_msg_center.utils

import com.landalia.api_backstage_task.api.IMessageCenterBackStageApi
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrano.api_msg_center.entity.MsgListEntity

/**
 * The system list's local messages: the pending firmware update, the saved power-saving alarm and
 * the pending app update. Each counts one unread until SystemMsgVM.differentNoMsgInfoTag writes
 * its read marker, with the same key and value built here.
 */
object LocalMsgManager {

    /**
     * A missing store or an unset key gives null, which never equals a built marker, so the item
     * counts as unread.
     */
    private fun readMark(key: String): String? {
        return MsgCenterKeyValueKit.msgCenterKeyValueService?.getString(key, null)
    }

    /**
     * Falls back to the id as text when the device list component, the device entry or its
     * contactName is absent.
     */
    private fun deviceName(deviceId: Long): String {
        return GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId.toString())?.contactName ?: deviceId.toString()
    }

    fun initUpdateDeviceMsg(): MsgListEntity.Msg? {
        val updateDevice = GwCompoMediator.getInstance().getCompoApi(IMessageCenterBackStageApi::class.java)
            ?.getDeviceUpdate() ?: return null
        val deviceId = strToLong(updateDevice.deviceId)
        // Id and version are joined with no separator, e.g. device 123 at version 2.1 gives
        // 1232.1.
        val read = readMark("key_value_device_update_read") == "$deviceId${updateDevice.updateVersion}"
        return MsgListEntity.Msg(MsgListEntity.TAG_MSG_CENTER_FIRMWARE_UPDATE, deviceId, updateDevice.updateTime,
            false, deviceName(deviceId), updateDevice.updateVersion, if (read) 0 else 1, "", 0, "")
    }

    fun initAlarmEventMsg(): MsgListEntity.Msg? {
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
        val event = GsonKit.jsonToEntity(MsgCenterKeyValueKit.getSavePowerModeMsg(userId),
            AlarmEventEntity.AlarmEvent::class.java) ?: return null
        // The marker joins device id, alarm id and event type with no separator.
        val read = readMark("key_value_alarm_event_read") == "${event.deviceId}${event.alarmId}${event.eventType}"
        return MsgListEntity.Msg(MsgListEntity.TAG_MSG_CENTER_ALARM_EVENT, event.deviceId, event.alarmTime,
            false, deviceName(event.deviceId), event.summary ?: "", if (read) 0 else 1, "", event.eventType, event.alarmId)
    }

    fun initAppUpdateMsg(): MsgListEntity.Msg? {
        val appUpdate = GwCompoMediator.getInstance().getCompoApi(IMessageCenterBackStageApi::class.java)
            ?.getAppUpdate() ?: return null
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
        val read = readMark("key_value_app_update_read") == "$userId${appUpdate.versionNO}"
        // Device id is 0, and appUpdateTime is integer-divided by 1000, e.g. 1234567 becomes 1234.
        return MsgListEntity.Msg(MsgListEntity.TAG_MSG_CENTER_APP_UPGRADE, 0, appUpdate.appUpdateTime / 1000,
            false, appUpdate.versionNO ?: "", appUpdate.verionMsg ?: "", if (read) 0 else 1, "", 0, "")
    }
}
