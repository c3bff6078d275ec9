/*
 * Dispatches auth-manage gateway events by the numeric cmd inside their JSON payload.
 * onReceiveEvent ignores other actions, deserializes the event with GsonKit, records its msgID for
 * the logged-in user, then branches: share invitations and feedback go to IBaseMessageApi, a
 * network-configuration result is decrypted and broadcast inside the app, a device-authority
 * result goes to the device list, and promotional content is stored as a system message and
 * broadcast. Unknown cmd values are recorded but otherwise dropped.
 */
package com.landalia.impl_backstage_task.g_event.auth_manager

import command.DeviceCommandApi
import android.content.Intent
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_config_net.api.entity.ConfigNetSuccessResult
import com.landalia.g_saas.event.auth_manager.NotifyAuthManageMsg
import com.landalia.impl_backstage_task.g_event.mmkv.MessageSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_saas.entity.BaseMessage
import com.landalia.lib_saas.entity.SystemMessageCenter
import com.landalia.p2p.message.GwEventAction
import com.landalia.p2p.message.IGwEventListener
import com.fenrano.api_msg_center.api.IBaseMessageApi
import org.json.JSONObject

object AuthManageEventOldLogicAdapter : IGwEventListener {

    private const val TAG = "AuthManageEventOldLogicAdapter"
    override fun onReceiveEvent(eventAction: String, eventData: String) {
        // Compares against the enum's action string; any other action returns without logging.
        if (eventAction == GwEventAction.EVENT_NOTIFY_AUTH_MANAGE.eventAction) {
            RaltaraLogUtils.d(TAG, "eventAction: $eventAction, eventData: $eventData")
            // A null result from jsonToEntity skips the whole event, so nothing is recorded.
            val msg = GsonKit.jsonToEntity(eventData, NotifyAuthManageMsg::class.java)
            msg?.let {
                val payload = msg.eventData.payload
                // The payload is itself a JSON string; a malformed payload or missing cmd throws
                // JSONException, which this method does not catch.
                val jsonObject = JSONObject(payload)
                val cmd = jsonObject.getInt("cmd")
                val compoApi =
                    GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                // The msgID is saved before dispatch and only when a non-empty user id exists, so
                // it is stored even for cmd values the when ignores.
                if (!TextUtils.isEmpty(compoApi?.getUserId())) {
                    MessageSPUtils.getInstance()
                        .putMsgID(
                            msg.eventData.msgID,
                            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                        )
                }
                // cmd values other than the five listed fall to the empty else branch.
                when (cmd) {
                    201 -> {
                        // All four fields use getString, so each must be present before
                        // addShareMsg is reached.
                        val masterName = jsonObject.getString("masterName")
                        val msgStr = jsonObject.getString("msg")
                        val inviteCode = jsonObject.getString("InviteCode")
                        val extension = jsonObject.getString("extension")
                        val messageApi =
                            GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi::class.java)
                        messageApi?.addShareMsg(
                            msg.eventData.msgID,
                            masterName,
                            msgStr,
                            inviteCode,
                            extension
                        )
                    }

                    103 -> {
                        val sessionID = jsonObject.getString("SessionID")
                        val deviceID = jsonObject.getString("DeviceID")
                        val initPwd = jsonObject.getString("InitPwd")
                        RaltaraLogUtils.d(TAG, "config network success$sessionID, deviceId = $deviceID")
                        // initPwd arrives as a hex string and becomes the key bytes; the decrypted
                        // result is read from offset 0 by bytesToInt3 and passed on as its decimal
                        // string.
                        val aeskey: ByteArray = ByteUtils.hex2byte(initPwd)
                        val password = DeviceCommandApi.getInstance().decrypt(
                            aeskey,
                            byteArrayOf(
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00,
                                0x00
                            ), 1
                        )
                        val enPwd = ByteUtils.bytesToInt3(password, 0)
                        try {
                            // DeviceType, DeviceSubType and isBind are read as strings and
                            // converted by strToInt; a NumberFormatException ends the branch with
                            // no broadcast.
                            val deviceType: Int =
                                strToInt(jsonObject.getString("DeviceType"))
                            val deviceSubType: Int =
                                strToInt(jsonObject.getString("DeviceSubType"))
                            val isBind: Int = strToInt(jsonObject.getString("isBind"))
                            val configNetSuccessMsg = ConfigNetSuccessResult(
                                sessionID,
                                deviceID,
                                enPwd.toString(),
                                isBind,
                                deviceType,
                                deviceSubType
                            )
                            val intent = Intent()
                            intent.action = "com.prinodex.RET_CONFIG_NETWORK_SUCCESS"
                            // setPackage limits delivery to receivers in this app's own package,
                            // unlike the cmd 302 broadcast below.
                            intent.setPackage(AppEnv.APP.packageName)
                            intent.putExtra("NetworkSuccessMsg", configNetSuccessMsg)
                            AppEnv.APP.sendBroadcast(intent)
                        } catch (e: NumberFormatException) {
                        }
                    }

                    104 -> {
                        // desID is read as an int and deviceID as a string; both keys must exist
                        // or JSONException is thrown.
                        val desID = jsonObject.getInt("desID")
                        val deID = jsonObject.getString("deviceID")
                        // A zero desID or an empty deviceID skips the call entirely.
                        if (!TextUtils.isEmpty(deID) && desID != 0) {
                            // Masking clears the sign bit so the id is non-negative: -5 becomes
                            // 2147483643, while 12345 stays 12345.
                            val newDesId = (desID and 0x7fffffff)
                            try {
                                // A leading "0" is prepended, e.g. 12345 becomes "012345"; this
                                // string goes first and the raw deviceID second.
                                val deviceID: String = "0$newDesId"
                                RaltaraLogUtils.d(TAG, "openDeviceManager deviceId:$deID")
                                // The !! throws NullPointerException if no IFListApi is
                                // registered, and the NumberFormatException handler does not catch
                                // it.
                                GwCompoMediator.getInstance()
                                    .getCompoApi(IFListApi::class.java)!!.getFListInstance()
                                    .openDeviceAuthorityManagementSuccess(
                                        deviceID,
                                        deID
                                    )
                            } catch (e: NumberFormatException) {
                                // handle exception
                                e.printStackTrace()
                            }
                        }
                    }

                    302 -> {
                        // optString returns an empty string for absent keys, so this branch
                        // accepts partial payloads without throwing on missing fields.
                        val topicVersion = jsonObject.optString("topicVersion")
                        val showOption = jsonObject.optString("showOption")
                        val optOption = jsonObject.optString("optOption")
                        val pageIndex = jsonObject.optString("pageIndex")
                        val url = jsonObject.optString("url")
                        val topicType = jsonObject.optString("topicType")
                        val title = jsonObject.optString("title")
                        val summary = jsonObject.optString("summary")
                        val content = jsonObject.optString("content")
                        val compoApi = GwCompoMediator.getInstance()
                            .getCompoApi(AccountSPApi::class.java)
                        var userId = compoApi?.getUserId() ?: ""
                        // Same message shape as in SystemMsgEventProcessor, but the id comes from
                        // the event's msgID.
                        val baseMessage: BaseMessage = SystemMessageCenter(
                            topicVersion,
                            showOption,
                            optOption,
                            pageIndex,
                            url,
                            userId
                        )
                        baseMessage.topicType = topicType
                        baseMessage.title = title
                        baseMessage.summary = summary
                        baseMessage.content = content
                        baseMessage.setIsRead(0)
                        baseMessage.recieveTime = System.currentTimeMillis()
                        baseMessage.mesgId = msg.eventData.msgID.toString()
                        baseMessage.isShow = 1
                        baseMessage.msgType = 1
                        val baseMessageApi =
                            GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi::class.java)
                        // Stored first, then the refresh broadcast carrying the message, then its
                        // id recorded for the current user.
                        baseMessageApi?.addMessage(baseMessage)
                        val intent = Intent()
                        intent.action = "com.prinodex.RET_REFRESH_SYSTEM_MESSAGE"
                        intent.putExtra("SystemMesgCenter", baseMessage)
                        AppEnv.APP.sendBroadcast(intent)
                        MessageSPUtils.getInstance()
                            .putMessageCenterMsgID(
                                baseMessage.mesgId,
                                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                            )
                        //活动推广
                    }

                    301 -> {
                        // Five fields use getString and must be present; content and url fall back
                        // to an empty string via optString.
                        val userId = jsonObject.getString("userId")
                        // The JSON key feedbackInfo feeds the feedBackId argument.
                        val feedBackId = jsonObject.getString("feedbackInfo")
                        val type = jsonObject.getString("type")
                        val title = jsonObject.getString("title")
                        val content = jsonObject.optString("content")
                        val url = jsonObject.optString("url")
                        val createTime = jsonObject.getString("createTime")
                        val messageApi = GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi::class.java)
                        messageApi?.addFeedBackMsg(
                            msg.eventData.msgID,
                            userId!!,
                            feedBackId!!,
                            type!!,
                            title!!,
                            content!!,
                            url!!,
                            createTime!!
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
