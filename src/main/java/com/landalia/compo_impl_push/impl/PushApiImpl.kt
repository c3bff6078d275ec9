/*
 * Turns incoming push payloads into navigation, dialogs and device-state updates once the app's
 * main screen exists. The parse entry points (start-intent parsing, system offline URIs and raw
 * G/V payloads) decode a message into one of several pending fields. That pending message is
 * either dispatched at once when a main activity is present, or kept until the main-activity
 * callbacks consume it. Alarm-style pushes all funnel through dispatchAlarmEventMsg into
 * goToDifferentActivityByPush, which picks between the smart-guard screen and live monitoring.
 * Device notices go through showPushMsgDialog to per-device dialogs, whose "already showing" flags
 * live in maps keyed by device id.
 */
package com.landalia.compo_impl_push.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity

import androidx.fragment.app.FragmentActivity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_shell.constant.AppShellConstant
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.base_lifecycle.activity_lifecycle.listener.MainActivityLifecycleListener
import com.landalia.base_statistics.ga.kits.GA
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.login.LoginApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_push.api.IOfflinePushInitApi
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.compo_api_push.api.IotAlarmUtilsApi
import com.landalia.compo_api_push.entity.DevAlmPushDataBean
import com.landalia.compo_api_push.entity.MsgCenterPushEntity
import com.landalia.compo_api_push.entity.SaasMsgPushEntity
import com.landalia.compo_api_push.entity.SimplePushDataBean
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_impl_push.entity.GPushEntity
import com.landalia.compo_impl_push.kits.IotAlarmUtils
import com.landalia.compo_impl_push.kits.NotificationUtils
import com.landalia.compo_impl_push.kits.PushBindKits
import com.landalia.compo_impl_push.mmkv.PushSPUtils
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.impl_webview.to_webview_utils.ToWebviewUtil
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.json.JsonFix
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.bean.prowritable.WorkMode
import com.landalia.t_saas.event.TOfflinePush
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.fenrano.api_msg_center.api.IBaseMessageApi
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.prinodex.component_modules.api_plugin.IPluginApi

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the push API and also listens to main-activity lifecycle events. Pending pushes are
 * stored in fields and read back from those callbacks, so one instance must live across the parse
 * and the later resume or create callbacks.
 */
class PushApiImpl : IPushApi, MainActivityLifecycleListener {

    companion object{
        private const val TAG = "PushApiImpl"
        /**
         * Push type values for handleVPushMsg: each constant is compared against the incoming
         * push_type string, and PUSH_SIMPLE holds the same text as the "SimplePush" literal used
         * there.
         */
        const val PUSH_TYPE_ALARM = "DevAlmTrg"
        const val PUSH_SIMPLE = "SimplePush"
        const val PUSH_TYPE_MSG_CENTER  = "MsgCenter"
        const val PUSH_TYPE_SAAS_MSG_PUSH  = "saas-msg-push"


        const val TIME_ONE_SECOND_MILLIS = 1000
    }

    /**
     * Device id to "low-battery dialog is showing" flag. Set to true when the dialog opens and
     * back to false on dismiss, so one device never stacks two low-battery dialogs.
     */
    private val lowPowerMap = HashMap<String, Boolean>()
    /**
     * Per-device flag map, keyed by device id and visible across the module.
     */
    internal val savePowerMap = HashMap<String, Boolean>()
    internal val notSleepMap = HashMap<String, Boolean>()
    /**
     * Device id to "sensitivity dialog is showing" flag. It is reset in the dialog's dismiss
     * listener, and a missing key counts as false.
     */
    private val pirDialogMap = HashMap<String, Boolean>()      //是否弹出该pir过变化的Dialog

    /**
     * Registered work-mode listeners. addWorkModeChangedListener skips an instance that is already
     * present, so each listener appears at most once.
     */
    internal val workModeChangedListeners: MutableList<IPushApi.OnWorkModeChangedListener> = ArrayList()

    // 上一次报警推送，用于过滤重复推送
    private var lastEventID: String? = null
    /**
     * Kept together with lastEventID: a new alarm counts as a repeat only when both the event id
     * and the trgType of this stored bean match.
     */
    private var lastEvent: DevAlmPushDataBean? = null

    init {
        // Registration happens in the constructor, so the main-activity callbacks below only fire
        // for pushes after this object exists. Pushes parsed before the main activity starts are
        // delivered by onMainActivityCreated and onMainActivityResumed.
        ActivityLifecycleManager.addMainActivityLifecycleListener(this)
    }

    /**
     * 根据缓存的离线报警推送，跳转到对应页面
     */
    private fun dispatchAlarmEventMsg(): Boolean {
        // Collects the four alarm fields from the first pending source that is non-null, in
        // priority order: the V-device push, then the system offline record, then the record
        // embedded in a G push. Any field left null makes goToDifferentActivityByPush reject the
        // alarm.
        var deviceId: String? = null
        var alarmType: Int? = null
        var alarmTime: Long? = null
        var alarmId: String? = null
        // Each let block's last statement is an assignment, so the lambda yields Unit rather than
        // null. The elvis chain therefore stops at the first non-null source and never merges
        // fields from two sources.
        mTOfflinePush?.let {
            deviceId = it.deviceId.toString()
            // When tags are present, the alarm type is derived from them and the type stored on
            // the push is ignored.
            alarmType = if (it.tags.isNullOrEmpty()) it.alarmType
            else IotAlarmUtils.getInstance().getAlarmType(it.tags)
            alarmTime = it.trgTime
            alarmId = it.alarmId
        } ?: mSysOfflineAlarmPush?.let {
            deviceId = it.deviceId.toString()
            alarmType = it.alarmType
            alarmTime = it.startTime
            alarmId = it.alarmId
        } ?: mGPushEntity?.offlineAlarmRecord?.let {
            deviceId = it.deviceId.toString()
            alarmType = it.alarmType
            // The G-push record holds its time as a string. A null time stays null, which
            // goToDifferentActivityByPush rejects.
            alarmTime = it.alarmTime?.strToLong()
            alarmId = it.alarmId
        }


        // Does not clear the pending fields itself; each caller nulls the source it set when this
        // returns true.
        return goToDifferentActivityByPush(deviceId, alarmType, alarmTime, alarmId)
    }


    // 消息中心的跳转
    private var msgCenterPush: MsgCenterPushEntity? = null

    // 收到推送先执行的储存动作
    internal var mSimplePushDataBean: SimplePushDataBean? = null
    /**
     * Pending V-device alarm built by handleVPushMsg. showPushMsg and dispatchAlarmEventMsg
     * consume it, and the first of these wins.
     */
    private var mTOfflinePush: TOfflinePush? = null
    /**
     * Pending G push of type 20 or 21. Type 20 carries an offlineAlarmRecord used by the alarm
     * path; type 21 carries a content URL and showOption used by showPushMsg.
     */
    private var mGPushEntity: GPushEntity? = null
    /**
     * Pending alarm record built from "12" payloads, either from JSON in handleGPushMsg or from
     * URI query parameters in parseSysOfflinePushMsg.
     */
    private var mSysOfflineAlarmPush: com.landalia.database_shared.olddb.alarmrecord.AlarmRecord? = null
    /**
     * Pending SaaS message. It stays set until its branch in dispatchSaasMsgPushEntity clears it,
     * so dispatchMultiMsg retries it on every main-activity resume until then.
     */
    private var saasMsgPush: SaasMsgPushEntity? = null

