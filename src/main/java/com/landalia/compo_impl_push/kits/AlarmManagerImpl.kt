/*
 * Handles alarm actions for devices on the push side: muting a device's alarm, showing a dialog
 * for an alarm from another device, and stopping alarm pushes for a device. Each public method
 * first asks the mediator whether the app is in AP mode and then looks the device up in the device
 * list by id; in AP mode, or when the list component or device is missing, it returns false or
 * null and calls no callback. The device type then picks the channel: IoT devices go through the
 * penetrate or push-switch components, and other devices go through G-SaaS command kits or an HTTP
 * call. The dialog connects these: tapping the alarm view leads, after a confirmation, to
 * keepClient, and cancelling push leads, after a confirmation and a loading dialog, to
 * unbindAlarm. Results arrive later through listeners, and the boolean return values say only
 * whether the device was found.
 */
package com.landalia.compo_impl_push.kits

import app.http.HttpMethods
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IAlarmMsgUtilsApi
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.common.CommonDialog
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_push.api.IAlarmManagerApi
import com.landalia.compo_api_push.entity.AlarmMessage
import com.landalia.compo_api_push.listener.OnKeepClientCallback
import com.landalia.compo_api_push.listener.OnUnbindAlarmResultListener
import com.landalia.compo_api_push.listener.OtherDeviceAlarmDialogEventListener
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.dev_permisssion.ContactPermissionUtils
import com.landalia.g_saas.entity.DeleteDeviceAlarmIdResult
import com.landalia.g_saas.kits.GExtendCmdParamsKits
import com.landalia.g_saas.kits.GProfileInfoGetSetKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.widget_alarm_dialog.AlarmDialog
import com.cydara.entity.HttpResult

/**
 * Holds no state of its own besides the log tag; every component is fetched from GwCompoMediator
 * on each call, so a component mounted or unmounted between calls is seen at the next call.
 */
class AlarmManagerImpl : IAlarmManagerApi {

    companion object {
        private const val TAG = "AlarmManagerImpl"
    }

