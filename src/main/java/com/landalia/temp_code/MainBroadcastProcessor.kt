/*
 * Routes app-wide broadcasts to one HomeEventListener and to device-version and firmware-update
 * bookkeeping. registerBroadcast registers the shared receiver for nine actions on the application
 * context from AppEnv, and unregisterBroadcast removes it. The isRegistered flag turns a repeated
 * call of either one into a logged no-op. onReceive dispatches on the action: most branches only
 * call a listener callback, while device-info and device-update results go to VasGetInfoUtils and
 * UpdatingDeviceListManager.
 */
package com.landalia.temp_code

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import analytics.HomeEventListener
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_dev_list.entity.SmartDefenceMsgResp
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_monitor_playback.utils.VasGetInfoUtils
import com.landalia.impl_backstage_task.dev_update.UpdatingDeviceListManager
import com.landalia.lib_compo_mediator.GwCompoMediator

class MainBroadcastProcessor {
    /**
     * Set through setListener and read on every broadcast through getListener; while it is null,
     * actions that only notify the listener are dropped.
     */
    private var listener: HomeEventListener? = null

    /**
     * Guards against registering or unregistering the receiver twice, which registerReceiver and
     * unregisterReceiver would otherwise be asked to do.
     */
    private var isRegistered: Boolean = false

    /**
     * Bound to the main looper; unregisterBroadcast clears anything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * One receiver instance is reused across register and unregister cycles, so the same object
     * reaches unregisterReceiver.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "RET_SMART_DEFENCE_MSG" -> {
                    RaltaraLogUtils.d(TAG, "RET_SMART_DEFENCE_MSG")
                    try {
                        // The payload is JSON in the content extra; a missing extra makes Gson
                        // return null, which the let below skips, and malformed JSON throws into
                        // the catch.
                        val json = intent.getStringExtra("content")
                        RaltaraLogUtils.d(
                            TAG, "RET_SMART_DEFENCE_MSG" +
                                    " content:${json},${intent.getIntExtra("msgId", -1)}"
                        )
                        val resp = Gson().fromJson(json, SmartDefenceMsgResp::class.java)
                        resp?.let { msgResp ->
                            getListener()?.receiveSmartGuardMsg(msgResp)
                        }
                    } catch (e: Exception) {
                        RaltaraLogUtils.e(TAG, "parse smart guard msg exception:$e")
                    }
                }
                "com.prinodex.ACTION_SWITCH_USER" -> {
                    getListener()?.onRefresh()
                }
                "com.prinodex.RECEIVE_MSG" -> {
                    val result = intent.getIntExtra("result", -1)
                    val msgFlag = intent.getStringExtra("msgFlag")
                    getListener()?.onError(result, msgFlag)
                }
                "com.prinodex.RET_LOGIN_ANOTHER" -> {
                    getListener()?.onKickOff()
                }
                "com.prinodex.RET_REFRESH_SYSTEM_MESSAGE" -> {
                    getListener()?.onDataLoaded()
                }
                "com.prinodex.RET_GET_DEVICE_INFO" -> {
                    // Both extras can be null; the version is passed on as it is.
                    val current_version = intent.getStringExtra("cur_version")
                    val contactId = intent.getStringExtra("contactId")
                    RaltaraLogUtils.d(TAG, "成功获取到固件版本信息了：contactid = $contactId\tcur_version = $current_version")
                    // The !! means a missing IFListApi component throws here, outside any try.
                    val isApMode = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!
                        .fListInstance.isApMode(contactId)
                    // Returning ends onReceive, so contact ID "1" is skipped the same way as
                    // AP-mode devices and no version is recorded.
                    if (isApMode || "1" == contactId) {
                        // AP模式不用获取，跳过
                        return
                    }
                    VasGetInfoUtils.updateDeviceVersion(
                        GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)!!
                            .fListInstance.isContact(contactId),
                        current_version
                    )
                }
                Intent.ACTION_LOCALE_CHANGED -> {
                    getListener()?.onLogout()
                }
                "com.prinodex.RET_DO_DEVICE_UPDATE" -> {
                    val result = intent.getIntExtra("result", -1)
                    val value = intent.getIntExtra("value", -1)
                    val contactId = intent.getStringExtra("contactId")
                    RaltaraLogUtils.e(TAG, "$result:$value")
                    // Only result 65 removes the device from the updating list; every other result
                    // is logged and dropped.
                    if (result != 65) {
                        return
                    }
                    // 把升级中的设备列表中该设备移除
                    UpdatingDeviceListManager.getInstance().deleteUpdatedDevice(contactId)
                }
                "iot_show_delete_dialog_at_main" -> {
                    getListener()?.onNetworkChanged()
                }
            }
        }
    }

    fun registerBroadcast() {
        if (isRegistered) {
            RaltaraLogUtils.e(TAG, "registerBroadcast error:repeat register")
            return
        }
        isRegistered = true
        val filter = IntentFilter()
        filter.addAction("RET_SMART_DEFENCE_MSG")
        filter.addAction("com.prinodex.ACTION_SWITCH_USER")
        filter.addAction("com.prinodex.RECEIVE_MSG")
        filter.addAction("com.prinodex.RET_LOGIN_ANOTHER")
        filter.addAction("com.prinodex.RET_REFRESH_SYSTEM_MESSAGE")
        filter.addAction("com.prinodex.RET_GET_DEVICE_INFO")
        filter.addAction(Intent.ACTION_LOCALE_CHANGED)
        filter.addAction("com.prinodex.RET_DO_DEVICE_UPDATE")
        filter.addAction("iot_show_delete_dialog_at_main")
        // On Android 13 and above the receiver is registered as not exported, so broadcasts sent
        // by other apps are not delivered; older releases use the two-argument overload without
        // that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppEnv.APP.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            AppEnv.APP.registerReceiver(receiver, filter)
        }
    }

    fun unregisterBroadcast() {
        if (!isRegistered) {
            RaltaraLogUtils.e(TAG, "unRegisterBroadcast error:is not register")
            return
        }
        isRegistered = false
        // Drops any callbacks still queued on the handler before the receiver is detached.
        handler.removeCallbacksAndMessages(null)
        AppEnv.APP.unregisterReceiver(receiver)
    }

    fun getListener(): HomeEventListener? {
        return listener
    }

    /**
     * Replaces any earlier listener; only one listener receives events at a time.
     */
    fun setListener(listener: HomeEventListener) {
        this.listener = listener
    }

    companion object {
        private const val TAG = "MainBroadcastProcessor"
    }
}
