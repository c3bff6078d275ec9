/*
 * Routes incoming IoT event messages to handlers by topic string. Alarm and push topics go to
 * MessageEventUtils, unbind topics go to UnboundEventProcessor, and message-center updates either
 * refresh the current device info or resync the device list. Log-upload and ad-refresh topics call
 * other components that are looked up through GwCompoMediator. The when branches are tried in
 * order and the first match wins; the early branches match substrings, the later ones exact
 * strings, and unknown topics are logged as errors.
 */
package com.landalia.impl_backstage_task.t_message

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.entity.AutoUploadLogEntity
import com.landalia.api_backstage_task.entity.UpdateMsgCenterEntity
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_operation.ad.close_ad.ICloseAdMgrApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.compo_api_log_system.api.ILogSystemApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.local.GuestUnboundEvent
import com.landalia.t_saas.kits.IoTVideoAppStatus

object IoTEventDistributor {
    private const val TAG = "IoTEventDistributor"

    object EventTopicType {
        const val NOTIFY_ONLINE = "EVENT_SYS/NetCfg_OK"
        const val NOTIFY_DEV_PERMISSION_UPDATE = "SaasDevPermission.Update"
        const val NOTIFY_ALARM = "ev_alarm_trigger"
        const val NOTIFY_ALARM_MANUAL = "ev_alarm_manual_pic"
        const val NOTIFY_ALARM_TRIGGER_V2 = "ev_alarm_trigger_v2"
        const val NOTIFY_ALARM_CHANGE = "ev_alarm_change"
        const val NOTIFY_ALARM_CHANGE_V2 = "ev_alarm_change_v2"
        const val NOTIFY_PUSH = "push_msg"
        const val NOTIFY_MESSAGE_CENTER_UPDATE = "MessageCenter.Update"
        const val NOTIFY_USER_MSG_UPDATE = "SaasUserMsg.Update"

        const val NOTIFY_UPLOAD_LOG = "logAutoUpload"
        const val CLEAR_AD_CONFIG = "advConfRefresh"

        const val NOTIFY_UNBOUND = "EVENT_SYS"

        const val NOTIFY_GUEST_DELETED_BY_MASTER = "SaasDevDeleteShare.Update"
    }


    fun handleEventMessage(event: String, topic: String) {
        RaltaraLogUtils.i(TAG, "handleEventMessage, topic = $topic event:${event}")
        when {
            // These are substring tests, and any topic containing an alarm name lands here before
            // any later check. "ev_alarm_trigger" is contained in "ev_alarm_trigger_v2" and
            // "ev_alarm_change" in "ev_alarm_change_v2", so the v2 tests never decide the branch
            // on their own.
            topic.contains(EventTopicType.NOTIFY_ALARM) ||
                    topic.contains(EventTopicType.NOTIFY_ALARM_MANUAL) ||
                    topic.contains(EventTopicType.NOTIFY_ALARM_TRIGGER_V2) ||
                    topic.contains(EventTopicType.NOTIFY_ALARM_CHANGE) ||
                    topic.contains(EventTopicType.NOTIFY_ALARM_CHANGE_V2) -> {
                // Alarm events are dropped while the app is in AP network configuration.
                if (IoTVideoAppStatus.isApStatus()) {
                    //在ap配网过程，不刷新告警事件
                } else {
                    MessageEventUtils.alarmEvent(event, topic)
                }
            }

            topic.contains(EventTopicType.NOTIFY_PUSH) -> {
                MessageEventUtils.receivePushMsgEvent(event, topic)
            }

            // Matching here keeps online notices out of the else branch's error log; nothing else
            // is done with them.
            topic.contains(EventTopicType.NOTIFY_ONLINE) -> {
            }

            // This is an exact match, so only the bare "EVENT_SYS" topic counts as a master
            // unbind; "EVENT_SYS/NetCfg_OK" was already caught by the branch above.
            topic == EventTopicType.NOTIFY_UNBOUND -> {
                UnboundEventProcessor.processMasterUnboundEvent(event, topic)
            }

            topic == EventTopicType.NOTIFY_GUEST_DELETED_BY_MASTER -> {
                // A payload that fails to parse yields null and is ignored; otherwise the device
                // id is passed on as a string.
                val eventBean = GsonKit.jsonToEntity(event, GuestUnboundEvent::class.java)
                if (eventBean != null) {
                    val deviceId = eventBean.deviceId
                    UnboundEventProcessor.processGuestUnboundEvent(deviceId.toString())
                }
            }

            EventTopicType.NOTIFY_DEV_PERMISSION_UPDATE == topic -> {
                MessageEventUtils.updateDevPermission(event, topic)
            }

            EventTopicType.NOTIFY_MESSAGE_CENTER_UPDATE == topic -> {
                val entity = GsonKit.jsonToEntity(event, UpdateMsgCenterEntity::class.java)
                if (entity != null) {
                    // Only VSS or FCS purchase messages refresh the current device info, and
                    // customer-service messages resync the device list; any other tag or type is
                    // ignored.
                    when {
                        (entity.tag == "MsgCenter_VSS" || entity.tag == "MsgCenter_FCS") -> {
                            if (entity.type == "MsgType_VssPurchase" || entity.type == "MsgType_FcsPurchase") {
                                UpdateCurDevInfoMgr.notifyUpdate()
                            }
                        }

                        entity.tag == "MsgCenter_CustomerSrv" -> {
                            val compoApi =
                                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                            compoApi?.syncDevFromServer()
                        }
                    }
                }
            }


            EventTopicType.NOTIFY_USER_MSG_UPDATE == topic -> {
                MessageEventUtils.updateUserMsg(event, topic)
            }

            //日志上传通知
            EventTopicType.NOTIFY_UPLOAD_LOG == topic -> {
                // The entity is null if parsing fails, and the device id then defaults to 0.
                val entity = GsonKit.jsonToEntity(event, AutoUploadLogEntity::class.java)

                val logSystemApi = GwCompoMediator.getInstance()
                    .getCompoApi(ILogSystemApi::class.java)
                // The second argument is 1000*60*60*24 = 86,400,000 computed as Int, then
                // multiplied by 30L to give the Long 2,592,000,000 ms, which is thirty days.
                logSystemApi?.autoUploadLog(
                    11, 1000 * 60 * 60 * 24 * 30L, "server notify upload log", entity?.deviceId ?: 0L
                )
            }

            //清空广告配置
            EventTopicType.CLEAR_AD_CONFIG == topic -> {
                // Closes any current ad first, then asks the app shell to refresh its ad config;
                // each call is skipped if its component is not available.
                val adMgrApi = GwCompoMediator.getInstance().getCompoApi(ICloseAdMgrApi::class.java)
                adMgrApi?.onCloseAd()

                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.refreshAdConfig()
            }

            else -> {
                RaltaraLogUtils.e(TAG, "handleEventMessage, invalid topic = $topic")
            }
        }
    }
}
