/*
 * Handles push messages for the IoT plugin. On arrival it either raises a local notification or
 * opens a share dialog, and on a click it routes the push intent to the handler for the device's
 * solution. Share-type pushes show a banner that opens the main activity's class and then open the
 * share dialog. Other pushes are notified only for JALVOVEL or PRINODEX devices, and they carry
 * the device id and raw JSON to NotificationTransparentActivity. A click is dispatched on the
 * main-thread scope when the main activity exists; otherwise the intent is held until
 * onLoginSuccess dispatches and clears it. Each public entry point logs and gives up when
 * JalvovelIotApiInit.app is null.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.GWPlugin
import com.gw.gwiotapi.components.sub.IPushMsgHandlerComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.DeviceEvent
import com.gw.gwiotapi.entities.DeviceShareOption
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.PushData
import com.gw.gwiotapi.entities.PushMsg
import com.gw.gwiotapi.entities.PushNotification
import com.gw.gwiotapi.entities.Solution
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentActivity
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_api_push.api.INotificationManagerApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Being an object, the cached intent and the coroutine scope are shared process-wide by all
 * callers of these callbacks.
 */
object JalvovelPushMsgHandlerComponent : IPushMsgHandlerComponent {

    private const val TAG = "JalvovelPushMsgHandlerCom"

    /**
     * Holds at most one clicked push intent; a later click made while the main activity is absent
     * replaces an earlier one, and onLoginSuccess clears it after dispatching.
     */
    private var waitHandleIntent: Intent? = null

    /**
     * Created on first use; coroutines launched here run on the main thread, so waitHandleIntent
     * is only read and written from there.
     */
    val scope by lazy { MainScope() }

    /**
     * Null here, so the solution check in onReceivePushMsg falls back to null for pushes that
     * arrive without a device.
     */
    override val solution: Solution? = null

    /**
     * Takes one of two paths: MsgCenter pushes whose data type is 14 go to the share flow, and all
     * others go through the solution filter to a notification.
     */
    override fun onReceivePushMsg(
        device: Device?,
        msg: PushMsg?,
        raw: PushNotification
    ) {
        // The notification is logged by its JSON: Gson cannot reflect over the Intent it carries.
        RaltaraLogUtils.i(
            TAG,
            "onReceivePushMsg enter isActive:${ActivityLifecycleManager.getResumeActivity() == null}, ${raw.json}"
        )
        val app = JalvovelIotApiInit.app
        if (app == null) {
            RaltaraLogUtils.e(TAG, "onReceivePushMsg.app == null")
            return
        }

        val intent = raw.intent
        val notifyTitle = intent?.getStringExtra("key_push_notify_title")
        val notifyContent = intent?.getStringExtra("key_push_notify_content")
        RaltaraLogUtils.i(
            TAG,
            "onReceivePushMsg notifyTitle:$notifyTitle, notifyContent:$notifyContent"
        )

        // 分享消息，在APP存活的情况下，自动在TOP弹出提示
        if (msg?.pushType == PushMsg.PushType.MsgCenter && (msg.pushData as PushData.MsgCenter).type == 14) {
            // The banner needs both title and content; without them it is skipped but
            // handleShareMsg still runs, while a missing main activity ends the call before the
            // share dialog.
            if (!notifyTitle.isNullOrEmpty() && !notifyContent.isNullOrEmpty()) {
                val activity = ActivityLifecycleManager.getMainActivity()
                if (activity == null) {
                    RaltaraLogUtils.e(TAG, "onReceivePushMsg main activity is null")
                    return
                }
                // The notification targets the running main activity's own class with an empty
                // Bundle, so tapping it brings that activity forward rather than the transparent
                // one.
                showPushNotify(
                    app,
                    notifyTitle,
                    notifyContent,
                    Bundle(),
                    activity::class.java
                )
            }
            handleShareMsg(msg.pushData, app)
            return
        }
        RaltaraLogUtils.i(TAG, "onReceivePushMsg solution:${device?.solution}")
        // Passes only JALVOVEL or PRINODEX devices. With a null device both sides fall back to null
        // (solution is null), so pushes without a device never raise a notification.
        if (device?.solution != Solution.JALVOVEL && (device?.solution
                ?: solution) != Solution.PRINODEX
        ) {
            return
        }
        if (!notifyTitle.isNullOrEmpty() && !notifyContent.isNullOrEmpty()) {
            // A missing device id or JSON is passed as an empty string, so the transparent
            // activity always receives both extras.
            showPushNotify(app,
                notifyTitle, notifyContent, NotificationTransparentActivity.wrapperIntentData(
                    device?.deviceId ?: "", raw.json ?: ""
                ), NotificationTransparentActivity::class.java
            )
        }
    }

