/*
 * Keeps an in-memory list of the newest alarm events from the server, fetched only for devices the
 * user may receive alarm messages for. loadLastAlarmEvent first empties the shared list, then
 * builds the device id array through deviceIds and starts an asynchronous request. When the
 * request succeeds, the callback replaces the list. newestEvent exposes that list as read-only.
 * Until that happens, and for good after a failed request, readers see an empty list.
 */
package com.landalia.impl_backstage_task.alarm_event

import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.JsonObject
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

/**
 * 报警事件管理类
 */
object AlarmEventManager {
    private const val TAG = "AlarmEventManager"

    /**
     * 最新报警事件集合
     */
    val newestEvent: List<AlarmEventEntity.AlarmEvent>?
        get() = alarmList

    // 报警事件集合
    private var alarmList: MutableList<AlarmEventEntity.AlarmEvent>? = mutableListOf()

    /**
     * 获取设备id列表
     */
    private val deviceIds: LongArray?
        get() {
            val iDevListApi =
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            // The result is null when the device-list component is not registered or returns no
            // list; it is an empty array when no device has alarm-message permission.
            val contactList = iDevListApi?.obtainDevListForJava()
            contactList?.let {
                val idList = mutableListOf<Long>()
                for (i in contactList.indices) {
                    //有报警消息权限
                    if (DevPermissionUtils.hasAlarmMsgPermission(contactList[i])) {
                        // For example, devices with contactId "12" and "34", of which only the
                        // first has permission, give [12].
                        idList.add(strToLong(contactList[i].contactId))
                    }
                }
                return idList.toLongArray()
            }
            return null
        }

    /**
     * 获取服务器最新的事件
     */
    internal fun loadLastAlarmEvent() {
        RaltaraLogUtils.i(TAG, "loadLastAlarmEvent")
        // The list is cleared before the request, so stale events from an earlier load are never
        // returned while the new request is in flight.
        alarmList = mutableListOf()
        // If the account component is not registered, the request falls back to
        // AccountMgrInstance.YOSEE's account manager.
        val accountMgr =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.getNewestEvent(
            true,
            deviceIds,
            object : SubscriberListener {
                override fun onSuccess(jsonObject: JsonObject) {
                    val alarmEventEntity = GsonKit.jsonToEntity(
                        jsonObject.toString(),
                        AlarmEventEntity::class.java
                    )
                    // The list is replaced only when the whole parsed chain alarmData.alarmList is
                    // non-null; otherwise it stays empty.
                    alarmEventEntity?.alarmData?.alarmList?.let { list ->
                        alarmList = list.toMutableList()
                    }
                }

                // Failures are dropped without logging, which leaves the list empty.
                override fun onFail(throwable: Throwable) = Unit

                override fun onStart() = Unit
            })
    }
}
