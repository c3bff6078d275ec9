package com.landalia.user_center.push_msg

import analytics.enableBitMask
import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.user_center.entity.DevOfflinePushStatus
import com.landalia.user_center.entity.PushStatus
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

object PushMsgManager {
    private var status: PushStatus? = null
    // 获取上下线消息推送开关状态
    suspend fun loadPushMsgSetting(): PushStatus? {
        val remoteSwitchFlow = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr
            ?.httpService
            ?.queryOfflineConfig()
        // Holds one value, so the first trySend is kept until receive; values emitted after the
        // first are dropped.
        val repChannel = Channel<PushStatus?>(1)
        // Runs in its own MainScope, so cancelling the caller does not stop the collection.
        MainScope().launch {
            remoteSwitchFlow?.collect { httpAction: HttpAction<JsonObject> ->
                if (httpAction is HttpAction.Success) {
                    if (httpAction.data != null) {
                        // 查询推送设置成功
                        val status = GsonKit.jsonToEntity(httpAction.data.toString(), DevOfflinePushStatus::class.java);
                        this@PushMsgManager.status = status?.data;
                        repChannel.trySend(status?.data)
                    }
                } else if (httpAction is HttpAction.Fail) {
                    // TODO 需要去区分状态码，然后作相应的处理
                    status = null;
                    repChannel.trySend(null)
                }
            }
            // Sends null when nothing was sent before the flow ended, or when there is no flow.
            repChannel.trySend(null)
        }
        // Suspends until the collector sends; a Success with null data, or a null flow, yields
        // null once collection ends.
        return repChannel.receive()
    }

    // 开启/关闭 上下线消息推送
    // 先调用resetUserInfo()方法，稍后再保存设置
    fun openOrCloseOnLineMsgPush(isOpen: Boolean, callback: (Boolean) -> Unit) {
        val bitmask = enableBitMask(isOpen);
        MainScope().launch {
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.resetUserInfo()
            delay(1000)
            val switchFlow = GwCompoMediator.getInstance()
                .getCompoApi(AccountMgrApi::class.java)
                ?.accountMgr?.httpService?.saveOfflineConfig(bitmask)
            switchFlow?.collect { httpAction: HttpAction<JsonObject> ->
                if (httpAction is HttpAction.Success<*>) {
                    // 成功
                    status?.devOfflineNotifyEna = bitmask;
                    callback.invoke(true)
                } else if (httpAction is HttpAction.Fail<*>) {
                    // 失败
                    callback.invoke(false)
                }
            }

        }
    }

    fun getOnlineEventPushEnable(callback: (Boolean) -> Unit) {
        MainScope().launch {
            // A failed load leaves status null, so the next call queries again.
            if (status == null) {
                status = loadPushMsgSetting()
            }
            // No known status counts as disabled.
            val bool = status?.onLineMsgOpened() ?: false
            callback.invoke(bool)
        }
    }
}
