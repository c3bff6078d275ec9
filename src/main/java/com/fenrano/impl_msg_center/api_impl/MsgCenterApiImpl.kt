/*
 * Implements IMsgCenterApi as a thin entry point that opens the message center, message detail and
 * smart guard screens, stores a save-power alarm record per user, and marks customer messages read
 * over HTTP. Component APIs are looked up through GwCompoMediator on each call, and safe calls or
 * fallbacks cover a missing component. The read path parses the reply, pushes the unread count to
 * the device list, then notifies every registered UnReadMsgCountKit listener.
 */
package com.fenrano.impl_msg_center.api_impl

import android.content.Context
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.JsonObject
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrano.api_msg_center.entity.ReadCustomerMsg
import com.fenrano.impl_msg_center.MessageCenterActivity
import com.fenrano.impl_msg_center.msg_info.MsgInfoActivity
import com.fenrano.impl_msg_center.smart_guard.SmartGuardActivity
import com.fenrano.impl_msg_center.utils.MsgCenterKeyValueKit
import com.fenrano.impl_msg_center.utils.UnReadMsgCountKit
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MsgCenterApiImpl : IMsgCenterApi {

    companion object {
        private const val TAG = "MsgCenterApiImpl"
    }

    override fun startMsgCenterActivity(context: Context) {
        var intent = Intent(context, MessageCenterActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity, for
        // example an application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun startMsgCenterActivity(context: Context, dataMap: HashMap<String, Any>?) {
        MessageCenterActivity.startActivity(context, dataMap)
    }

    override fun addSavePowerMsg(deviceId: String, alarmId: String, alarmType: Long, alarmTime: Long) {
        val accountSPApi: AccountSPApi? =
            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
        val userId = accountSPApi?.getUserId() ?: ""
        // Only the alarm id, device id (converted with strToLong), type and time carry data, and
        // the other fields are filled with empty values. The event is then serialized to JSON and
        // kept as the save-power message for this user.
        val alarmEventEntity = AlarmEventEntity.AlarmEvent(
                alarmId, strToLong(deviceId),
                alarmType, alarmTime, "", listOf(""), "")
        val string = GsonKit.entityToJsonStr(alarmEventEntity)
        MsgCenterKeyValueKit.setSavePowerModeMsg(userId, string)
    }

    override fun startSmartGuardActivity(context: Context, deviceId: String) {
        // The device is recorded as the last cloud-defence device before the screen opens. This
        // step is skipped without error when the smart guard component is absent.
        GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.setLastCloudDefenceDeviceID(deviceId)
        SmartGuardActivity.startActivity(context, deviceId)
    }

    override fun readCustomMsg(visitorId: String, msgCount: Int, url: String) {
        RaltaraLogUtils.i(TAG, "readCustomerMsg visitorId:$visitorId, msgCount:$msgCount, url:$url")
        // Falls back to the YOSEE account manager when no AccountMgrApi component is registered or
        // it has no accountMgr.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        val flow: Flow<HttpAction<JsonObject>> = accountMgr.httpService.msgDetailRead(visitorId, null)

        // MainScope dispatches on the main thread, so the device list update and the listener
        // callbacks run there.
        MainScope().launch {
            flow.collect {
                when (it) {
                    is HttpAction.Success<JsonObject> -> {
                        val msgBean = GsonKit.jsonToEntity(it.data?.toString(), ReadCustomerMsg::class.java)
                        // A missing result yields 0, but the device list is only updated when
                        // result exists, so a malformed reply leaves its count unchanged.
                        val unReadCount = msgBean?.result?.unreadCount ?: 0

                        if (msgBean?.result != null) {
                            val iDevListApi =
                                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                            iDevListApi?.updateCurCustomerMsgCount(unReadCount)
                        }

                        // Listeners receive the caller's msgCount and url, not the server's unread
                        // count. They are notified on every success, even when result is null.
                        UnReadMsgCountKit.onCustomerMsgReadListenerList.forEach { listener ->
                            listener.onCustomerMsgRead(msgCount, url)
                        }

                        RaltaraLogUtils.i(TAG, "readCustomerMsg success:${it.data}")
                    }
                    is HttpAction.Fail<JsonObject> -> {
                        // Failures are only logged: no listener is notified and no count is
                        // changed.
                        RaltaraLogUtils.i(TAG, "readCustomerMsg failed:${it.t}")
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun loadAllMsgCount(onLoadAllMsgCountListener: IMsgCenterApi.OnLoadAllMsgCountListener) {
        UnReadMsgCountKit.getAllUnReadMsgCount(onLoadAllMsgCountListener)
    }

    override fun startMsgInfoActivity(context: Context, msg: MsgListEntity.Msg) {
        MsgInfoActivity.startActivity(context, msg)
    }

}
