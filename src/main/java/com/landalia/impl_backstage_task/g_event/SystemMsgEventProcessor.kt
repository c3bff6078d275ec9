/*
 * Turns incoming system messages into stored message-center entries. Only type 4101 is handled:
 * its JSON content becomes a SystemMessageCenter tagged with the current user id, is added through
 * IBaseMessageApi, is announced by an app-wide refresh broadcast carrying the message, and finally
 * has its id recorded in MessageSPUtils for that user. Any other type is logged and ignored.
 */
package com.landalia.impl_backstage_task.g_event

import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.g_saas.event.system_msg.NotifySystemMsgManager
import com.landalia.impl_backstage_task.g_event.mmkv.MessageSPUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.entity.BaseMessage
import com.landalia.lib_saas.entity.SystemMessageCenter
import com.fenrano.api_msg_center.api.IBaseMessageApi
import org.json.JSONObject

object SystemMsgEventProcessor : NotifySystemMsgManager.SystemMsgListener {

    private const val TAG = "SystemMsgEventListener"
    override fun onReceiveSystemMsg(msgId: Long, msgType: Int, msgContent: String) {
        // Logged at error level for every message, including types that are then ignored.
        RaltaraLogUtils.e(TAG, "msgId: $msgId, msgType: $msgType, msgContent: $msgContent")
        when (msgType) {
            4101 -> {
                try {
                    // All nine fields are read with getString, so a missing key throws
                    // JSONException; the catch below then skips storing, broadcasting and id
                    // recording entirely.
                    val jsonObject = JSONObject(msgContent)
                    //活动推广
                    val topicVersion = jsonObject.getString("topicVersion")
                    val showOption = jsonObject.getString("showOption")
                    val optOption = jsonObject.getString("optOption")
                    val pageIndex = jsonObject.getString("pageIndex")
                    val url = jsonObject.getString("url")
                    val topicType = jsonObject.getString("topicType")
                    val title = jsonObject.getString("title")
                    val summary = jsonObject.getString("summary")
                    val content = jsonObject.getString("content")
                    val compoApi = GwCompoMediator.getInstance()
                        .getCompoApi(AccountSPApi::class.java)
                    // With no account component or no user id the message is still stored, with an
                    // empty user id.
                    var userId = compoApi?.getUserId() ?: ""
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
                    // Each new entry starts unread and visible, is stamped with the local receive
                    // time, and takes msgId as its decimal string, e.g. 42L becomes "42".
                    baseMessage.setIsRead(0)
                    baseMessage.recieveTime = System.currentTimeMillis()
                    baseMessage.mesgId = msgId.toString()
                    baseMessage.isShow = 1
                    // The stored msgType is 1 whatever the incoming type was.
                    baseMessage.msgType = 1
                    val baseMessageApi =
                        GwCompoMediator.getInstance().getCompoApi(IBaseMessageApi::class.java)
                    baseMessageApi?.addMessage(baseMessage)
                    RaltaraLogUtils.d(TAG, "onReceiveSystemMsg insert: $msgContent")
                    val intent = Intent()
                    intent.action = "com.prinodex.RET_REFRESH_SYSTEM_MESSAGE"
                    intent.putExtra("SystemMesgCenter", baseMessage)
                    AppEnv.APP.sendBroadcast(intent)
                    // Runs after the add and the broadcast, so the id is recorded only once those
                    // returned without throwing; the user id is looked up again here.
                    MessageSPUtils.getInstance()
                        .putMessageCenterMsgID(
                            baseMessage.mesgId,
                            GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }
        }
    }
}
