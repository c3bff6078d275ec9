/*
 * Sets up the push channel, reports the device token and routes push messages. setup() installs
 * the notification callback and an FCM-only strategy once, and both initPushServer and
 * registerPushServer call it. On successful registration the token is uploaded from an IO
 * coroutine. Received and clicked notifications are forwarded to every INotifyServer in
 * notifyServers, and clicks and launch intents then go through handlePush, which reads the push
 * JSON and opens the call screen or playback. isAutoRegistration has to be called before
 * initPushServer to stop that call from registering.
 */
package com.gw.component_push.api.impl

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_push.api.interfaces.AlarmEventType
import com.gw.component_push.api.interfaces.INotifyServer
import com.gw.component_push.api.interfaces.IPushApi
import com.gw.component_push.entity.AlarmPushEntity
import com.gw.gwiotapi.GWIoT
import com.landalia.lib_gpush.manager.GPushMgr
import com.peldania.lib_http.jsonToEntity
import com.prinodex.lib_gpush.entity.PushChannel
import com.prinodex.lib_gpush.listener.IGPushNotificationCallback
import com.prinodex.lib_gpush.listener.IGPushResultListener
import com.prinodex.lib_gpush.strategy.SingleStrategy
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 推送服务：注册推送通道、上报Token、分发推送消息
 */
