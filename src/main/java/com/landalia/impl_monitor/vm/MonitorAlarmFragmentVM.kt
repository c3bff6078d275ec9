/*
 * Shows alarm prompts while one device's monitor screen is open. initData registers a receiver for
 * new-alarm broadcasts. Each alarm is routed either to a timed alert view for the current device
 * or to a dialog for other devices and doorbells, and reaches the fragment through LiveData. The
 * shared flag mIsAlarmAlerting drops further broadcasts while a prompt is up. The dismiss
 * runnables, listeners and confirm handler clear that flag again, while timed dismissals are
 * posted and cancelled on mHandler. initData and onDestroyView bracket the receiver registration.
 */
package com.landalia.impl_monitor.vm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_close_voice_view.AlarmAlertView
import com.landalia.api_monitor.entity.MonitorLaunchConfig
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.common.CommonDialog
import com.landalia.compo_api_push.api.IAlarmManagerApi
import com.landalia.compo_api_push.entity.AlarmMessage
import com.landalia.compo_api_push.listener.OnKeepClientCallback
import com.landalia.compo_api_push.listener.OtherDeviceAlarmDialogEventListener
import com.landalia.impl_monitor.api_impl.MonitorCompoApiImpl
import com.landalia.impl_monitor.ui.fragment.IMonitorAlarmFunction
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.utils.ThreadUtils.runOnMainThread

class MonitorAlarmFragmentVM : ABaseVM(), IMonitorAlarmFunction {

    companion object {
        private const val TAG = "MonitorAlarmFragmentVM"
    }

    /**
     * Set in initData and compared with alarmId of each broadcast; while it is null the receiver
     * ignores every broadcast.
     */
    private var mDeviceId: String? = null
    /**
     * Starts at ILLEGAL and is switched to CLOSED or NORMAL only when the current device alarms.
     */
    val mShowAlarmAlertViewLd = MutableLiveData(AlarmAlertView.State.ILLEGAL)
    val mDismissAlarmAlertViewLd = MutableLiveData(false)
    val mShowConfirmMuteAlarmVoiceDialogLd = MutableLiveData(false)
    /**
     * Receives both other-device (type 1) and doorbell (type 2) messages; the fragment tells them
     * apart by messageType.
     */
    val mShowAlarmDialogLd = MutableLiveData<AlarmMessageInfo>()
    val mDismissAlarmDialogLd = MutableLiveData(false)

