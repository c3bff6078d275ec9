/*
 * Keeps one shared binding to a remote media-control service in another package and forwards media
 * messages to it over an AIDL interface. bindXTService either starts the bind or, if one is
 * already pending, queues the caller. The ServiceConnection callbacks and bind failures all end in
 * bindServiceResult, which sets the flags and notifies each queued callback once. sendXTMessage
 * binds on demand and sends only while isBindService is true, and every caller shares this one
 * connection state.
 */
package com.peldelia.iotplugin.samescreen.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.Surface
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface
import com.peldelia.iotplugin.aidlservice.entity.AIDLBaseMediaMsg
import com.peldelia.iotplugin.tools.JsonTools

object QJMonitorServiceManage {
    const val QJ_PACKAGE_NAME = "com.peldelia.plugin.smart"
    const val QJ_SERVICE = "com.peldelia.plugin.smart.remote.SecurityControlService"
    private var isBindService = false
    private const val TAG = "QJMonitorServiceManage"
    private var isBindingService = false
    private var surfaceIpcService: IPluginMediaInterface? = null
    /**
     * Callbacks waiting for the pending bind; each hears that bind's result once and is then
     * dropped, so none hears a later disconnect or reconnect.
     */
    private val bindServiceCallbackList = arrayListOf<BindServiceCallback>()

    /**
     * This is the only place the two flags change once a bind has started. The list is copied and
     * cleared before notifying, so a callback that calls bindXTService again joins a fresh queue
     * rather than the one being iterated.
     */
    private fun bindServiceResult(success: Boolean, code: Int = 30000) {
        isBindService = success
        isBindingService = false
        val callbacks = bindServiceCallbackList.toList()
        bindServiceCallbackList.clear()
        callbacks.forEach {
            it.bindResult(success, code)
        }
    }

    /**
     * Codes passed on: 30000 (the default) on connect, 30002 on disconnect or null binding, and
     * 30003 on a dead binding.
     */
    private val ipcSurfaceConnect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            RaltaraLogUtils.i(TAG, "service connected")
            // The proxy stays set after a later disconnect, so isBindService, not a null check,
            // decides whether it is used.
            surfaceIpcService = IPluginMediaInterface.Stub.asInterface(service)
            bindServiceResult(true)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            RaltaraLogUtils.e(TAG, "service disconnected")
            bindServiceResult(false, 30002)
        }

        override fun onNullBinding(name: ComponentName?) {
            RaltaraLogUtils.e(TAG, "onNullBinding")
            bindServiceResult(false, 30002)
        }

        override fun onBindingDied(name: ComponentName?) {
            RaltaraLogUtils.e(TAG, "onBindingDied")
            bindServiceResult(false, 30003)
        }
    }

    /**
     * 绑定smart版本服务
     */
    fun bindXTService(context: Context, callback: BindServiceCallback) {
        RaltaraLogUtils.i(TAG, "bindXTService isBindingService:$isBindingService")
        // A bind is already pending, so this caller only waits for its result and no second bind
        // is started.
        if (isBindingService) {
            bindServiceCallbackList.add(callback)
            return
        }
        try {
            val intent = Intent()
            intent.component = ComponentName(QJ_PACKAGE_NAME, QJ_SERVICE)
            // The flag and the queue entry are set before bindService, so the failure paths below,
            // and any later connection result, find this callback queued.
            isBindingService = true
            bindServiceCallbackList.add(callback)
            val bindResult = context.bindService(intent, ipcSurfaceConnect, Context.BIND_AUTO_CREATE)
            RaltaraLogUtils.i(TAG, "bindService result:$bindResult")
            // A false return means no connection callback will follow, so the waiters are released
            // here with 30001.
            if (!bindResult) {
                bindServiceResult(false, 30001)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "bindXTService fail")
            bindServiceResult(false, 30001)
        }
    }

    /**
     * smart版本服务是否连接
     */
    fun isBindXTService(): Boolean {
        return isBindService
    }

    /**
     * 往小寰插件服务发送指令，如果需要等待绑定服务结果，绑定失败时在errorCallback回调结果
     */
    fun sendXTMessage(
        context: Context,
        surface: Surface,
        msg: AIDLBaseMediaMsg,
        callback: IPluginMediaCallback,
        errorCallback: BindServiceCallback? = null
    ) {
        RaltaraLogUtils.d(TAG, "msg $msg")
        // Example: with nothing bound, the first call queues a callback that resends on success,
        // and that resend finds isBindService true and sends directly. If a bind is already
        // pending, no resend is queued.
        if (!isBindService && !isBindingService) {
            // 服务未连接且未在连接中，先绑定服务，成功后重新发送
            bindXTService(context, object : BindServiceCallback {
                override fun bindResult(success: Boolean, code: Int) {
                    RaltaraLogUtils.i(TAG, "bindResult success:$success code:$code")
                    if (success) {
                        sendXTMessage(context, surface, msg, callback)
                    } else {
                        errorCallback?.bindResult(success, code)
                    }
                }
            })
        }
        // The send happens here only if a successful connection has already been recorded;
        // otherwise the resend in the bind callback delivers the message.
        if (isBindService) {
            surfaceIpcService?.mediaControl(
                surface,
                JsonTools.entityToJson(msg),
                callback
            )
        }
    }
}
