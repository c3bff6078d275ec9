/*
 * Backs the system message screen. loadSystemMsgList puts locally built update and alarm entries
 * first, then adds server messages, folding several customer-service messages into one grouped
 * entry, and posts a copy of the list through msgListEvent. When an entry is tapped,
 * differentNoMsgInfoTag records it as read in key-value storage and routes by tag to a device
 * update dialog, an app update dialog, device settings, the smart guard screen, message detail or
 * a web page. readSystemMsg asks the server to mark a non-customer message read and posts the
 * reply with its list position through readMsgEvent. All LiveData is set with postValue, which
 * works from any thread, and failures of either request go out as error codes on httpErrorEvent.
 */
package com.fenrano.impl_msg_center.system

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.AppUpdateUtilsApi
import com.landalia.api_backstage_task.api.IMessageCenterBackStageApi
import com.landalia.api_backstage_task.api.ITDevUpdateApi
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.kits.IoTHttpUtils
import com.fenrano.api_msg_center.entity.MsgInfoListEntity
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrano.api_msg_center.entity.ReadMsgEntity
import com.fenrano.impl_msg_center.msg_info.MsgInfoActivity
import com.fenrano.impl_msg_center.utils.LocalMsgManager
import com.fenrano.impl_msg_center.utils.MsgCenterKeyValueKit
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class SystemMsgVM :ABaseVM(){
      companion object{
          private const val TAG = "SystemMsgVM"
        /**
         * Keys of the map posted on readMsgEvent: the tapped message, the read count from the
         * server reply, and the adapter position passed in.
         */
        const val KEY_READ_MSG = "key_read_msg"
        const val KEY_READ_MSG_COUNT = "key_read_msg_count"
        const val KEY_READ_MSG_POSITION = "key_read_msg_position"
    }

    /**
     * Receives a fresh ArrayList copy of systemMsgList after each successful load, so observers
     * never hold the list this class keeps mutating.
     */
    val msgListEvent = MutableLiveData<MutableList<MsgListEntity.Msg?>>()

    /**
     * Carries the code from IoTHttpUtils.getErrorCode when either the list load or the read
     * request fails.
     */
    val httpErrorEvent = MutableLiveData<String>()

    /**
     * Filled only in readSystemMsg's success callback, using the KEY_READ_MSG keys.
     */
    val readMsgEvent = MutableLiveData<Map<String, Any?>>()

    /**
     * Posted with null as a bare signal when a tapped alarm's device lacks smart guard permission,
     * so observers should react to the emission, not the value.
     */
    val notHavePermissionLiveData = MutableLiveData<Any>()

    /**
     * Working list rebuilt on each successful load. It is touched only inside the synchronized
     * block of that callback and by initCustomerMsg, which the block calls.
     */
    private val systemMsgList = ArrayList<MsgListEntity.Msg?>()

    /**
     * Every non-customer message goes to systemMsgList in its server order, and customer-service
     * messages are appended after all of them. A null entry lands in systemMsgList too, because
     * its tag compares as null.
     */
    private fun initCustomerMsg(msgList:List<MsgListEntity.Msg?>) {
        val customerMsg = ArrayList<MsgListEntity.Msg?>()
        for (msg in msgList) {
            if(msg?.tag == "MsgCenter_CustomerSrv") {
                customerMsg.add(msg)
            }else {
                systemMsgList.add(msg)
            }
        }
        // Example: three customer messages A, B and C become the single entry A, marked isHeap and
        // retitled, whose customerMsg holds details built from A, B and C. B and C are not added
        // on their own.
        if(customerMsg.size > 1) {
            // 多条客服消息合并为一条
            val entity = customerMsg[0]
            entity?.isHeap = true
            entity?.customerMsg = arrayListOf()
            entity?.customerMsg?.addAll(initCustomerMsgInfo(customerMsg))
            entity?.title = AppEnv.APP.getString(R_2.string.AA2860)
            systemMsgList.add(entity)
        } else if(customerMsg.size == 1) {
            // A single customer message keeps its own content and only takes the shared title.
            customerMsg[0]?.title = AppEnv.APP.getString(R_2.string.AA2860)
            systemMsgList.addAll(customerMsg)
        } else {
            systemMsgList.addAll(customerMsg)
        }
    }

    /**
     * Copies tag, device, title, summary, time and redirect URL of each non-null message into an
     * MSGInfo. The first field is fixed at 0, the fourth at 12 and the last at null. Nulls are
     * skipped, so the result can be shorter than the input.
     */
    private fun initCustomerMsgInfo(customerMsg: ArrayList<MsgListEntity.Msg?>):ArrayList<MsgInfoListEntity.MSGInfo> {
        val tempList = ArrayList<MsgInfoListEntity.MSGInfo>()
        customerMsg.forEach {
            if (it != null) {
                val msgInfo = MsgInfoListEntity.MSGInfo(
                    0,
                    it.tag,
                    it.deviceId,
                    12,
                    it.title,
                    it.summary,
                    it.msgTime,
                    it.redirectUrl,
                    null
                )
                tempList.add(msgInfo)
            }
        }
        return tempList
    }




    /**
     * 消息列表点击跳转
     */
    fun differentNoMsgInfoTag(msg: MsgListEntity.Msg,activity: FragmentActivity?) {
        RaltaraLogUtils.i(TAG,"differentNoMsgInfoTag:${msg.toString()}")
        val msgCenterBackStageApi = GwCompoMediator.getInstance().getCompoApi(IMessageCenterBackStageApi::class.java)
        val iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // contact is null when the list API is absent or knows no such device. The firmware branch
        // then skips the offline check, the alarm branch skips the permission check, and the
        // settings alarm case opens nothing.
        val contact = iDevListApi?.obtainDevInfoWithDevId(msg.deviceId.toString())
        when (msg.tag) {
            "MsgCenter_FirmwareUpdate" -> { // 设备升级
                val updateDevice = msgCenterBackStageApi?.getDeviceUpdate()
                // Marked read before the offline check, so tapping an offline device's message
                // still records it. The value joins device id and version, e.g. id 42 and version
                // 1.2 give "421.2".
                MsgCenterKeyValueKit.msgCenterKeyValueService?.writeData("key_value_device_update_read",
                    "${msg.deviceId}${updateDevice?.updateVersion}")
                // Only onLineState 0 is treated as offline here. The user sees a toast and nothing
                // opens.
                if (contact != null && contact.onLineState == 0){
                    RaltaraLogUtils.e(TAG,"device is offline")
                    GwToast.showShort(AppEnv.APP.getString(R_2.string.device_offline))
                    return
                }
                val iTDevUpdateApi = GwCompoMediator.getInstance().getCompoApi(ITDevUpdateApi::class.java)
                // A missing update API counts as not updating, which leads to the dialog path.
                val deviceUpdating = iTDevUpdateApi?.deviceUpdating(msg.deviceId.toString())?:false
                val resumeActivity = ActivityLifecycleManager.getResumeActivity()
                RaltaraLogUtils.i(TAG,"resumeActivity:${resumeActivity?.localClassName}")
                if (deviceUpdating){
                    // 设备正在升级，跳转设备设置
                    val startTNordaRelApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    startTNordaRelApi?.obtainDevInfoWithDevId(msg.deviceId.toString())?.let {
                        val startSettingApi = GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                        startSettingApi?.startTNordaRel(AppEnv.APP, it, false, false, false, true, false, false, false, false, false,
                            null, false, false, false, false, false)
                    }
                }else{
                    // The dialog needs a resumed activity that is not finishing. Without one, the
                    // tap ends after the read marker is written.
                    if (resumeActivity != null && !resumeActivity.isFinishing){
                        msgCenterBackStageApi?.showUpdateDeviceDialog(msg.deviceId.toString(),resumeActivity)
                    }
                }
            }
            "MsgCenter_APPUpgrade" -> { // APP升级
                val sharedPreferencesService =
                    GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                val userId = sharedPreferencesService?.getUserId()
                val appUpdateUtilsApi = GwCompoMediator.getInstance().getCompoApi(AppUpdateUtilsApi::class.java)
                val appUpdate = msgCenterBackStageApi?.getAppUpdate()

                // The read marker joins the user id from account storage and the offered version
                // number.
                MsgCenterKeyValueKit.msgCenterKeyValueService?.writeData("key_value_app_update_read",
                    "$userId${appUpdate?.versionNO}")
                val resumeActivity = ActivityLifecycleManager.getResumeActivity()
                if (resumeActivity != null && !resumeActivity.isFinishing){
                    RaltaraLogUtils.i(TAG,"show app update by auto check")
                    // Nothing opens when the back-stage API reports no app update.
                    appUpdate?.let { appUpdateUtilsApi?.showUpdateDialog(resumeActivity, it) }
                }
            }
            "MsgCenter_AlarmEvent" -> {
                // 记录报警事件已读
                MsgCenterKeyValueKit.msgCenterKeyValueService?.writeData(
                    "key_value_alarm_event_read",
                    "${msg.deviceId}${msg.alarmId}${msg.alarmType}"
                )

                // The first three types stop here after being marked read. The fourth opens the
                // device's settings instead of the smart guard screen, and it returns even when
                // contact is null. Any other type falls through to the permission check.
                when(msg.alarmType) {
                    // 这些报警类型点击不做处理
                    8589934592L,
                    4294967296L,
                    34359738368L
                        -> {
                        RaltaraLogUtils.i(TAG,"alarmType not click")
                        return
                    }
                    17179869184L -> {
                        if (contact != null){
                            val startSettingApi = GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
                            startSettingApi?.startTNordaRel(AppEnv.APP, contact, false, false,
                                false, false, true, false, false, false,
                                false ,null, false, false,
                                false, false, false)
                        }
                        return
                    }
                }

                // Permission is checked only for a known device. An unknown device goes straight
                // on to the smart guard screen.
                if(contact!=null && !DevPermissionUtils.hasSmartGuardPermission(contact)){
                    RaltaraLogUtils.i(TAG,"contact not have smartAlert permission")
                    notHavePermissionLiveData.postValue(null)
                    return
                }
                val smartGuardApi = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
                // The same device id is stored as the last cloud defence device and then passed to
                // the screen start.
                smartGuardApi?.setLastCloudDefenceDeviceID(msg.deviceId.toString())
                val iSmartGuardApi = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
                iSmartGuardApi?.startSmartGuardActivity(AppEnv.APP, msg.deviceId.toString())
            }
            "MsgCenter_CustomerSrv" -> { // 客服消息
                val iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                if (activity != null) {
                    // Without an activity the tap does nothing.
                    MsgInfoActivity.startActivity(activity, msg)
                }
            }
            else -> { // 判断是否需要重定向
                if(!TextUtils.isEmpty(msg.redirectUrl)){ //是否有跳转连接
                    RaltaraLogUtils.i(TAG,"startWebViewActivity coins feedback")
                    val debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                    // The debug API may rewrite the URL through getReplaceGrayUrl. The raw
                    // redirectUrl is used when that API or its webServerUrl is absent, or when the
                    // rewrite returns null. Tags without a redirect URL do nothing.
                    val webServerUrl = debugApi?.webServerUrl?.getReplaceGrayUrl(msg.redirectUrl)?:msg.redirectUrl
                    val webViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    webViewApi?.startWebActivity(AppEnv.APP,webServerUrl)
                    return
                }
            }
        }
    }
    fun loadSystemMsgList() {
        // Local update and alarm messages come before server messages. They are gathered here and
        // copied into systemMsgList when the response arrives.
        val localMsgList = ArrayList<MsgListEntity.Msg?>()
        // Each LocalMsgManager helper returns null when it has nothing to show, and that entry is
        // left out. The kept order is device update, alarm, app update.
        val updateDevice = LocalMsgManager.initUpdateDeviceMsg()
        if(updateDevice!=null)
            localMsgList.add(updateDevice)
        val alarmEvent = LocalMsgManager.initAlarmEventMsg()
        if(alarmEvent!=null)
            localMsgList.add(alarmEvent)
        val appUpdate = LocalMsgManager.initAppUpdateMsg()
        if(appUpdate!=null)
            localMsgList.add(appUpdate)
        // Falls back to the fixed account manager instance when the account component is not
        // registered.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.getMsgList(null, object : SubscriberListener {
            override fun onStart() {
            }

            override fun onSuccess(jsonObject: JsonObject) {
                // A null parse result, or missing data or msgList, leaves the list holding only
                // the local messages.
                val msgListEntity = GsonKit.jsonToEntity(jsonObject.toString(), MsgListEntity::class.java)
                synchronized(systemMsgList) {
                    // Clearing first stops a reload from doubling the entries.
                    systemMsgList.clear()
                    systemMsgList.addAll(localMsgList)
                    msgListEntity?.data?.msgList?.let {
                        initCustomerMsg(it)
                    }
                    // The copy is made under the lock, so a later reload cannot change what
                    // observers already received.
                    msgListEvent.postValue(ArrayList(systemMsgList))
                }
            }

            override fun onFail(throwable: Throwable) {
                // systemMsgList is left as it was, so the screen keeps whatever it last showed.
                httpErrorEvent.postValue(IoTHttpUtils.getErrorCode(throwable))
            }
        })
    }

    fun readSystemMsg(
        systemMsg: MsgListEntity.Msg,
        position: Int
    ) {
        // Customer-service entries never reach the read endpoint, and nothing is posted for them.
        if(systemMsg.tag=="MsgCenter_CustomerSrv") {
            RaltaraLogUtils.i(TAG,"customer msg do not readAll:$systemMsg")
            return
        }
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        // The server marks messages by tag and device id rather than by a single message id.
        accountMgr.httpService.readMsg(systemMsg.tag, systemMsg.deviceId, object : SubscriberListener {
            override fun onStart() {
            }

            override fun onSuccess(jsonObject: JsonObject) {
                val readMsgEntity = GsonKit.jsonToEntity(jsonObject.toString(), ReadMsgEntity::class.java)
                // The count is null when the reply does not parse or lacks readMsg. The position
                // is passed back unchanged so the screen can update that row.
                val map = hashMapOf<String, Any?>(
                    KEY_READ_MSG to systemMsg,
                    KEY_READ_MSG_COUNT to readMsgEntity?.readMsg?.count,
                    KEY_READ_MSG_POSITION to position
                )
                readMsgEvent.postValue(map)
            }

            override fun onFail(throwable: Throwable) {
                httpErrorEvent.postValue(IoTHttpUtils.getErrorCode(throwable))
            }
        })
    }


}
