/*
 * Holds a single shared binding to the service named by XT_PACKAGE_NAME and XT_SERVICE and passes
 * media messages to it through IPluginMediaInterface. A bind request either starts the bind or
 * joins the queue of a pending one. Every connection outcome goes through bindServiceResult, which
 * updates the two flags and notifies the queued callbacks once. sendXTMessage binds lazily and
 * calls mediaControl only while the bound flag is set.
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

object XTMonitorServiceManage {
    const val XT_PACKAGE_NAME = "com.peldelia.plugin"
    const val XT_SERVICE = "com.peldelia.plugin.remote.SecurityControlService"

    const val XT_QJ_PACKAGE_NAME = "com.peldelia.plugin.smart"
    const val XT_QJ_SERVICE = "com.peldelia.plugin.smart.remote.SecurityControlService"
    private var isBindService = false
    private const val TAG = "XTMonitorServiceManage"
    private var isBindingService = false
    private var surfaceIpcService: IPluginMediaInterface? = null
    /**
     * Entries wait for the pending bind; each is notified of that bind's result once and is then
     * dropped, so none hears a later connect or disconnect.
     */
    private val bindServiceCallbackList = arrayListOf<BindServiceCallback>()

    /**
     * Copying the queue before clearing it lets a callback that starts a new bind add itself to an
     * empty list without disturbing this loop. The flags are updated first, so a callback already
     * sees the new state.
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
     * Failure codes: 30002 when the service disconnects or returns a null binder, and 30003 when
     * the binding dies. A successful connect passes 30000.
     */
    private val ipcSurfaceConnect = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            RaltaraLogUtils.i(TAG, "service connected")
            // The proxy is not cleared on failure; the bound flag gates every later use.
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
     * 绑定小寰服务
     */
    fun bindXTService(context: Context, callback: BindServiceCallback) {
        RaltaraLogUtils.i(TAG, "bindXTService isBindingService:$isBindingService")
        // While a bind is in flight, later callers are only queued and wait for the same result.
        if (isBindingService) {
            bindServiceCallbackList.add(callback)
            return
        }
        try {
            val intent = Intent()
            intent.component = ComponentName(XT_PACKAGE_NAME, XT_SERVICE)
            // The pending flag and the callback are set before the bind call, so a failure
            // reported right after it still reaches this caller.
            isBindingService = true
            bindServiceCallbackList.add(callback)
            val bindResult = context.bindService(intent, ipcSurfaceConnect, Context.BIND_AUTO_CREATE)
            RaltaraLogUtils.i(TAG, "bindService result:$bindResult")
            // bindService returning false means the system will not connect, so the queue is
            // flushed now with 30001, as it is for a thrown exception.
            if (!bindResult) {
                bindServiceResult(false, 30001)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "bindXTService fail")
            bindServiceResult(false, 30001)
        }
    }

    fun isBindXTService(): Boolean {
        return isBindService
    }

    fun sendXTMessage(context: Context, surface: Surface, msg: AIDLBaseMediaMsg, callback: IPluginMediaCallback, errorCallback: BindServiceCallback? = null) {
        RaltaraLogUtils.d(TAG, "msg $msg")
        // A bind is triggered only when the manager is idle; on success the message is sent again,
        // and on failure only the optional errorCallback hears the code.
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
        // Unless the connection is already recorded, nothing is sent here, and delivery is left to
        // the resend after a successful bind.
        if (isBindService) {
            surfaceIpcService?.mediaControl(
                surface,
                JsonTools.entityToJson(msg),
                callback
            )
        }
    }
}
