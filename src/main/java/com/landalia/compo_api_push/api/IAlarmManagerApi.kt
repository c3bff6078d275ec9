/*
 * Declares alarm operations that other components can call: prompting about a device's alarm,
 * unbinding a device's alarm, and showing a dialog about another device's alarm. Each call takes a
 * listener or callback, and its result is reported both through that listener and as a return
 * value, so callers may need to handle both.
 */
package com.landalia.compo_api_push.api

import android.app.Activity
import android.app.Dialog
import com.landalia.compo_api_push.entity.AlarmMessage
import com.landalia.compo_api_push.listener.OnKeepClientCallback
import com.landalia.compo_api_push.listener.OnUnbindAlarmResultListener
import com.landalia.compo_api_push.listener.OtherDeviceAlarmDialogEventListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * apiImplPath names the implementing class by its full path, so moving or renaming that class
 * means changing this string too.
 */
@CompoApiClass(apiImplPath = "com.landalia.compo_impl_push.kits.AlarmManagerImpl")
interface IAlarmManagerApi : IBaseCompoApi {
    /**
     * 告警提示
     *
     * @param deviceId 设备ID
     */
    fun keepClient(
        deviceId: String,
        onKeepClientCallback: OnKeepClientCallback
    ): Boolean

    /**
     * 解绑告警
     *
     * @param deviceId                     设备id
     * @param onUnbindAlarmResultListener 解绑告警结果监听器
     * @return 是否已经解绑告警
     */
    fun unbindAlarm(
        deviceId: String,
        onUnbindAlarmResultListener: OnUnbindAlarmResultListener
    ): Boolean


    /**
     * 弹出告警对话弹框
     *
     * @param alarmMessage 告警信息
     */
    fun showOtherDeviceAlarmDialog(
        activity: Activity,
        alarmMessage: AlarmMessage,
        onOtherDeviceAlarmMessageInMonitoringListener: OtherDeviceAlarmDialogEventListener
    ): Dialog?
}