    /**
     * Both lifecycle hooks only delegate to the interface defaults; nothing needs to be set up or
     * released here.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    /**
     * Mutes the alarm sound of the device with this id. It returns false in AP mode, when the
     * device list component is missing, or when the id is unknown, and in those cases
     * onKeepClientCallback is never called. It returns true once the device is found, and the mute
     * result comes later through onSuccess or onError.
     */
    override fun keepClient(deviceId: String, onKeepClientCallback: OnKeepClientCallback): Boolean {
        // A missing IApModeApi yields null, which the elvis operator turns into false, so the
        // request goes ahead as if not in AP mode.
        val apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
            ?: false
        RaltaraLogUtils.i(TAG,
            "keepClient(..), deviceId = $deviceId, isApMode = $apMode")
        if (!apMode) {
            val devListApi =
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            if (devListApi != null) {
                val deviceInfo = devListApi.obtainDevInfoWithDevId(deviceId)
                if (deviceInfo != null) {
                    // The contactId decides the channel: IoT devices get closeVoice over the
                    // penetrate channel, and all others get a G-SaaS setDeviceMute command sent
                    // with the device password and address.
                    if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
                        val devIotPenetrateApi =
                            GwCompoMediator.getInstance().getCompoApi(
                                IDevIotPenetrateApi::class.java)
                        // The safe call means that when IDevIotPenetrateApi is not mounted, no
                        // request is sent and no callback fires, yet the method still reaches the
                        // return true below.
                        devIotPenetrateApi?.closeVoice(deviceInfo.contactId,
                            object : OnPenetrateListener<String> {
                                override fun onPenetrateSuccess(t: String?) {
                                    RaltaraLogUtils.i(TAG, "requestSetDeviceMute(), OnPenetrateListener.onPenetrateSuccess()")
                                    onKeepClientCallback.onSuccess()
                                }

                                override fun onPenetrateError(errorCode: Int) {
                                    RaltaraLogUtils.i(TAG, "requestSetDeviceMute(), OnPenetrateListener.onPenetrateError(errorCode = $errorCode)")
                                    // The penetrate listener gives only a numeric code, so an
                                    // empty string is passed as the message.
                                    onKeepClientCallback.onError(errorCode, "")
                                }
                            })
                    } else {
                        // the third parameter keeps its default value
                        GProfileInfoGetSetKits.setDeviceMute(
                            deviceInfo.contactId,
                            deviceInfo.getPassword(),
                            ip = NetAddressUtils.ipToIntValue(deviceInfo.ipadressAddress),
                            listener = object : IGwRespMsgDataListener<Unit> {
                                override fun onSuccess(msgData: Unit) {
                                    RaltaraLogUtils.i(TAG, "requestSetDeviceMute(), IGwRespMsgDataListener.onSuccess()")
                                    onKeepClientCallback.onSuccess()
                                }

                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    RaltaraLogUtils.i(TAG, "requestSetDeviceMute(), IGwRespMsgDataListener.onError(..), errorCode = $errorCode, errorMsg = $errorMsg")
                                    onKeepClientCallback.onError(errorCode, errorMsg)
                                }
                            }
                        )
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "keepClient(..), deviceId = $deviceId, cant found the device info")
                    // An unknown device ends here without calling onKeepClientCallback, so callers
                    // that wait for a callback must also check the false return.
                    return false
                }
                // True here means only that a request path was chosen for a known device, not that
                // muting succeeded.
                return true
            }
        }
        // Reached in AP mode or when IDevListApi is not mounted.
        return false
    }

    /**
     * 显示接收到的其他设备的报警通知弹窗。
     */
    override fun showOtherDeviceAlarmDialog(
        activity: Activity,
        alarmMessage: AlarmMessage,
        onOtherDeviceAlarmMessageInMonitoringListener: OtherDeviceAlarmDialogEventListener
    ): Dialog? {
        // Returns null in AP mode, when the device list component is missing, when the alarm id
        // matches no device, or when the activity is no longer usable; otherwise it returns the
        // AlarmDialog after showing it. Every user path through the dialog and its confirmations
        // ends with onFinish on the given listener, except the mute-sound button.
        val apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
            ?: false
        RaltaraLogUtils.i(
            TAG,
            "showOtherDeviceAlarmDialog(..), activity = $activity, alarmMessage = $alarmMessage, isApMode = $apMode"
        )
        if (!apMode) {
            val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            if (devListApi != null) {
                // The alarm id is used as the device id here and again in keepClient, unbindAlarm
                // and the monitor navigation below.
                val contact = devListApi.obtainDevInfoWithDevId(alarmMessage.getAlarmId())
                if (contact != null) {
                    RaltaraLogUtils.i(
                        TAG,
                        "showOtherDeviceAlarmDialog(..), alarmMessage = $alarmMessage"
                    )

                    // Checked only after the device lookup and before the builder runs, because
                    // the dialog is built on this activity.
                    if (!ActivityUtils.isActivityUsable(activity)) {
                        return null
                    }
                    // With no account component the user id becomes an empty string; if
                    // IAlarmMsgUtilsApi is missing, withAlarmContent receives null instead of
                    // formatted text.
                    val userName = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
                    val alarmDialog =
                        AlarmDialog.Builder(activity).withDevName(contact.contactName)
                            .withAlarmContent(
                                GwCompoMediator.getInstance()
                                    .getCompoApi(IAlarmMsgUtilsApi::class.java)?.alarmMsgToString(
                                        userName,
                                        alarmMessage
                                    )
                            )
                            .builder()
                    // For an Android Dialog, a cancel (back key or outside touch) also dismisses,
                    // so one cancel reports onFinish here and then onAlarmDialogDismissed from the
                    // listener below.
                    alarmDialog.setOnCancelListener { dialog ->
                        RaltaraLogUtils.i(
                            TAG,
                            "showOtherDeviceAlarmDialog(..), AlarmDialog.OnCancelListener.onCancel()"
                        )
                        onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                    }
                    // Fires on any dismissal, cancels included, so onAlarmDialogDismissed is the
                    // one signal a caller can rely on when the dialog goes away.
                    alarmDialog.setOnDismissListener { dialog ->
                        RaltaraLogUtils.i(
                            TAG,
                            "showOtherDeviceAlarmDialog(..), AlarmDialog.OnDismissListener.onDismiss()"
                        )
                        onOtherDeviceAlarmMessageInMonitoringListener.onAlarmDialogDismissed()
                    }
                    alarmDialog.setClickEventListener(object : AlarmDialog.ClickEventListener {
                        // Requests navigation to the monitor of the alarming device first and only
                        // then reports onFinish, so the listener sees the target id before the
                        // flow ends.
                        override fun onClickCheck() {
                            RaltaraLogUtils.i(
                                TAG,
                                "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onBt1Clicked()"
                            )
                            onOtherDeviceAlarmMessageInMonitoringListener.onGotoAlarmingDeviceMonitorActivity(
                                alarmMessage.getAlarmId()
                            )
                            onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                        }

                        // Plain cancel ends the flow without touching the device.
                        override fun onClickCancel() {
                            RaltaraLogUtils.i(
                                TAG,
                                "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onBt2Clicked()"
                            )
                            onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                        }

                        // Tapping the alarm alert view does not mute at once; it opens a
                        // confirmation dialog whose left button ends the flow and whose right
                        // button mutes through keepClient.
                        override fun onAlarmAlertViewClicked() {
                            RaltaraLogUtils.i(
                                TAG,
                                "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onAlarmAlertViewClicked()"
                            )
                            if (ActivityUtils.isActivityUsable(activity)) {
                                // The confirmation dialog is built only while the activity is
                                // usable, because CommonDialog is built on this activity.
                                val confirmDialog =
                                    CommonDialog.Builder(activity)
                                        .title(GwContextUtils.getString(R.string.mute_the_alarm))
                                        .msg(GwContextUtils.getString(R.string.confirm_close))
                                        .rightBtn(
                                            GwContextUtils.getString(
                                                R.string.confirm,
                                            ),
                                        )
                                        .leftBtn(
                                            GwContextUtils.getString(
                                                R.string.cancel_txt,
                                            ),
                                        )
                                        .build()
                                confirmDialog.setCommonDialogClickListener(object :
                                    CommonDialog.OnCommonDialogClickListener {

                                    override fun onLeftBtnClick() {
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onAlarmAlertViewClicked(), confirmDialog.onCancelClick()",
                                        )
                                        onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                                    }

                                    // The right button is the confirm button set through rightBtn
                                    // above.
                                    override fun onRightBtnClick() {
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onAlarmAlertViewClicked(), confirmDialog.onOkClick()",
                                        )
                                        // Checked again because the user may leave the activity
                                        // while the confirmation dialog is open.
                                        if (ActivityUtils.isActivityUsable(activity)) {
                                            // The alert view is hidden before the mute result is
                                            // known, so it stays hidden even when keepClient
                                            // reports an error.
                                            alarmDialog.goneAlarmAlertView()

                                            // If keepClient returns false (AP mode or unknown
                                            // device), neither callback below runs, so onFinish is
                                            // not reported from this path.
                                            keepClient(
                                                alarmMessage.getAlarmId(),
                                                object : OnKeepClientCallback {
                                                    override fun onError(
                                                        errorCode: Int,
                                                        errorMsg: String?
                                                    ) {
                                                        RaltaraLogUtils.i(
                                                            TAG,
                                                            "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onAlarmAlertViewClicked(), confirmDialog.onOkClick(), OnKeepClientCallback.onError(..), errorCode = $errorCode, errorMsg = $errorMsg",
                                                        )
                                                        // The numeric error code is turned into text and put
                                                        // into the operator_error message for a long toast.
                                                        GwToast.showLong(
                                                            ErrorCodeUtils.getErrorWithCode(
                                                                R.string.operator_error,
                                                                errorCode.toString()
                                                            )
                                                        )
                                                        onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                                                    }

                                                    override fun onSuccess() {
                                                        RaltaraLogUtils.i(
                                                            TAG,
                                                            "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onAlarmAlertViewClicked(), confirmDialog.onOkClick(), OnKeepClientCallback.onSuccess()",
                                                        )
                                                        GwToast.showShort(R.string.set_wifi_success)
                                                        onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                                                    }

                                                }
                                            )
                                        }
                                    }
                                })
                                confirmDialog.show()
                            }
                        }

                        // Cancelling push for this device asks for confirmation first; confirming
                        // shows a loading dialog and calls unbindAlarm, and declining ends the
                        // flow.
                        override fun onClickCancelPush() {
                            RaltaraLogUtils.i(
                                TAG,
                                "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onBt3Clicked()"
                            )
                            if (ActivityUtils.isActivityUsable(activity)) {
                                val dialog = CommonDialog.Builder(activity)
                                    .title(GwContextUtils.getString(R.string.clear_bundealarmid))
                                    .msg(GwContextUtils.getString(R.string.clear_bundealarmid_tips))
                                    .rightBtn(GwContextUtils.getString(R.string.confirm))
                                    .leftBtn(GwContextUtils.getString(R.string.cancel_txt))
                                    .build()
                                dialog.setCommonDialogClickListener(object :
                                    CommonDialog.OnCommonDialogClickListener {
                                    override fun onLeftBtnClick() {
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onBt3Clicked(), OnCommonDialogClickListener.onCancelClick()"
                                        )
                                        onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                                    }

                                    override fun onRightBtnClick() {
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "showOtherDeviceAlarmDialog(..), AlarmDialog.ClickEventListener.onBt3Clicked(), OnCommonDialogClickListener.onOkClick()"
                                        )
                                        if (ActivityUtils.isActivityUsable(activity)) {
                                            // The loading dialog hides its text and ignores
                                            // outside touches; if it is still showing after 10000
                                            // ms, the timeout block shows an operator_error toast.
                                            var loadingDialog: LoadingDialog? = LoadingDialog(activity)
                                            loadingDialog?.visibleLoadTxt(false)
                                            loadingDialog?.setCanceledOnTouchOutside(false)
                                            loadingDialog?.showWithTimeout(10000L) {
                                                GwToast.showShort(
                                                    R.string.operator_error
                                                )
                                            }
                                            // unbindAlarm shows its own success and error toasts,
                                            // so this listener only closes the loading dialog and
                                            // ends the flow.
                                            unbindAlarm(alarmMessage.getAlarmId(),
                                                object : OnUnbindAlarmResultListener {
                                                    override fun onSuccess() {
                                                        // The result may arrive after the activity has gone;
                                                        // then the loading dialog is left alone and onFinish
                                                        // is not reported.
                                                        if (ActivityUtils.isActivityUsable(activity)) {
                                                            loadingDialog?.dismiss()
                                                            GwToast.showShort(R.string.set_wifi_success)
                                                            onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                                                        }
                                                    }

                                                    override fun onError(
                                                        errorCode: String?,
                                                        errorMsg: String?
                                                    ) {
                                                        // The error code and message are not shown here
                                                        // because unbindAlarm has already shown an error
                                                        // toast.
                                                        if (ActivityUtils.isActivityUsable(activity)) {
                                                            loadingDialog?.dismiss()
                                                            onOtherDeviceAlarmMessageInMonitoringListener.onFinish()
                                                        }
                                                    }
                                                })
                                        }
                                    }
                                })
                                dialog.show()
                            }
                        }

                        // Sends closeVoice straight to the penetrate component with the contact's
                        // contactId, without the AP-mode check or device-type branch of
                        // keepClient, and does not report onFinish.
                        override fun onClickMuteDeviceSound() {
                            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)?.closeVoice(contact.contactId,object : OnPenetrateListener<String>{
                                override fun onPenetrateError(errorCode: Int) {

                                }

                                override fun onPenetrateSuccess(res: String?) {

                                }

                            })
                        }

                    })
                    // The dialog is shown before it is returned, so the caller receives a visible
                    // dialog it can dismiss later.
                    alarmDialog.show()
                    return alarmDialog
                }
            }
        }
        // Every early-out path (AP mode, missing device list, unknown alarm id) returns null
        // without calling the listener.
        return null
    }

    /**
     * Stops alarm pushes for the device with this id, by one of three paths: the IoT push switch,
     * an HTTP cancel-push request for permission-managed devices with a nonzero add type, or a
     * G-SaaS delete-alarm-id command for the rest. Each path reports to the listener and shows its
     * own toast on both success and failure. It returns false in AP mode, when the device list
     * component is missing, or when the device is unknown, and true otherwise.
     */
    override fun unbindAlarm(
        deviceId: String,
        onUnbindAlarmResultListener: OnUnbindAlarmResultListener
    ): Boolean {
        val apMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
            ?: false
        RaltaraLogUtils.i(TAG, "unbindAlarm(..), deviceId = $deviceId. isApMode = $apMode")
        if (!apMode) {
            val devListApi =
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            if (devListApi != null) {
                val deviceInfo = devListApi.obtainDevInfoWithDevId(deviceId)
                if (deviceInfo != null) {
                    if (IoTDeviceUtils.isIoTDevice(deviceInfo.contactId)) {
                        RaltaraLogUtils.i(TAG, "unbindAlarm(..), deviceId is IoT device.")
                        // Passes deviceId, not contactId, with arguments 0 and false; if
                        // INordaRelApi is not mounted, nothing is sent and the listener is never
                        // called, although true is still returned.
                        GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)
                            ?.alertPushSwitch(deviceId,
                                0,
                                false,
                                object : NordaRelListener.OnOpenPushListener {
                                    override fun onResult(
                                        errorCode: Int,
                                        position: Int,
                                        isOpen: Boolean
                                    ) {
                                        RaltaraLogUtils.i(
                                            TAG,
                                            "unbindAlarm(..), OnOpenPushListener.onResult(errorCode = $errorCode, position = $position, isOpen = $isOpen)"
                                        )
                                        // Only an errorCode of 0 counts as success; any other code
                                        // goes to onError as a string with a null message, and
                                        // position and isOpen are only logged.
                                        if (errorCode.toString() == "0") {
                                            onUnbindAlarmResultListener.onSuccess()
                                            GwToast.showShort(R.string.set_wifi_success)
                                        } else {
                                            onUnbindAlarmResultListener.onError(
                                                errorCode.toString(),
                                                null
                                            )
                                            GwToast.showLong(
                                                ErrorCodeUtils.getErrorWithCode(
                                                    R.string.operator_error,
                                                    errorCode
                                                )
                                            )
                                        }
                                    }
                                })
                    } else if (deviceInfo.isStartPermissionManage && 0 != deviceInfo.addType) {
                        // Runs for non-IoT devices that have isStartPermissionManage set and an
                        // addType other than 0; the request goes over HTTP and is keyed by
                        // contactId.
                        RaltaraLogUtils.i(
                            TAG,
                            "unbindAlarm(..), deviceId is G device, and _deviceInfo.isStartPermissionManage && _deviceInfo.addType != Constants.AddType.OLD_DEVICE"
                        )
                        HttpMethods.getInstance()
                            .cancelReceivePush(deviceInfo.contactId, object : SubscriberCallback<HttpResult> {
                                // Nothing needs to happen when the request starts; loading UI
                                // belongs to the caller.
                                override fun onStart() {}
                                // A transport failure passes on the server code and the exception
                                // message (null when there is no throwable), and the same code
                                // goes into the toast.
                                override fun onError(error_code: String?, throwable: Throwable?) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "unbindAlarm(..), cancelReceivePush.onError(..), error_code = $error_code, throwable = $throwable"
                                    )
                                    onUnbindAlarmResultListener.onError(
                                        error_code,
                                        throwable?.message
                                    )
                                    GwToast.showLong(
                                        ErrorCodeUtils.getErrorWithCode(
                                            R.string.operator_error,
                                            error_code
                                        )
                                    )
                                }

                                override fun onNext(result: HttpResult?) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "unbindAlarm(..), cancelReceivePush.onNext(..), HttpResult = $result",
                                    )
                                    // A null result skips the let block, so the run block below
                                    // reports a parse failure instead.
                                    result?.let {
                                        // The toast-command check comes before the error_code
                                        // check; when it matches, the server message is reported
                                        // and shown, and the labelled return leaves onNext so the
                                        // branches below are skipped.
                                        if (ErrorCodeUtils.isToastCmd(it)) {
                                            onUnbindAlarmResultListener.onError(
                                                result.error_code,
                                                result.msg,
                                            )
                                            GwToast.showLong(
                                                ErrorCodeUtils.GetToastCMDString(
                                                    result
                                                )
                                            )
                                            return
                                        }
                                        // On error_code "0" the listener hears onSuccess before
                                        // the permission update, so code reacting to onSuccess
                                        // still sees the old permission on deviceInfo.
                                        if (it.error_code == "0") {
                                            onUnbindAlarmResultListener.onSuccess()
                                            GwToast.showShort(R.string.set_wifi_success)
                                            // The new permission is taken from the current value
                                            // through getPermissionByIndex with arguments 8 and 0,
                                            // then stored on the cached deviceInfo and passed to
                                            // refreshDevPermission for this contact.
                                            val permission = ContactPermissionUtils.getPermissionByIndex(deviceInfo.permission,
                                                8,
                                                0)
                                            deviceInfo.permission = permission
                                            devListApi.refreshDevPermission(deviceInfo.contactId,
                                                permission)
                                        } else {
                                            // Any other error_code reports the server code and
                                            // message, and the toast text comes from the whole
                                            // result.
                                            onUnbindAlarmResultListener.onError(
                                                result.error_code,
                                                result.msg,
                                            )
                                            GwToast.showLong(
                                                ErrorCodeUtils.GetToastCMDString(
                                                    result
                                                )
                                            )
                                        }
                                    } ?: kotlin.run {
                                        // The same fixed code goes to the listener and into the
                                        // toast, so both show the same code for a missing result.
                                        onUnbindAlarmResultListener.onError(
                                            "91111111",
                                            "解析异常",
                                        )
                                        GwToast.showLong(
                                            ErrorCodeUtils.getErrorWithCode(
                                                R.string.operator_error,
                                                "91111111",
                                            ),
                                        )
                                    }
                                }
                            })
                    } else {
                        // Runs for non-IoT devices when permission management is off or addType is
                        // 0; the command is sent directly with the device password and its address
                        // converted to an Int.
                        RaltaraLogUtils.i(
                            TAG,
                            "unbindAlarm(..), deviceId is G device, and !_deviceInfo.isStartPermissionManage || _deviceInfo.addType == Constants.AddType.OLD_DEVICE"
                        )
                        // the third parameter keeps its default value
                        GExtendCmdParamsKits.deleteDeviceAlarmId(
                            deviceInfo.contactId,
                            deviceInfo.getPassword(),
                            ip = NetAddressUtils.ipToIntValue(deviceInfo.ipadressAddress),
                            listener = object : IGwRespMsgDataListener<DeleteDeviceAlarmIdResult> {
                                override fun onSuccess(msgData: DeleteDeviceAlarmIdResult) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "unbindAlarm(..), IGwRespMsgDataListener.onSuccess(..), DeleteDeviceAlarmIdResult = $msgData"
                                    )
                                    // Success needs both result 0 and type 1; for example, result
                                    // 0 with type 2 falls to the last branch and reports "1003",
                                    // while result -1 reports "1020" with the device_not_support
                                    // text.
                                    if (msgData.result == 0 && msgData.type == 1) {
                                        onUnbindAlarmResultListener.onSuccess()
                                        GwToast.showShort(R.string.set_wifi_success)
                                    } else if (msgData.result == -1) {
                                        onUnbindAlarmResultListener.onError(
                                            "1020",
                                            GwContextUtils.getString(R.string.device_not_support)
                                        )
                                        GwToast.showLong(R.string.device_not_support)
                                    } else {
                                        onUnbindAlarmResultListener.onError("1003", "解析异常")
                                        GwToast.showLong(R.string.operator_error)
                                    }
                                }

                                // A command-level failure turns the numeric code into a string for
                                // both the listener and the operator_error toast.
                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    RaltaraLogUtils.i(
                                        TAG,
                                        "unbindAlarm(..), IGwRespMsgDataListener.onError(..), errorCode = $errorCode, errorMsg = $errorMsg"
                                    )
                                    onUnbindAlarmResultListener.onError(
                                        errorCode.toString(),
                                        errorMsg
                                    )
                                    GwToast.showLong(
                                        ErrorCodeUtils.getErrorWithCode(
                                            R.string.operator_error,
                                            errorCode.toString()
                                        )
                                    )
                                }
                            })
                    }
                    // True once one of the three paths has been started for a known device; the
                    // outcome arrives only through the listener.
                    return true
                }
            }
        }
        // Reached in AP mode, when IDevListApi is not mounted, or when no device matches the id;
        // the listener is not called.
        return false
    }


}