    /**
     * 推送消息被点击回调方法，在回调方法里面处理自己业务逻辑。
     */
    override fun onClickPushMsg(
        device: Device?,
        msg: PushMsg?,
        raw: PushNotification
    ) {
        val deviceId = device?.deviceId
        val intent = raw.intent
        val json = raw.json
        RaltaraLogUtils.i(
            TAG,
            "onClickPushMsg: device:$deviceId, msg:$msg, raw-intent:$intent, raw-json:$json"
        )
        val app = JalvovelIotApiInit.app
        if (app == null) {
            RaltaraLogUtils.e(TAG, "onClickPushMsg.app == null")
            return
        }
        // A click without an intent has nothing to dispatch, and it cannot be cached for later
        // either.
        val pushIntent = raw.intent
        if (pushIntent == null) {
            RaltaraLogUtils.e(TAG, "onClickPushMsg.intent == null")
            return
        }
        if (GWIoT.isLogin.value != true) {
            RaltaraLogUtils.e(TAG, "onReceivePushMsg.isLogin == false")
            return
        }

        // 主页面未就绪时先缓存 intent，登录成功后再处理
        scope.launch {
            // Login is checked again because the launched block runs after a post to the main
            // thread, by which time the state may have changed.
            if (ActivityLifecycleManager.getMainActivity() != null && GWIoT.isLogin.value == true) {
                RaltaraLogUtils.i(
                    TAG,
                    "app is active"
                )
                dispatcherIntent(pushIntent, app)
            } else {
                RaltaraLogUtils.i(
                    TAG,
                    "app is not active,cache intent before"
                )
                // The intent is copied so the cached value stays independent of the notification
                // object that supplied it.
                waitHandleIntent = Intent(pushIntent)
            }
        }
    }

    /**
     * The login flow has to call this for a cached click to be handled at all; with a null app the
     * cached intent is kept for a later call.
     */
    fun onLoginSuccess() {
        RaltaraLogUtils.i(TAG, "onLoginSuccess")
        val app = JalvovelIotApiInit.app
        if (app == null) {
            RaltaraLogUtils.e(TAG, "onLoginSuccess failure:context is null")
            return
        }
        waitHandleIntent?.let {
            scope.launch {
                dispatcherIntent(it, app)
                waitHandleIntent = null
            }
        }
    }

    /**
     * Gets the push API through the Hilt entry point and turns the intent into JSON. A share
     * payload (parsedPushData.type 14) goes to handleShareMsg; any other payload needs a device
     * id, which is resolved through GWIoT and then routed by the device's solution.
     */
    private suspend fun dispatcherIntent(intent: Intent, app: Context) {
        RaltaraLogUtils.i(TAG, "dispatcherIntent")
        // 根据 intent 不同的内容，转入不同的接口中处理。
        val entry = EntryPointAccessors.fromApplication(
            app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
        val iPushApi = entry.iPushApi()
        // A null or empty result means the intent carries no push payload this API recognises, so
        // dispatch stops.
        val dataJson = iPushApi.getPushFromIntent(intent)
        RaltaraLogUtils.i(TAG, "dispatcherIntent.dataJson=$dataJson")
        if (dataJson.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "onClickPushMsg.dataJson.isNullOrEmpty()")
            return
        }
        try {
            val entity = ParseJsonRootBean.fromJson(dataJson)
            var devId = entity.deviceId
            // Device id comes from the top level first, then from parsedPushData.
            if (devId == null) {
                devId = entity.parsedPushData?.deviceId
            }
            val pushStrData = entity.pushStrData
            // A null pushStrData is parsed as "". The share check below reads the type from
            // parsedPushData, not from this parsed object.
            val msgCenter =
                GsonUtils.parse(pushStrData ?: "", PushData.MsgCenter::class.java)
            if (entity.parsedPushData?.type == 14) {
                // If parsing pushStrData yields null, the !! throws and the catch below logs it
                // instead of showing a dialog.
                handleShareMsg(msgCenter!!, app)
                return
            }

            if (devId.isNullOrEmpty()) {
                RaltaraLogUtils.e(
                    TAG,
                    "dispatcherIntent failure:not exist devId in pushMsg"
                )
                return
            }

            // Its result is not read here; the device itself comes from the cache-first lookup on
            // the next line.
            GWIoT.queryDeviceList()
            val deviceResult = GWIoT.queryDeviceCacheFirst(devId)

            // Any non-Success result, such as an error for an unknown id, ends dispatch with only
            // a log entry.
            if (deviceResult !is GWResult.Success) {
                RaltaraLogUtils.e(TAG, "GWIoT.queryDeviceCacheFirst error:$deviceResult")
                return
            }
            RaltaraLogUtils.i(
                TAG,
                "dispatcherIntent.deviceResult=${Gson().toJson(deviceResult)}"
            )
            val device = deviceResult.data
            if (device == null) {
                RaltaraLogUtils.e(TAG, "device == null")
                return
            }
            RaltaraLogUtils.i(
                TAG,
                "dispatcherIntent.deviceInfo= ${Gson().toJson(device)}"
            )
            // Solutions other than JALVOVEL and PRINODEX fall through with no action.
            when (device.solution) {
                Solution.JALVOVEL -> {
                    RaltaraLogUtils.i(TAG, "dispatcherIntent.JALVOVEL")
                    // JALVOVEL pushes are handed back to the same Hilt-provided push API that
                    // extracted the JSON.
                    iPushApi.parsePushFromIntent(intent)
                }

                Solution.PRINODEX -> {
                    RaltaraLogUtils.i(TAG, "dispatcherIntent.PRINODEX")
                    val mCompoApi = GwCompoMediator
                        .getInstance()
                        .getCompoApi(
                            com.landalia.compo_api_push.api.IPushApi::class.java
                        )
                    // PRINODEX pushes go to the mediator's push component; if none is registered,
                    // the call does nothing.
                    mCompoApi?.parseStartIntentJPushMsg(intent)
                }
            }
        } catch (e: Exception) {
            // Only failures from parsing onward are caught here; the entry-point lookup and
            // getPushFromIntent sit outside the try block.
            RaltaraLogUtils.e(
                TAG,
                "onClickPushMsg.error", e
            )
        }
    }

