/*
 * Handles called-party signal notifications from the g_saas notify manager. For message id 1, it
 * logs the payload and opens CallActivity for the device and channel, but only while CallManager
 * reports no call in progress. Other message ids are ignored.
 */
package com.landalia.impl_monitor.observer

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.event.calling_signal.NotifyCallingSignalManager
import com.landalia.impl_monitor.manger.CallManager
import com.landalia.impl_monitor.ui.activity.CallActivity

object CallingSignalEventListener : NotifyCallingSignalManager.CallingSignalListener {
    private const val TAG = "CallingSignalEventListener"

    override fun onReceived(
        msgId: Long,
        desId: Int,
        arg1: Int,
        deviceId: Int,
        msg: String,
        channelId: Int
    ) {
        // g_saas的事件通知：被叫信令
        // 此处通过G_SAAS的被叫信令触发CallActivity
        if (msgId == 1L) {
            RaltaraLogUtils.d(
                TAG,
                "CallManager.isCalling = ${CallManager.isCalling}, msgId = $msgId, desId = $desId, arg1 = $arg1, " +
                        "deviceId = $deviceId, msg = $msg, channelId = $channelId"
            )
            // Any signal that arrives during a call is only logged. Example device ids: 12 becomes
            // "12", -5 becomes "05", and 0 becomes "00".
            if (!CallManager.isCalling) {
                // 非正数的设备id以 "0" 加其绝对值表示
                CallActivity.startCallActivity(if (deviceId > 0) deviceId.toString() else "0${0 - deviceId}", false, channelId)
            }
        }
    }

}