    /**
     * True while an alert view or alarm dialog is up; broadcasts arriving meanwhile are dropped,
     * not queued.
     */
    private var mIsAlarmAlerting: Boolean = false

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val currentDeviceId = mDeviceId ?: return
            // Matches the single action added to the filter in registerReceiver.
            if (intent != null && intent.action == "com.prinodex.MONITOR_NEWDEVICEALARMING") {
                val alarmType = intent.getIntExtra("alarm_type", 0)
                // Missing extras give 0 and -1; -1 matches no branch of the when below, so such a
                // broadcast is logged and ignored.
                val messageType = intent.getIntExtra("messagetype", -1)
                val alarmMessage =
                    intent.getSerializableExtra("alarmMessage") as? AlarmMessage
                RaltaraLogUtils.i(
                    TAG, "mReceiver.onReceive(..), intent = $intent"
                            + ", alarmType = $alarmType, messageType = $messageType, alarmMessage = $alarmMessage"
                            + ", mIsAlarmAlerting = $mIsAlarmAlerting"
                )
                // 正在报警或消息为空时不处理
                if (mIsAlarmAlerting || alarmMessage == null) return
                // Type 1 splits on whether alarmId equals the current device id, type 2 always
                // goes to the dialog, and any other type does nothing.
                when (messageType) {
                    1 -> {
                        // 当前设备报警
                        if (alarmMessage.alarmId == currentDeviceId) {
                            onCurrentDeviceAlarmMessage(alarmType = alarmType)
                        } else {
                            // 显示其他设备报警
                            onOtherDeviceAlarmMessage(
                                alarmMessageInfo = AlarmMessageInfo(alarmMessage, messageType)
                            )
                        }
                    }

                    2 -> {
                        // 显示门铃报警
                        onDoorAlarmMessage(
                            alarmMessageInfo = AlarmMessageInfo(alarmMessage, messageType)
                        )
                    }
                }
            }
        }
    }

    /**
     * Its message callback is empty; it is used only to post and cancel the two dismiss runnables.
     */
    private val mHandler = WeakHandler(WeakHandler.IHandler {})

    /**
     * Posted 15 s after the current-device alert view appears; it hides the view and reopens the
     * gate for the next alarm.
     */
    private val mDismissAlarmAlertViewRunnable = Runnable {
        RaltaraLogUtils.i(TAG, "mDismissAlarmAlertViewRunnable.Runnable{..}, dismiss AlarmAlertView")
        mDismissAlarmAlertViewLd.postValue(true)
        mIsAlarmAlerting = false // 去显示下一个报警
    }

    /**
     * Posted only for type 1 dialogs, from onShownAlarmDialog; doorbell dialogs are not closed by
     * this timer.
     */
    private val mDismissAlarmDialogRunnable = Runnable {
        RaltaraLogUtils.i(TAG, "mDismissAlarmDialogRunnable.Runnable{..}, dismiss AlarmDialog")
        mDismissAlarmDialogLd.postValue(true)
        mIsAlarmAlerting = false // 去显示下一个报警
    }

    val mOtherDeviceAlarmDialogEventListener = object : OtherDeviceAlarmDialogEventListener {
        override fun onGotoAlarmingDeviceMonitorActivity(alarmingDeviceId: String) {
            // Launching the activity and requesting finish are forced onto the main thread,
            // whatever thread the dialog calls back on.
            runOnMainThread {
                RaltaraLogUtils.i(
                    TAG, "OnShowOtherDeviceAlarmDialogListener.onGotoAlarmingDeviceMonitorActivity(alarmingDeviceId = $alarmingDeviceId)"
                            + ", goto $alarmingDeviceId monitor activity"
                )
                // 启动监控界面
                val config = MonitorLaunchConfig.Builder().withDeviceId(alarmingDeviceId).withRequestRecord(true).build()
                MonitorCompoApiImpl.startMonitorActivity(
                    application, config
                )
                // Asks the host to close this screen once the alarming device's monitor has been
                // started.
                finishActivityLD.postValue(true)
            }
        }

        // Cancels the pending auto-dismiss so it cannot fire for a dialog that is already gone;
        // the alerting flag is cleared separately in onFinish.
        override fun onAlarmDialogDismissed() {
            mHandler.removeCallbacks(mDismissAlarmDialogRunnable)
        }

        override fun onFinish() {
            mIsAlarmAlerting = false // 去显示下一个报警
        }
    }

    private fun onCurrentDeviceAlarmMessage(alarmType: Int) {
        // If no device is found for the id, no alert is shown and the gate stays open.
        val device = DeviceUtils.getDeviceById(mDeviceId)
        if (device != null) {
            // Devices with addType 2 that lack permission 6 get no alert, and mIsAlarmAlerting is
            // left false.
            if (device.addType == 2 && device.hasPermission(6).not()) {
                RaltaraLogUtils.i(
                    TAG, "onCurrentDeviceAlarmMessage(alarmType = $alarmType), not show AlarmAlertView"
                )
                return
            }
            RaltaraLogUtils.i(
                TAG, "onCurrentDeviceAlarmMessage(alarmType = $alarmType), show AlarmAlertView"
            )
            // Drops any earlier pending dismissal so it cannot hide this new alert before its own
            // 15 s are up.
            mHandler.removeCallbacks(mDismissAlarmAlertViewRunnable)
            // 报警类型 13、54 显示 CLOSED 状态
            mShowAlarmAlertViewLd.postValue(
                if (alarmType == 13 || alarmType == 54) AlarmAlertView.State.CLOSED
                else AlarmAlertView.State.NORMAL
            )
            mIsAlarmAlerting = true
            // 15 * 1000 = 15000 ms until mDismissAlarmAlertViewRunnable hides the view.
            mHandler.postDelayed(mDismissAlarmAlertViewRunnable, 15 * DateUtils.SECOND_IN_MILLIS)
        }
    }

    val mOnConfirmCurrentDeviceAlarmDialogClickListener =
        object : CommonDialog.OnCommonDialogClickListener {
            // The left button only logs; the alert and its timer keep running.
            override fun onLeftBtnClick() {
                RaltaraLogUtils.i(TAG, "mOnConfirmCurrentDeviceAlarmDialogClickListener.onCancelClick()")
            }

            // Hides the alert at once and cancels the timed dismissal so it does not fire later.
            // It then reopens the gate and calls keepClient for the current device; both outcomes
            // are only logged.
            override fun onRightBtnClick() {
                RaltaraLogUtils.i(TAG, "mOnConfirmCurrentDeviceAlarmDialogClickListener.onOkClick()")
                mDismissAlarmAlertViewLd.postValue(true)
                mHandler.removeCallbacks(mDismissAlarmAlertViewRunnable)
                mIsAlarmAlerting = false // 去显示下一个报警
                mDeviceId?.let {
                    // When getCompoApi gives null, the safe call skips keepClient.
                    GwCompoMediator.getInstance().getCompoApi(IAlarmManagerApi::class.java)?.keepClient(
                        it, object : OnKeepClientCallback {
                            override fun onError(errorCode: Int, errorMsg: String?) {
                                RaltaraLogUtils.i(
                                    TAG, "requestSetDeviceMute(), onError(..): errorCode = $errorCode, errorMsg = $errorMsg"
                                )
                            }

                            override fun onSuccess() {
                                RaltaraLogUtils.i(TAG, "requestSetDeviceMute(), onSuccess(..)")
                            }
                        }
                    )
                }
            }
        }

    private fun onDoorAlarmMessage(alarmMessageInfo: AlarmMessageInfo) {
        RaltaraLogUtils.i(
            TAG, "onDoorAlarmMessage(..), alarmMessageInfo = $alarmMessageInfo"
        )
        // Only cancels a pending dismissal; a new timer is started in onShownAlarmDialog once the
        // dialog is actually shown.
        mHandler.removeCallbacks(mDismissAlarmDialogRunnable)
        mShowAlarmDialogLd.postValue(alarmMessageInfo) // 显示报警提示
    }

    private fun onOtherDeviceAlarmMessage(alarmMessageInfo: AlarmMessageInfo) {
        RaltaraLogUtils.i(
            TAG, "onOtherDeviceAlarmMessage(..), alarmMessageInfo = $alarmMessageInfo"
        )
        // Same handling as the doorbell case; the type carried in alarmMessageInfo decides the
        // timer later.
        mHandler.removeCallbacks(mDismissAlarmDialogRunnable)
        mShowAlarmDialogLd.postValue(alarmMessageInfo) // 显示其他设备报警提示
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.prinodex.MONITOR_NEWDEVICEALARMING")
        // The flags overload is used from API 33; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            application.registerReceiver(mReceiver, filter)
        }
    }

    private fun unregisterReceiver() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // callers mirror the check made in initData.
        application.unregisterReceiver(mReceiver)
    }

    fun initData(deviceId: String) {
        RaltaraLogUtils.i(TAG, "initData(deviceId = $deviceId)")
        mDeviceId = deviceId
        if (mDeviceId != null) {
            registerReceiver()
        }
    }

    fun onAlarmAlertViewClicked() {
        RaltaraLogUtils.i(TAG, "onAlarmCloseViewClicked()")
        // Only asks the fragment to show the confirm dialog; muting happens in the right-button
        // handler of mOnConfirmCurrentDeviceAlarmDialogClickListener.
        mShowConfirmMuteAlarmVoiceDialogLd.postValue(true)
    }

    fun onDestroyView() {
        if (mDeviceId != null) {
            unregisterReceiver()
        }
    }

    /**
     * Called once the dialog is on screen. Only type 1 dialogs get a 15 s auto-dismiss, while type
     * 2 dialogs stay until the listener reports they have finished. Either way the gate closes
     * here, not when the LiveData was posted.
     */
    fun onShownAlarmDialog(alarmMessageInfo: AlarmMessageInfo) {
        RaltaraLogUtils.i(
            TAG, "onShownAlarmDialog(..), alarmMessageInfo = $alarmMessageInfo"
        )
        if (alarmMessageInfo.messageType == 1) {
            mHandler.removeCallbacks(mDismissAlarmDialogRunnable)
            mHandler.postDelayed(mDismissAlarmDialogRunnable, 15 * DateUtils.SECOND_IN_MILLIS)
        }
        mIsAlarmAlerting = true
    }

    /**
     * Pairs a broadcast message with its type so the fragment and onShownAlarmDialog can tell the
     * two dialog kinds apart.
     */
    data class AlarmMessageInfo(
        val alarmMessage: AlarmMessage,
        val messageType: Int
    )
}