    /**
     * Reads the icon declared for this package through PackageManager, and falls back to a bundled
     * drawable if that lookup throws.
     */
    private fun getAppLauncherIcon(context: Context): Int {
        return try {
            val pm = context.packageManager
            val applicationInfo =
                pm.getApplicationInfo(context.packageName, 0)
            applicationInfo.icon
        } catch (e: java.lang.Exception) {
            RaltaraLogUtils.e(TAG, "getAppLauncherIcon exception:" + e.message)
            R.drawable.peldania_mine_ic_logo
        }
    }

    /**
     * Repeats the type-14 check so both callers share one guard, and it needs a resumed activity
     * to host the dialog, treating it as a LifecycleOwner.
     */
    private fun handleShareMsg(msgContent: PushData.MsgCenter, app: Context) {
        if (msgContent.type != 14) {
            RaltaraLogUtils.e(TAG, "handleShareMsg exception:error msg type")
            return
        }
        RaltaraLogUtils.i(
            TAG,
            "execute dev share, msg:" + GsonUtils.entity2Json(msgContent)
        )
        val entry = EntryPointAccessors.fromApplication(
            app, JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
        val iShareDeviceApi = entry.shareDeviceApi()
        val activity = ActivityLifecycleManager.getResumeActivity()
        if (activity == null) {
            RaltaraLogUtils.e(
                TAG,
                "handleShareMsg failure:activity stack is null"
            )
            return
        }
        val url = msgContent.url.replace("\\u0026", "&")
        val owner = activity as LifecycleOwner
        val uri = Uri.parse(url)
        val type = uri.getQueryParameter("Type")
        val inviteCode = uri.getQueryParameter("InviteCode")
        val deviceId = uri.getQueryParameter("DeviceID")
        val permission = uri.getQueryParameter("Permission")
        // A missing parameter reads as null; inviteCode and deviceId are passed on as empty
        // strings, while sharerName stays nullable for the dialog.
        val sharerName = uri.getQueryParameter("SharerName")
        // 弹框详情
        iShareDeviceApi.showShareDetailDialog(
            owner,
            inviteCode ?: "",
            deviceId ?: "",
            sharerName,
            onClickAccept = {
                RaltaraLogUtils.i(TAG, "accept share")
                // 发送分享成功事件
                GWPlugin.deviceEvents.postValue(
                    DeviceEvent.SharingDeviceAccepted(
                        deviceId ?: "", DeviceShareOption.Account
                    )
                )
            })
    }

    /**
     * Shows nothing when no INotificationManagerApi is registered with the mediator; otherwise
     * pendingClazz is the activity class the notification targets, and msg is the Bundle handed
     * along with it.
     */
    private fun showPushNotify(
        context: Context,
        title: String,
        content: String,
        msg: Bundle,
        pendingClazz: Class<*>,
    ) {
        val mCompoApi = GwCompoMediator
            .getInstance()
            .getCompoApi(INotificationManagerApi::class.java)
        mCompoApi?.sendNotificationFullScreen(
            pendingClazz,
            title,
            content,
            getAppLauncherIcon(context),
            msg
        )
    }

}