@Singleton
class PushApiImpl @Inject constructor(
    private val app: Application,
    private val pluginManager: IPluginManager,
) : IPushApi {

    companion object {
        private const val TAG = "PushApiImpl"
        /**
         * Timeout in milliseconds (40000 ms is 40 seconds), handed with the FCM channel to the
         * single-channel strategy in setup().
         */
        private const val PUSH_TIMEOUT = 40000L
        private const val KEY_PUSH_TYPE = "push_type"
        private const val KEY_PUSH_DATA = "push_data"
        private const val KEY_PUSH_CONTENT = "content"
        private const val PUSH_TYPE_DEV_ALM_TRG = "DevAlmTrg"
    }

    /**
     * The SupervisorJob keeps one failing token upload from cancelling the scope and later
     * uploads, and the IO dispatcher carries the network call.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Callbacks iterate a copy-on-write snapshot, so adding or removing a server during dispatch
     * does not throw. Adding the same server twice leaves one entry, which is notified once.
     */
    private val notifyServers = CopyOnWriteArraySet<INotifyServer>()

    /**
     * Only initPushServer reads this flag. When it is false, registration waits for an explicit
     * registerPushServer call.
     */
    private var autoRegistration = true

    /**
     * Lets setup() run its body once; later calls return at once.
     */
    private var inited = false

    private val notificationCallback = object : IGPushNotificationCallback {
        override fun notifyReceiver(channel: PushChannel, msg: Bundle, title: String, content: String) {
            RaltaraLogUtils.i(TAG, "notifyReceiver channel:${channel.channel}")
            notifyServers.forEach { it.notifyReceiver(channel.channel, msg, title, content) }
        }

        override fun notifyClick(channel: PushChannel, msg: String) {
            RaltaraLogUtils.i(TAG, "notifyClick channel:${channel.channel}")
            notifyServers.forEach { it.onNotifyMsgClick(channel.channel, msg) }
            // Listeners are told of the click before it is handled, so they see it even when
            // handlePush rejects the payload.
            handlingPush(msg)
        }
    }

    private fun setup() {
        if (inited) return
        GPushMgr.instance.setGPushNotificationCallback(notificationCallback)
        GPushMgr.instance.setPushStrategy(SingleStrategy(PUSH_TIMEOUT, PushChannel.BRAND_FCM))
        inited = true
    }

    override fun initPushServer() {
        RaltaraLogUtils.i(TAG, "initPushServer autoRegistration:$autoRegistration")
        setup()
        if (autoRegistration) {
            registerPushServer()
        }
    }

    override fun registerPushServer() {
        // Calling setup() here installs the callback and strategy before registering, even when
        // initPushServer was never called.
        setup()
        GPushMgr.instance.registerPushServer(app, object : IGPushResultListener {
            override fun onFailure(errCode: String, errString: String) {
                RaltaraLogUtils.e(TAG, "registerPushServer failure: $errCode $errString")
            }

            override fun onSuccess(channel: String, token: String) {
                RaltaraLogUtils.i(TAG, "registerPushServer success: $channel")
                // The upload runs in the IO scope, so the registration callback returns without
                // waiting on the network. The result is only logged.
                scope.launch {
                    val result = GWIoT.uploadPushToken(token)
                    RaltaraLogUtils.i(TAG, "uploadPushToken result:$result")
                }
            }
        })
    }

    override fun unRegisterPushServer(terminalId: String) {
        RaltaraLogUtils.i(TAG, "unRegisterPushServer terminalId:$terminalId")
        GPushMgr.instance.unRegisterPushServer(app)
    }

    override fun addNotificationServer(server: INotifyServer) {
        notifyServers.add(server)
    }

    override fun removeNotificationConsumer(consumer: INotifyServer) {
        notifyServers.remove(consumer)
    }

    override fun handlingPush(pushInfo: String) {
        handlePush(pushInfo)
    }

    override fun isAutoRegistration(isAutoRegistration: Boolean) {
        autoRegistration = isAutoRegistration
    }

    override fun getPushFromIntent(intent: Intent): String? {
        // An empty extras string becomes null, so callers treat it the same as an intent with no
        // push.
        return GPushMgr.instance.getPushExtrasData(intent).ifEmpty { null }
    }

    override fun parsePushFromIntent(intent: Intent): Boolean {
        // Returns false both when the intent carries no push and when handlePush rejects it.
        val pushInfo = getPushFromIntent(intent) ?: return false
        return handlePush(pushInfo)
    }

    /**
     * 报警推送打开回放，呼叫推送打开通话页面
     */
    private fun handlePush(pushInfo: String): Boolean {
        RaltaraLogUtils.i(TAG, "handlePush pushInfo:$pushInfo")
        return try {
            // A payload that is not a JSON object throws here and ends in the catch, which returns
            // false.
            val json = JsonParser.parseString(pushInfo).asJsonObject
            val pushType = json.stringOf(KEY_PUSH_TYPE)
            // push_data is preferred, and content is the fallback when push_data is missing or
            // JSON null.
            val pushData = json.stringOf(KEY_PUSH_DATA) ?: json.stringOf(KEY_PUSH_CONTENT)
            // Example: push_type "DevAlmTrg" with a non-empty push_data passes. Any other
            // push_type, or a missing or empty data string, returns false without opening
            // anything.
            if (pushType != PUSH_TYPE_DEV_ALM_TRG || pushData.isNullOrEmpty()) {
                RaltaraLogUtils.w(TAG, "handlePush unsupported type:$pushType")
                return false
            }
            val alarm = pushData.jsonToEntity<AlarmPushEntity>() ?: return false
            val deviceId = alarm.deviceId.toString()
            // Doorbell, keyboard and press-call triggers open the call screen at the trigger time.
            // Every other trigger type opens playback of the event by its evtId.
            when (alarm.trgType) {
                AlarmEventType.ALARM_DOORBELL,
                AlarmEventType.ALARM_KEYBOARD,
                AlarmEventType.ALARM_PRESS_CALL -> pluginManager.startCallActivity(deviceId, alarm.trgTime)

                else -> pluginManager.startPlaybackActivity(deviceId, alarm.evtId)
            }
            true
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "handlePush error", e)
            false
        }
    }

    /**
     * Reads a field as text. A missing key or JSON null gives null, and a primitive gives its raw
     * string (the number 5 becomes "5"). An object or array gives its JSON text, so a nested
     * push_data object can still be parsed by jsonToEntity.
     */
    private fun JsonObject.stringOf(key: String): String? {
        val element = get(key) ?: return null
        if (element.isJsonNull) return null
        return if (element.isJsonPrimitive) element.asString else element.toString()
    }
}