    /**
     * 优先处理saas消息推送，否则处理消息中心的跳转
     */
    private fun dispatchMultiMsg(activity: Activity) {
        // Called from the resume callback and from the message-center and SaaS branches of
        // handleVPushMsg. It dispatches at most one kind of message per call.
        RaltaraLogUtils.i(TAG, "dispatchMultiMsg")

        if (saasMsgPush != null) {
            // A SaaS push overrides any waiting message-center push, and that push is dropped
            // without being shown.
            msgCenterPush = null

            dispatchSaasMsgPushEntity(activity)
        } else {
            // 处理消息中心的跳转
            differentMsgCenterPush()
        }
    }

    /**
     * Routes on the SaaS tag. In each branch the pending field is cleared only once the target
     * screen is reached, or when the message cannot be used; a branch that leaves it set is
     * retried on the next resume.
     */
    private fun dispatchSaasMsgPushEntity(activity: Activity) {
        RaltaraLogUtils.i(TAG, "dispatchSaasMsgPushEntity,msg=$saasMsgPush")
        RaltaraLogUtils.i(TAG, "dispatchSaasMsgPushEntity,activity=$activity")
        saasMsgPush?.let {
            when(it.tag){
                "h5Page" ->{
                    val url = it.url
                    // With an empty URL the message is not cleared, so it is retried on later
                    // resumes.
                    if(!url.isNullOrEmpty()){
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.startWebActivity(activity, url)
                        saasMsgPush = null
                    }
                }
                "homePage" -> {
                    // Switches to the device-list tab first, whether or not a URL follows.
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.let { shell->
                        shell.switchFragment(AppShellConstant.MainFgTag.MAIN_FG_TAG_DEV_LIST)
                    }
                    val url = it.url
                    // Clears right away when there is nothing to show or no FragmentActivity to
                    // host the dialog. Otherwise the message stays pending until the dialog's
                    // close callback, so a resume while the dialog is open will dispatch it again.
                    if (url.isNullOrEmpty() || activity !is FragmentActivity) saasMsgPush = null
                    if (!url.isNullOrEmpty()) {
                        // Reached only when the URL is non-empty but the host is not a
                        // FragmentActivity. The message was already cleared on the line above, so
                        // it is dropped.
                        if(activity !is FragmentActivity) return
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.let { webHelp->
                            webHelp.showWebViewDialog(
                                activity,
                                DensityUtil.getScreenWidth(AppEnv.APP), DensityUtil.getScreenHeight(AppEnv.APP),
                                url, null,
                                object : WebViewJSCallbackImpl() {
                                    // Invoked from the web page through the JS bridge. This is the
                                    // only place a "homePage" message with a URL is cleared.
                                    override fun close() {
                                        saasMsgPush = null
                                        RaltaraLogUtils.i(TAG,"dispatchSaasMsgPushEntity.close saasMsgPush = null")
                                    }
                                }
                            )
                        }
                    }
                }
                "cloudService" -> {
                    val url = it.url
                    if (!url.isNullOrEmpty()) {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.startWebActivity(activity, url)
                    } else {
                        // With no URL in the message, the target falls back to the
                        // replaceVVasGrayUrl value from the debug component. If that value is also
                        // empty, nothing opens, yet the message is still cleared below.
                        val webUrl = GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        val vv = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.replaceVVasGrayUrl
                        RaltaraLogUtils.i(TAG, "dispatchSaasMsgPushEntity.vasUrl=$vv")
                        if(!vv.isNullOrEmpty()){
                            webUrl?.startWebActivity(activity, vv)
                        }
                    }
                    // The "cloudService" message is cleared whether or not a page was opened.
                    saasMsgPush = null
                }
                "mall"->{
                    GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.let {
                        // Work waits for the mall info query to finish. Until that callback runs,
                        // the message stays pending and can be dispatched again on resume.
                        it.onMallInfoQueryFinish {
                            val activityList = ActivityLifecycleManager.getActivityList()
                            val mainActivity = ActivityLifecycleManager.getMainActivity()
                            for (act in activityList) {
                                // Finishes every activity except the main one so the mall tab is
                                // visible. If there is no main activity, nothing is finished.
                                if (mainActivity != null && act != mainActivity) {
                                    act.finish()
                                }
                            }
                            it.switchFragment(AppShellConstant.MainFgTag.MAIN_FG_TAG_MALL)

                            saasMsgPush = null
                        }
                    }
                }
                else ->{
                    // Unknown tags are dropped so they do not repeat on every resume.
                    saasMsgPush = null
                }
            }
        }
    }

    /**
     * 新消息通知点击后，跳转处理
     * @param deviceId 设备id
     */
    fun goToDifferentActivityByPush(deviceId: String?, alarmType: Int?, alarmTime: Long?, alarmId: String?): Boolean {
        // Age threshold in seconds that separates a fresh alarm, which opens live monitoring, from
        // an older one, which opens the smart-guard history. The Prinodex app reads it from
        // account storage and treats a missing value as 0; other apps use 30.
        val goMonitorInterval: Int
        if (GwCompoMediator.getInstance()
                .getCompoApi(IPluginApi::class.java)?.isPrinodexApp == true
        ) {
            val alarmEventMonitorDuration = GwCompoMediator.getInstance()
                .getCompoApi(AccountSPApi::class.java)?.getAlarmEventMonitorDuration()
            goMonitorInterval = alarmEventMonitorDuration ?: 0
        } else {
            goMonitorInterval = 30
        }

        RaltaraLogUtils.i(TAG, "goToDifferentActivityByPush deviceId: $deviceId, alarmType: $alarmType," +
                " alarmTime: $alarmTime, goMonitorInterval: $goMonitorInterval")
        // All three checks run before any navigation, and each returns false so the caller keeps
        // its pending field. A time or type of 0 or below counts as missing.
        if(alarmTime == null || alarmTime <= 0){
            RaltaraLogUtils.e(TAG, "alarmTime is null or <= 0, alarmTime: $alarmTime")
            return false
        }

        if(alarmType == null || alarmType <= 0){
            RaltaraLogUtils.e(TAG, "alarmType is null or <= 0, alarmType: $alarmType")
            return false
        }

        if(deviceId.isNullOrEmpty()){
            RaltaraLogUtils.e(TAG, "deviceId is empty, deviceId: $deviceId")
            return false
        }

        // Current epoch seconds; alarmTime is subtracted from it directly. Example with an
        // interval of 30: now=1000 and alarmTime=960 gives an age of 40, which is over 30, so
        // smart guard opens. With alarmTime=980 the age is 20, so monitoring opens. Type 109
        // always goes to monitoring.
        val timeStamp = Date().time / 1000
        // 报警已超过间隔且不是类型109时，打开智能守护页面
        if (timeStamp - alarmTime > goMonitorInterval && 109 != alarmType){
            // Without an alarm id, the generic smart-guard page for the device opens. With one,
            // the page is opened for that event. Both paths return true even if the smart-guard
            // component is absent.
            if(alarmId.isNullOrEmpty()){
                GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.let {
                    it.startSmartGuardActivity(AppEnv.APP, deviceId)
                }
                return true
            }
            GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.let {
                it.openSmartGuardActivityByEvtId(AppEnv.APP, deviceId, alarmId)
            }
            return true
        }
        // 打开监控页面
        val mainActivity = ActivityLifecycleManager.getMainActivity() ?: return false
        val monitorCompoApi =
            GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java) ?: return false
        kotlin.run {
            // withRequestRecord(true) is also what goToMonitorActivity uses for the same launch.
            val monitorConfig = MonitorLaunchConfig.Builder()
                .withDeviceId(deviceId)
                .withRequestRecord(true)
                .build()

            monitorCompoApi.startMonitorActivity(mainActivity, monitorConfig)
        }
        return true
    }

    /**
     * Clears msgCenterPush on every call, even if the web or message-center component is missing,
     * so a message-center push is attempted once.
     */
    private fun differentMsgCenterPush(){
        // 处理消息中心的跳转
        val webViewApi =
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
        RaltaraLogUtils.i(TAG, "msgCenterPush info:$msgCenterPush")
        if (null != msgCenterPush) {
            // An empty URL falls back to the message-center list. The !! on the next lines is
            // reached only after the null and empty checks here.
            if (TextUtils.isEmpty(msgCenterPush?.url)) {
                RaltaraLogUtils.e(TAG, "url is null, open msg center")
                GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi::class.java)?.startMsgCenterActivity(AppEnv.APP)
            } else {
                webViewApi?.startWebActivity(
                    AppEnv.APP,
                    msgCenterPush!!.url!!
                )
            }
        }
        msgCenterPush = null
    }

    /**
     * Handles pushes that carry no push_type, keyed by pushInfoType. A null or non-JSON input
     * throws JSONException on the first line, is caught, and the method returns false.
     */
    override fun handleGPushMsg(contentMsg: String?): Boolean {
        try {
            // JSONObject("") throws, so a null message goes straight to the catch block.
            val jsonObject = JSONObject(contentMsg ?: "")
            var content: JSONObject? = null
            if (jsonObject.has("content")) {
                content = jsonObject.getJSONObject("content")
            }
            val pushInfoType = jsonObject.optString("pushInfoType")
            RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), push_type is empty, it is g device msg, pushInfoType = $pushInfoType")

            when (pushInfoType) {
                "12" -> {
                    val gwItem = jsonObject.optString("gwItem")
                    val gwOpt = jsonObject.optString("gwOpt")
                    val gwType = jsonObject.optString("gwType")
                    val gwDevType = jsonObject.optString("gwDevType")
                    val gwId = jsonObject.optString("gwId")
                    val gwGroup = jsonObject.optString("gwGroup")
                    val gwAlarmTime = jsonObject.optString("gwAlarmTime")
                    val gwCapNum = jsonObject.optString("gwCapNum")
                    val gwCapDir = jsonObject.optString("gwCapDir")
                    val gwSensorName = jsonObject.optString("gwSensorName")

                    // Query fields are passed in a fixed order, and parseSysOfflinePushMsg uses
                    // the same order for the same "12" fields taken from a URI.
                    mSysOfflineAlarmPush = PushUtils.getInstance().alarm(gwId, gwType, gwOpt, gwGroup,
                        gwItem, gwAlarmTime, gwCapNum, gwCapDir, gwSensorName, gwDevType)
                    RaltaraLogUtils.i(TAG, "parseStartIntentJPushMsg mSysOfflineAlarmPush:$mSysOfflineAlarmPush")
                    // When the main activity already exists, the alarm is dispatched at once and
                    // the record is cleared only on success. Otherwise the record waits for
                    // showPushMsg in onMainActivityCreated.
                    if (ActivityLifecycleManager.getMainActivity() != null) {
                        if (dispatchAlarmEventMsg()){
                            mSysOfflineAlarmPush = null
                            return true
                        }
                    }
                }

                "20" -> {
                    val alarmId = content?.optString("alarmId")
                    val alarmTime = content?.optString("alarmTime")
                    val imgurl = content?.optString("imgurl") ?: ""
                    val deviceId = content?.optString("deviceId") ?: ""
                    val messagetype = content?.optString("type") ?: ""

                    // Only sub-type "0" is handled. Other "20" sub-types leave mGPushEntity
                    // unchanged and fall through to return false.
                    when (messagetype) {
                        "0" -> {  // 报警类型固定为99
                            // The alarm type slot (second argument, same position as gwType above)
                            // is fixed to "99". The image URL goes in the capture-directory slot
                            // and the remaining fields are placeholders.
                            mGPushEntity = GPushEntity(
                                deviceId,
                                pushInfoType,
                                contentUrl = imgurl,
                                jPushType = messagetype,
                                offlineAlarmRecord = PushUtils.getInstance().alarm(
                                    deviceId,
                                    "99",
                                    "0",
                                    "0",
                                    "0",
                                    alarmTime,
                                    "0",
                                    imgurl,
                                    "",
                                    ""
                                )
                            )

                            if (ActivityLifecycleManager.getMainActivity() != null) {
                                if (dispatchAlarmEventMsg()){
                                    mGPushEntity = null
                                    return true
                                }
                            }
                        }
                    }
                }

                "21" -> {
                    val deviceId = content?.optString("deviceId") ?: ""
                    val messagetype = content?.optString("type") ?: ""
                    val imgurl = content?.optString("url") ?: ""
                    // Only stores the entity; nothing is dispatched here. showPushMsg later opens
                    // cloud storage when the type is "0", or a web dialog or page according to
                    // showOption.
                    mGPushEntity =
                        GPushEntity(deviceId, pushInfoType, contentUrl = imgurl, jPushType = messagetype, showOption = content?.optString("showOption"))

                    // True means the push was usable, meaning both device id and URL are present.
                    // The entity is stored in either case.
                    return !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(imgurl)
                }

                else -> {
                    RaltaraLogUtils.i(TAG, "current pushType not support")
                }
            }
        } catch (e: JSONException) {
            RaltaraLogUtils.e(TAG, "json error:" + e.message)
        }

        return false
    }

    /**
     * Handles pushes with a push_type. When pushDataMsg is non-null, the when block decides and
     * always returns from its branches, except a message-center push that fails to parse. When
     * pushDataMsg is null, only message-center and SaaS pushes are handled, parsed from
     * pushContent instead.
     */
    override fun handleVPushMsg(pushType: String, pushDataMsg: String?, pushContent: String?): Boolean {
        RaltaraLogUtils.i(TAG, "handleVPushMsg, push_type = $pushType, it is t device msg")
        if (pushDataMsg != null) {
            when (pushType) {
                PUSH_TYPE_ALARM -> {
                    val pushDataBean = GsonKit.jsonToEntity(
                        pushDataMsg, DevAlmPushDataBean::class.java
                    )
                    if (pushDataBean != null) {
                        // Duplicate filter: the same non-empty evtId (compared case-sensitively)
                        // together with the same trgType as the last accepted alarm is rejected.
                        // The same event id with a different trgType passes.
                        if (lastEventID != null && lastEventID!!.isNotEmpty() && lastEventID.equals(pushDataBean.evtId, false)
                            && lastEvent != null && lastEvent!!.trgType == pushDataBean.trgType) {
                            RaltaraLogUtils.e(TAG, "handleVPushMsg, alarmEventID == evtId")
                            return false
                        }
                        // The "last event" is recorded before the device-id check, so a repeat of
                        // a rejected zero-device push is also filtered.
                        lastEventID = pushDataBean.evtId
                        lastEvent = pushDataBean
                        if (pushDataBean.deviceId == 0L) {
                            RaltaraLogUtils.e(TAG, "handleVPushMsg, pushDataBean.deviceId == 0L")
                            return false
                        }
                        // Without a summary or tags, the alarm type is derived from trgType.
                        // Otherwise the tags constructor is used, and dispatchAlarmEventMsg later
                        // maps the tags to a type.
                        mTOfflinePush = if (pushDataBean.summary == null && pushDataBean.tags == null) {
                            // trgType的第33位置位时报警类型为109
                            val trgType = pushDataBean.trgType
                            // The mask and the compared value are the same single bit, so this
                            // only tests whether that bit is set. Example: trgType 0x200000005
                            // gives 109. trgType 5 gives getAlarmType(5). toInt keeps only the low
                            // 32 bits, so the tested bit never reaches getAlarmType.
                            val alarmType = if ((trgType and 0x200000000L) == 8589934592L) 109 else IotAlarmUtils.getInstance().getAlarmType(trgType.toInt())

                            TOfflinePush(pushDataBean.deviceId!!, alarmType,
                                pushDataBean.evtId, pushDataBean.devCfg, pushDataBean.trgTime
                            )
                        } else TOfflinePush(
                            pushDataBean.deviceId!!, pushDataBean.evtId,
                            pushDataBean.devCfg, pushDataBean.summary, pushDataBean.tags,
                            pushDataBean.trgTime
                        )
                        RaltaraLogUtils.i(TAG, "handleVPushMsg, mTOfflinePush = $mTOfflinePush")
                        if (ActivityLifecycleManager.getMainActivity() != null) {
                            mTOfflinePush?.let {
                                // 报警类型61需要先获取报警信息
                                if (61 == it.alarmType) {
                                    GwCompoMediator.getInstance()
                                        .getCompoApi(IotAlarmUtilsApi::class.java)
                                        ?.getAlarmInfo(
                                            it.deviceId.toString(),
                                            it.alarmId,
                                            64,
                                            it.devCfg
                                        )
                                } else if (dispatchAlarmEventMsg()) {
                                    mTOfflinePush = null
                                }
                            }

                            // With a main activity present, the pending alarm is cleared after
                            // this block whatever happened above, so showPushMsg will not replay
                            // it later.
                            mTOfflinePush = null
                        }
                        return true
                    } else {
                        RaltaraLogUtils.e(TAG, "handleVPushMsg, pushDataBean is null")
                        return false
                    }
                }

                "SimplePush" ->{
                    val pushDataBean = GsonKit.jsonToEntity(pushDataMsg,
                        SimplePushDataBean::class.java)
                    // Stored before validation, so even a bean with an empty device id or a null
                    // parse result replaces the previous value.
                    mSimplePushDataBean = pushDataBean
                    if(pushDataBean != null){
                        if(TextUtils.isEmpty(pushDataBean.deviceId)){
                            RaltaraLogUtils.e(TAG, "handleVPushMsg, pushDataBean.deviceId == 0L")
                            return false
                        }
                        RaltaraLogUtils.i(TAG, "handleVPushMsg, mSimplePushDataBean = $mSimplePushDataBean")
                        // Without a main activity the bean stays pending, and
                        // onMainActivityCreated shows it through showPushMsg.
                        ActivityLifecycleManager.getMainActivity()?.also {
                            showPushMsg(it)
                        }
                        return true
                    }

                    RaltaraLogUtils.e(TAG, "handleVPushMsg, mSimplePushDataBean is null")
                    return false
                }

                PUSH_TYPE_MSG_CENTER ->{
                    //消息中心的数据
                    msgCenterPush = GsonKit.jsonToEntity(pushDataMsg, MsgCenterPushEntity::class.java)

                    if (msgCenterPush != null) {
                        //主页面非空才进入
                        val mainActivity = ActivityLifecycleManager.getMainActivity()
                        // Without a main activity the push stays in msgCenterPush, and
                        // dispatchMultiMsg sends it on the next main-activity resume.
                        if (mainActivity != null) {
                            dispatchMultiMsg(mainActivity)
                        }
                        RaltaraLogUtils.i(TAG, "handleVPushMsg,_pushData msgCenterPush = $msgCenterPush")
                        return true
                    }
                }
                PUSH_TYPE_SAAS_MSG_PUSH ->{
                    // A SaaS push always reads pushContent, even when push_data is present. This
                    // branch returns true whether or not parsing succeeded.
                    saasMsgPush = GsonKit.jsonToEntity(pushContent ?: "", SaasMsgPushEntity::class.java)
                    if (saasMsgPush != null) {
                        //关闭主页面以外的所有页面
                        val activityList = ActivityLifecycleManager.getActivityList()
                        val mainActivity = ActivityLifecycleManager.getMainActivity()
                        // Finishes every activity except the main one so the SaaS target opens on
                        // top of the main screen. The finishing is skipped entirely when no main
                        // activity exists.
                        for (activity in activityList) {
                            if (mainActivity != null && activity != mainActivity) {
                                activity.finish()
                            }
                        }

                        //主页面非空才进入
                        if (mainActivity != null) {
                            dispatchMultiMsg(mainActivity)
                        }
                        RaltaraLogUtils.i(TAG, "saasMsgPush = $saasMsgPush")
                    }
                    return true
                }

                else ->{
                    RaltaraLogUtils.e(TAG, "pushType = $pushType, it is out our control, sorry")
                    return false
                }
            }
        }
        // Reached only when pushDataMsg is null; the handling below reads the message from
        // pushContent instead.
        RaltaraLogUtils.e(TAG, "handleVPushMsg, pushDataObject is null")
        if ( PUSH_TYPE_MSG_CENTER == pushType) {
            //消息中心
            msgCenterPush = GsonKit.jsonToEntity(pushContent ?: "", MsgCenterPushEntity::class.java)

            if (msgCenterPush != null) {
                //主页面非空才进入
                val mainActivity = ActivityLifecycleManager.getMainActivity()
                if (mainActivity != null) {
                    dispatchMultiMsg(mainActivity)
                }
                RaltaraLogUtils.i(TAG, "handleVPushMsg, content msgCenterPush = $msgCenterPush")
                return true
            }
            return false
        } else if(PUSH_TYPE_SAAS_MSG_PUSH ==  pushType){
            // Same handling as the SaaS branch above. On this path, however, the method still
            // returns false at the end even after dispatching.
            val entity = GsonKit.jsonToEntity(pushContent ?: "", SaasMsgPushEntity::class.java)
            saasMsgPush = entity
            if (entity != null) {
                RaltaraLogUtils.i(TAG, "saasMsgPush = $entity")
                //关闭主页面以外的所有页面
                val activityList = ActivityLifecycleManager.getActivityList()
                val mainActivity = ActivityLifecycleManager.getMainActivity()
                for (activity in activityList) {
                    if (mainActivity != null && activity != mainActivity) {
                        activity.finish()
                    }
                }
                //主页面非空才进入
                if (mainActivity != null) {
                    dispatchMultiMsg(mainActivity)
                }
            }
        }
        return false
    }

    /**解析启动Intent中携带的推送数据*/
    override fun parseStartIntentJPushMsg(intent: Intent): Boolean {
        // Triggers a device-list load before parsing; several later steps look up devices in that
        // list.
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevListForJava()
        val data: Uri? = intent.data
        val uri: String? = data?.toString()
        RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), data = $uri")
        // Collects the push JSON string from whichever source is present: the intent data URI, the
        // JMessageExtra extra, the offline push component, or a JSON object rebuilt from all
        // bundle extras. An empty result returns false.
        var extras = ""
        if (TextUtils.isEmpty(uri)) {
            RaltaraLogUtils.i(TAG, "content = " + intent.extras)
            if (intent.extras != null) {
                val content = intent.getStringExtra("JMessageExtra")
                if (TextUtils.isEmpty(content)) {
                    // With no JMessageExtra, the offline push component gets the first chance to
                    // pull the data from the intent.
                    val mGPush = GwCompoMediator.getInstance().getCompoApi(IOfflinePushInitApi::class.java)
                    val json = mGPush?.initPushData(intent)
                    extras = json ?: ""
                    RaltaraLogUtils.i(TAG, "parseStartIntentJPushMsg: data in miPush = $json")
                    if (TextUtils.isEmpty(json)) {
                        val bundle = intent.extras
                        RaltaraLogUtils.i(TAG, "content = ${bundle?.get("key_message")}")
                        val sb = JSONObject()
                        // Fallback: every bundle entry is copied into one JSON object. String
                        // values starting with "{" are parsed as nested objects, and anything
                        // else, or a string that fails to parse, goes through JSONObject.wrap. If
                        // a jpush_data key exists, only that value is used.
                        if (bundle != null && bundle.keySet().size > 0) {
                            for (key in bundle.keySet()) {
                                RaltaraLogUtils.i(TAG, "parseIntent: Key=$key, content=${bundle[key]}")
                                if (bundle[key] is String) {
                                    if ((bundle[key] as String).startsWith("{")) {
                                        try {
                                            sb.putOpt(key, JSONObject((bundle[key] as String)))
                                            continue
                                        } catch (e: JSONException) {
                                            RaltaraLogUtils.e(TAG, "parseIntent: Key=$key, json error:" + e.message)
                                        }
                                    }
                                }
                                sb.putOpt(key, JSONObject.wrap(bundle[key]))
                            }
                            RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), content = $sb")
                            if (sb.has("jpush_data")) {
                                extras = sb.getString("jpush_data").toString()
                            } else extras = sb.toString()
                            RaltaraLogUtils.i(TAG, "json = $extras")
                        }
                    }
                } else {
                    try {
                        // The JMessageExtra string is a JSON object, and the payload is the
                        // n_extras field inside it. A parse error leaves extras empty, so the
                        // method returns false below.
                        val jsonObject = JSONObject(content)
                        // n_extras里面是需要的推送数据
                        extras = jsonObject.optString("n_extras")
                        RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), data = $uri, JMessageExtra = $content, n_extras = $extras")
                    } catch (e: Exception) {
                        RaltaraLogUtils.e(TAG, "parseStartIntentPushMsg(..), data = $uri, JMessageExtra = $content, and then parsing n_extras error", e)
                        e.printStackTrace()
                    }
                }
            } else {
                RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), data = $uri, intent.extras == null")
            }
        } else {
            try {
                // A non-empty data URI is read as JSON text, not as a URL, and its n_extras field
                // is taken in the same way.
                val jsonObject = JSONObject(uri)
                // n_extras里面是需要的推送数据
                extras = jsonObject.optString("n_extras")
                RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), data = $uri, n_extras = $extras")
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "parseStartIntentPushMsg(..), data = $uri, and then parsing n_extras error", e)
                e.printStackTrace()
            }
        }
        if (TextUtils.isEmpty(extras)) {
            RaltaraLogUtils.d(TAG, "parseStartIntentPushMsg(..), extras is empty, return false")
            return false
        }

        RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), extras= $extras")
        // 修正格式有误的json字符串
        if(AppEnv.IS_GOOGLE_FLAVOR){
            val newJsonStr = JsonFix.fixMalformedJsonGeneric(extras ?: "")
            if (!newJsonStr.isNullOrEmpty()) {
                extras = newJsonStr
            }
            RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), JsonFix1 extras= $extras")
        }
        val hashMap = HashMap<String, String>()
        hashMap["收到推送"] = "接收到极光推送通知"
        // Both analytics events fire for every intent that reached this point with non-empty
        // extras, before the JSON is known to be valid.
        GA.onEvent("极光推送统计", hashMap)
        GA.onEvent("promotional_push_show", "promotional_push_show")
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(extras)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "JSONObject(extras) = Exception =", e)
            // Second chance: the string is repaired and parsed again. If it still fails, the
            // method returns false.
            try {
                // 修正格式有误的json字符串后再解析
                val newJsonStr = JsonFix.fixMalformedJsonGeneric(extras ?: "")
                if (!newJsonStr.isNullOrEmpty()) {
                    extras = newJsonStr
                }
                RaltaraLogUtils.i(TAG, "parseStartIntentPushMsg(..), JsonFix2 extras= $extras")
                jsonObject = JSONObject(extras)
            } catch (e: Exception) {
                return false
            }
        }
        if (jsonObject == null) {
            return false
        }
        RaltaraLogUtils.i(TAG, "pushTypeObject:$jsonObject")

        // Unwraps a payload that nests the real fields under jpush_data.
        if (jsonObject.has("jpush_data")) {
            jsonObject = (jsonObject.getJSONObject("jpush_data"))
            RaltaraLogUtils.i(TAG, "jsonObject has jPushData:$jsonObject")
        }

        var push_type: String? = null
        try {
            push_type = jsonObject.optString("push_type")
        } catch (e: Throwable) {
            RaltaraLogUtils.e(TAG, "parseStartIntentPushMsg(..), can not parse push_type", e)
        }
        RaltaraLogUtils.i(TAG, "push_type = $push_type")
        // A non-empty push_type goes to the V-device handler. Otherwise the whole extras string,
        // not the unwrapped object, goes to the G-device handler, which reads pushInfoType.
        if (!TextUtils.isEmpty(push_type)) {
            var pushDataObject: JSONObject? = null
            var contentObject: JSONObject? = null
            try {
                pushDataObject = jsonObject.optJSONObject("push_data")
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "parseStartIntentPushMsg(..), can not parse push_data", e)
            }
            try {
                contentObject = jsonObject.optJSONObject("content")
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "parseStartIntentPushMsg(..), can not parse content", e)
            }

            // A missing or non-object push_data becomes null, which sends handleVPushMsg into its
            // pushContent-only branch.
            return handleVPushMsg(push_type?:"", pushDataObject?.toString(), contentObject?.toString())
        } else {
            return handleGPushMsg(extras)
        }
    }

    /**
     * Reads a system offline push from the intent's data URI query parameters. Only pushInfoType
     * "12" is handled; every other type, or any exception while parsing, returns false.
     */
    override fun parseSysOfflinePushMsg(intent: Intent): Boolean {
        val uri = intent.data
        RaltaraLogUtils.i(TAG, "parseSysOfflinePushMsg: uri = $uri")
        if (uri == null || TextUtils.isEmpty(uri.toString())) return false
        try {
            val sanitizer = UrlQuerySanitizer()
            // Unregistered parameters are accepted, and their values keep every character except
            // NUL, so values pass through nearly unchanged.
            sanitizer.unregisteredParameterValueSanitizer =
                UrlQuerySanitizer.getAllButNulLegal()
            sanitizer.allowUnregisteredParamaters = true
            val qeyVsBarcodeUrl = uri.toString()
            sanitizer.parseUrl(qeyVsBarcodeUrl)

            val pushType = sanitizer.getValue("pushInfoType")
            val hashMap = HashMap<String, String>()
            hashMap["收到推送"] = "接收到信鸽推送通知"
            GA.onEvent("信鸽推送统计", hashMap)
            if ("12" == pushType) {
                val gwItem = sanitizer.getValue("gwItem")
                val gwOpt = sanitizer.getValue("gwOpt")
                val gwType = sanitizer.getValue("gwType")
                val gwDevType = sanitizer.getValue("gwDevType")
                val gwId = sanitizer.getValue("gwId")
                val gwGroup = sanitizer.getValue("gwGroup")
                val gwAlarmTime = sanitizer.getValue("gwAlarmTime")
                val gwCapNum = sanitizer.getValue("gwCapNum")
                val gwCapDir = sanitizer.getValue("gwCapDir")
                val gwSensorName = sanitizer.getValue("gwSensorName")

                mSysOfflineAlarmPush = PushUtils.getInstance().alarm(gwId, gwType, gwOpt, gwGroup,
                    gwItem, gwAlarmTime, gwCapNum, gwCapDir, gwSensorName, gwDevType)

                RaltaraLogUtils.i(TAG, "parseSysOfflinePushMsg mSysOfflineAlarmPush:$mSysOfflineAlarmPush")
                // The same dispatch-then-clear rule as the "12" branch in handleGPushMsg. With no
                // main activity, the record waits for showPushMsg.
                if (ActivityLifecycleManager.getMainActivity() != null) {
                    if (dispatchAlarmEventMsg()) {
                        RaltaraLogUtils.i(TAG, "parseSysOfflinePushMsg startDeviceSmartGuard")
                        mSysOfflineAlarmPush = null
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "parseSysOfflinePushMsg exception:" + e.message)
        }
        return false
    }

    override fun isNotificationEnabled(): Boolean {
        return NotificationUtils(AppEnv.APP).isNotificationEnabled()
    }

    override fun openNotification() {
        NotificationUtils(AppEnv.APP).openNotification()
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    private var autoWorkModeChangeDialog: DoubleChooseDialog? = null

    /**
     * 如果时间戳超过3天，才会自动更新pushToken
     */
    private fun outThreeDay(): Boolean {
        // True means an upload is due. An empty stored time counts as due. A stored time that
        // fails to parse is treated as 3 days plus 1 ms old, so it is also due.
        var flag = true
        val tmpTime = PushSPUtils.instance.getUploadPushDataTime()
        if (!TextUtils.isEmpty(tmpTime)) {
            val millis: Long = try {
                (System.currentTimeMillis() - tmpTime.strToLong())
                //                currentTimeMillis > tmpTime 说明完成同步任务的时间小于当前时间
            } catch (e: Exception) {
                e.printStackTrace()
                (3 * 86400000 + 1).toLong()
            }
            // Only an age strictly between 0 and 259200000 ms (3 days) means "recently uploaded".
            // Example: 1 day ago gives 86400000, so the result is false. A stored time in the
            // future gives a negative age, so the result is true.
            flag = !(millis > 0 && millis < 3 * 86400000) //查看是否是3天内进行过更新
        }
        RaltaraLogUtils.i(TAG, "是否超过三天：$flag")
        return flag
    }

    /**
     * 未绑定或距上次上传超过3天时，把推送token上传到服务器
     */
    private fun bindThirdPush() {
        // Two possible tokens: the registration id from the offline push component and the stored
        // Google token. Both are passed to the binder, but which one is required depends on the
        // build flavor.
        val jpushProvider = GwCompoMediator.getInstance().getCompoApi(IOfflinePushInitApi::class.java)
        val registrationId = jpushProvider?.getPushRegisterId()
        val token = PushSPUtilsImpl.sInstance.getGoogleToken()
        RaltaraLogUtils.i(TAG, "bindThirdPush JPush registrationId = $registrationId,googleToken:$token")
        if (!PushSPUtilsImpl.sInstance.getIsPushBind() || outThreeDay()) {
            // Reads as (non-Google and no registration id) or (Google and no token). Either case
            // aborts without touching the stored upload time.
            if (TextUtils.isEmpty(registrationId) && !AppEnv.IS_GOOGLE_FLAVOR ||
                (AppEnv.IS_GOOGLE_FLAVOR && TextUtils.isEmpty(token))) {
                RaltaraLogUtils.e(TAG, "bindThirdPush failure:")
                return
            }
            // The upload time is stored before the bind call, so the next three-day window starts
            // now whatever the bind result is.
            PushSPUtils.instance.setUploadPushDataTime(System.currentTimeMillis().toString())
            RaltaraLogUtils.i(TAG, "bindThirdPush push token to server")
            PushBindKits.getInstance().bindThirdPush(AppEnv.APP, token, registrationId)
        } else {
            RaltaraLogUtils.i(TAG, "bindThirdPush already bound")
        }
    }

    override fun addWorkModeChangedListener(listener: IPushApi.OnWorkModeChangedListener) {
        if (!workModeChangedListeners.contains(listener)) workModeChangedListeners.add(listener)
    }

    override fun removeWorkModeChangedListener(listener: IPushApi.OnWorkModeChangedListener) {
        workModeChangedListeners.remove(listener)
    }

    override fun onMainActivityResumed(activity: Activity) {
        // Runs on every main-activity resume, which is how SaaS and message-center pushes left
        // pending earlier get delivered.
        dispatchMultiMsg(activity)
    }
    /**主页初始化完成后会执行*/
    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        RaltaraLogUtils.d(TAG, "onMainActivityCreated")
        val loginApi = GwCompoMediator.getInstance().getCompoApi(LoginApi::class.java)
        // All setup here runs only for a logged-in user. Pushes cached before login stay pending
        // until a later main-activity creation while logged in.
        if (loginApi?.isLogin() == true)
        {
            bindThirdPush()
            // Delivers alarms and notices parsed from the launch intent before the main activity
            // existed.
            showPushMsg(activity)

            GwCompoMediator.getInstance()
                .getCompoApi(IBaseMessageApi::class.java)
                ?.initMessage()

            // 清除角标数字
            GwCompoMediator.getInstance()
                .getCompoApi(IOfflinePushInitApi::class.java)
                ?.clearBadgeNumber()
        }
    }

    override fun onMainActivityDestroyed(activity: Activity) {
    }

    override fun notifyMsg(jsonStr: String) {
    }

    /**
     * 弹出活动网页弹窗
     */
    private fun showActivityDialog(activity: Activity?, url: String, fromPage: String) {
        // The analytics event is recorded even when activity is null or is not a FragmentActivity
        // and no dialog appears.
        val map = HashMap<String, Any>()
        map["promotion_source"] = "OfflinePush"
        SA.track("Promotion_PositionShow", map)
        if (activity != null) {
            try {
                if (activity is FragmentActivity) {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.showWebViewDialog(
                        activity,
                        DensityUtil.getScreenWidth(AppEnv.APP),
                        DensityUtil.getScreenHeight(AppEnv.APP),
                        url, null, null
                    )
                }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "showActivityDialog e：" + e.message)
            }
        }
    }

    /**
     * 处理push接受到的显示相关的消息
     */
    private fun showPushMsg(activity: Activity) {
        // Consumes each kind of pending push in a fixed order: V-device alarm, simple push, G
        // push, system offline alarm. Each field is cleared after its handling, whether or not
        // navigation succeeded.
        mTOfflinePush?.let {
            RaltaraLogUtils.i(TAG,"showPushMsg(..), mTOfflinePush = $it")
            // Asks for the device's info before dispatching the alarm.
            GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)?.readDeviceInfo(it.deviceId.toString(), null)

            // 报警类型61需要先获取报警信息
            if (61 == it.alarmType) {
                GwCompoMediator.getInstance().getCompoApi(IotAlarmUtilsApi::class.java)
                    ?.getAlarmInfo(
                        it.deviceId.toString(),
                        it.alarmId,
                        64,
                        it.devCfg
                    )
            } else dispatchAlarmEventMsg()
            mTOfflinePush = null
        }
        mSimplePushDataBean?.let {
            RaltaraLogUtils.i(TAG, "showPushMsg(..), mSimplePushDataBean = $it")
            // A null device id skips the dialog, but the bean is still cleared after the let
            // block.
            val deviceId = it.deviceId ?: return@let
            val pushType = it.pushType
            val pushTime = it.pushTime
            val pushContent = it.pushContent

            // Passes true for offLinePush, so low-battery and the 8589934592 type open monitoring
            // instead of a dialog. pushType is used as the alarm type and pushTime as the alarm
            // time.
            showPushMsgDialog(true, deviceId, pushType, pushTime, pushContent?.subPushType?: "")
        }
        mSimplePushDataBean = null

        mGPushEntity?.also {
            RaltaraLogUtils.i(TAG,"showPushMsg(..), mGPushEntity = $it")
            if ("20" == it.pushInfoType && it.offlineAlarmRecord != null) {
                val devListProvider = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                // A "20" alarm is dispatched only when the device is in the local device list.
                val contact = devListProvider?.obtainDevInfoWithDevId(it.offlineAlarmRecord!!.deviceId)
                if (contact != null) {
                    dispatchAlarmEventMsg()
                    mGPushEntity = null
                }
            } else if ("21" == it.pushInfoType
                && "0" == it.jPushType
            ) {
                val devListProvider = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                devListProvider?.also { api->
                    val contact = api.obtainDevInfoWithDevId(it.devId)
                    if (contact != null) {
                        api.intoCloudStorage("OfflinePush",contact)
                    }
                }
            } else {
                it.contentUrl?.also { url->
                    if ("1" == it.showOption) {
                        val hashMap = HashMap<String, String>()
                        hashMap["进入H5页面"] = "后台 H5弹窗$url"
                        GA.onEvent("极光推送统计", hashMap)
                        showActivityDialog(activity, url, "OfflinePush")
                    } else if ("2" == it.showOption) {
                        val hashMap = HashMap<String, String>()
                        hashMap["进入H5页面"] = "后台 WEB页面$url"
                        GA.onEvent("极光推送统计", hashMap)
                        ToWebviewUtil.toWebView(AppEnv.APP, url, "OfflinePush", "", "")
                        GwCompoMediator.getInstance()
                            .getCompoApi(IOperationSaMgrApi::class.java)
                            ?.cloudEventPromotion(
                                "Promotion_PositionClick",
                                "",
                                "",
                                "离线推送"
                            )
                    }
                }
            }
            mGPushEntity = null
        }

        mSysOfflineAlarmPush?.also {
            RaltaraLogUtils.i(TAG,"showPushMsg(..), mSysOfflineAlarmPush = $it")
            dispatchAlarmEventMsg()
            mSysOfflineAlarmPush = null
        }
    }

    /**收到指令查询信息，显示处理后提示框 */
    override fun showPushMsgDialog(offLinePush: Boolean, deviceId: String, alarmType: Long, alarmTime: Long, subPushType: String) {
        RaltaraLogUtils.i(
            TAG,
            "showPushMsgDialog alarmType:$alarmType, subType:$subPushType"
        )
        val devListProvider = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact: Contact?= devListProvider?.obtainDevInfoWithDevId(deviceId)
        val mainActivity = ActivityLifecycleManager.getMainActivity()
        if (mainActivity == null) {
            RaltaraLogUtils.e(TAG, "mainActivity is null, return")
            return
        }
        if (contact == null) {
            return
        }
        if (alarmType == 4294967296L) {//电量过低
            if (offLinePush) {
                goToMonitorActivity(deviceId, mainActivity)
            } else {
                showLowBatteryDialog(deviceId, mainActivity)
            }
        } else if (alarmType == 8589934592L) {
            // This type only acts for offline pushes, where it opens monitoring; online it is
            // ignored.
            if (offLinePush) goToMonitorActivity(deviceId, mainActivity)
        } else if (alarmType == 34359738368L) {//进入非休眠模式
            showNotSleepDialog(deviceId, mainActivity)
        } else if (alarmType == 17179869184L) {//低功耗模式
            showPowerSavingDialog(deviceId, alarmType, alarmTime, mainActivity)
        } else if (alarmType == 274877906944L) {//按子类型处理
            doSomethingWithSubPushType(deviceId, mainActivity, subPushType)
        } else {
            RaltaraLogUtils.i(TAG, "alarmType not show")
        }
    }

    /**
     * push子类型对应的处理
     * @param deviceId 设备Id
     * @param mainActivity 主页面
     * @param subPushType 子类型
     */
    private fun doSomethingWithSubPushType(deviceId: String, mainActivity: FragmentActivity, subPushType: String) {
        // Sub-types are matched exactly. Only "workModeChangeNotify" shows a dialog;
        // "workModeUpChangeNotify" only refreshes, and unknown values are ignored.
        when (subPushType) {
            "workModeChangeNotify" -> {
               val devIotReadApi = GwCompoMediator.getInstance()
                   .getCompoApi(IDevIotReadApi::class.java)
                // When the device-model read component exists, the work mode is re-read. Otherwise
                // the whole device list is synced from the server. The dialog follows in both
                // cases.
                if (devIotReadApi != null) {//更新设备model信息
                    RaltaraLogUtils.i(TAG, "refresh device model Info")
                    workModeChangeUpdate(deviceId)
                } else {//更新设备信息列表
                    RaltaraLogUtils.i(TAG, "refresh deviceList")
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.syncDevFromServer()
                }
                showAutoWorkModeChangeDialog(deviceId, mainActivity)
            }
            "workModeUpChangeNotify" -> {
                workModeChangeUpdate(deviceId)
            }
            "sensitivityNotify" -> {
                showChangePirDialog(deviceId, mainActivity)
            }
        }
    }

    /**
     * 电量过低弹窗
     * @param deviceId
     * @param activity
     */
    private fun showLowBatteryDialog(deviceId: String, activity: FragmentActivity) {
        val contact = GwCompoMediator.getInstance()
            .getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)
        val flag = lowPowerMap[deviceId] ?: false
        // Shown only for a known device, a usable activity and no dialog already open for that
        // device.
        if (contact != null && ActivityUtils.isActivityUsable(activity) && !flag) {
            val builder = ConfirmWithTitleDialog.Builder(activity)
                .noTitle(true)
            val msg = GwStringUtils.formatStr(activity.getString(R_2.string.AA2353), contact.contactName)
            val mLowDialog = builder.msg(msg)
                .build()
            mLowDialog.show()
            // The lifecycle observer is tied to this dialog and removed again on dismiss, so
            // repeated dialogs do not pile up observers on the activity.
            val lowBatteryObserver = LowBatteryDialogLifecycleObserver(mLowDialog)
            activity.lifecycle.addObserver(lowBatteryObserver)
            lowPowerMap[deviceId] = true
            mLowDialog.addConfirmListener(LowBatteryDialogConfirmListener(mLowDialog))
            mLowDialog.setOnDismissListener {
                lowPowerMap[deviceId] = false
                activity.lifecycle.removeObserver(lowBatteryObserver)
            }
        }
    }


    /**
     * 低功耗模式弹窗
     * @param alarmTime
     * @param activity
     */
    private fun showPowerSavingDialog(deviceId: String, alarmType: Long, alarmTime: Long, activity: FragmentActivity) {
        val msgCenterApi = GwCompoMediator.getInstance().getCompoApi(IMsgCenterApi::class.java)
        // The empty second argument is passed as given. The message-center record is added before
        // the model change, for each power-saving push.
        msgCenterApi?.addSavePowerMsg(
            deviceId,
            "",
            alarmType,
            alarmTime
        )
        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(
            IDevModelInfoApi::class.java)
        val proWritable: ProWritable? = devModelInfoApi?.getProWritable(deviceId)

        proWritable?.also {
            // Updates the cached writable model locally to low-power mode, then refreshes it
            // through the model component. Nothing happens when the device has no cached model or
            // no workMode field.
            it.workMode?.also { mode ->
                mode.setVal = WorkMode.MODE_LOW_POWER.mode

                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.let { modelApi->
                    modelApi.refreshProWritAble(deviceId, it)
                }
            }
        }

        // GlobalScope with no dispatcher runs on Dispatchers.Default and is not cancelled when the
        // activity is destroyed.
        GlobalScope.launch {
            checkPowerSaving(deviceId, activity)
        }
    }

    /**
     * 不休眠模式弹窗
     * @param deviceId
     * @param activity
     */
    private fun showNotSleepDialog(deviceId: String, activity: FragmentActivity) {
        RaltaraLogUtils.i(TAG, "showNotSleepDialog deviceId:$deviceId")
        GlobalScope.launch {
            // The coroutine wrapper receives this instance, so it can reach the module-internal
            // state here.
            NotSleepDialogCoroutine(deviceId, this@PushApiImpl, activity).run()
        }
    }

    /**
     * 弹窗提示前往设置报警灵敏度
     *
     * @param deviceId
     * @param activity
     */
    private fun showChangePirDialog(deviceId: String, activity: FragmentActivity) {
        val devListApi = GwCompoMediator.getInstance().getCompoApi(
            IDevListApi::class.java)
        val deviceInfo = devListApi?.obtainDevInfoWithDevId(deviceId)
        if (deviceInfo != null) {
            // The dialog is built before the duplicate check; when a dialog is already showing for
            // this device, the new one is built but never shown.
            val commonDialog = CommonDialog.Builder(activity)
                .isNoTitle(true)
                .msg(AppEnv.APP.getString(R_2.string.AA2775))
                .leftBtn(AppEnv.APP.getString(R_2.string.ignore))
                .rightBtn(AppEnv.APP.getString(R_2.string.go_to_set))
                .build()
            commonDialog.setCommonDialogClickListener(ChangePirDialogClickListener(commonDialog, deviceInfo))
            val changePirObserver = ChangePirDialogLifecycleObserver(commonDialog)
            // The dismiss listener resets the per-device flag and removes the observer, which is
            // added only when the dialog is actually shown.
            commonDialog.setOnDismissListener {
                pirDialogMap[deviceId] = false
                activity.lifecycle.removeObserver(changePirObserver)
            }
            val flag = pirDialogMap[deviceId] ?: false
            if (ActivityUtils.isActivityUsable(activity) && !flag) {
                commonDialog.show()
                activity.lifecycle.addObserver(changePirObserver)
                pirDialogMap[deviceId] = true
            }
        }
    }

    /**
     * 自动模式弹窗
     * @param deviceId
     * @param mainActivity
     */
    private fun showAutoWorkModeChangeDialog(deviceId: String, mainActivity: FragmentActivity) {
        // A single dialog field covers all devices, so while one auto-mode dialog is open, a
        // notice for any other device is skipped.
        if (autoWorkModeChangeDialog != null && autoWorkModeChangeDialog!!.isShowing) {
            RaltaraLogUtils.e(TAG, "autoWorkModeChangeDialog is showing")
            return
        }
        val obTainDevApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = obTainDevApi?.obtainDevInfoWithDevId(deviceId)
        if (contact != null) {
            val name = contact.contactName
            val tips = GwStringUtils.formatStr(AppEnv.APP.getString(R_2.string.AA2906), name)
            val dialog = DoubleChooseDialog(mainActivity)
            dialog.showTitle(false)
            dialog.setContentTv(tips)
            dialog.setContentTvGravity(Gravity.CENTER)
            dialog.setFirstTv(AppEnv.APP.getString(R_2.string.i_get_it))
            dialog.setSecondTv(AppEnv.APP.getString(R_2.string.learn_more_info))
            dialog.setOnButtonClickListener(AutoWorkModeChangeDialogClickListener(dialog, contact))
            val autoWorkModeObserver = AutoWorkModeChangeDialogLifecycleObserver(dialog)
            mainActivity.lifecycle.addObserver(autoWorkModeObserver)
            // Clearing the field on dismiss lets the next auto-mode notice show a new dialog.
            dialog.setOnDismissListener {
                autoWorkModeChangeDialog = null
                mainActivity.lifecycle.removeObserver(autoWorkModeObserver)
            }
            dialog.show()
            autoWorkModeChangeDialog = dialog
        }
    }
    /**
     * 工作模式变更推送
     */
    private fun workModeChangeUpdate(deviceId: String) {
        val readDevIotService = GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
        if (readDevIotService == null) {
            RaltaraLogUtils.e(TAG, "workModeChangeUpdate IDevIotReadApi is null, deviceId=$deviceId")
            return
        }
        // The listener gets this instance along with the device id. The read runs on
        // Dispatchers.IO through readWorkModeAfterDelay, with the plugin component passed in,
        // possibly null.
        val listener = WorkModeChangeListener(this, deviceId)
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(
            IPluginApi::class.java)
        GlobalScope.launch(Dispatchers.IO) {
            readWorkModeAfterDelay(pluginApi, readDevIotService, deviceId, listener)
        }
    }

    override fun getSaasMsgPush(): SaasMsgPushEntity? {
        return saasMsgPush
    }

    /**
     * Writes the non-dormant work mode as its numeric value converted to a string. The result is
     * reported to a listener bound to the same device id.
     */
    internal fun changeToNotSleepMode(deviceId: String) {
        IotDeviceWriteUtils.getInstance()
            .writeWorkMode(
                deviceId,
                WorkMode.MODE_NOT_DORMANT.mode.toString(),
                ChangeToNotSleepModeListener(deviceId)
            )
    }


    /**
     * Opens live monitoring for the device with record requests enabled. It does nothing if the
     * monitor component is missing.
     */
    private fun goToMonitorActivity(deviceId: String, mainActivity: FragmentActivity) {
        val alarmIotApi = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)

        val monitorLaunchConfig = MonitorLaunchConfig.Builder().withDeviceId(deviceId)
            .withRequestRecord(true)
            .build()
        alarmIotApi?.startMonitorActivity(mainActivity, monitorLaunchConfig)
    }
}
