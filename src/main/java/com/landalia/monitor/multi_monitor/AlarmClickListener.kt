/*
 * Routes the buttons of an alarm dialog to the multi-view activity for one device id. Mute and
 * cancel-push first test whether the id is an IoT device. IoT devices are handled by id; others
 * are resolved to a contact through the friend-list component and skipped when none is found.
 */
package com.landalia.monitor.multi_monitor

import com.landalia.api_dev_list.api.IFListApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_saas.utils.IoTDeviceUtils
import com.landalia.widget_alarm_dialog.AlarmDialog

class AlarmClickListener(private val activity: MultiViewActivity, private val deviceId: String, private val dialog: AlarmDialog) : AlarmDialog.ClickEventListener {
    override fun onAlarmAlertViewClicked() {

    }

    /**
     * Only the IoT path shows loading, because closeIotSound's callbacks close it; the other path
     * calls closeGSound without it.
     */
    override fun onClickMuteDeviceSound() {
        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
            activity.showLoadingDialog()
            activity.closeIotSound(deviceId)
        } else {
            val contact = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)?.fListInstance?.isContact(deviceId)
            if (contact != null) {
                activity.closeGSound(contact)
            }
        }
    }

    override fun onClickCancelPush() {
        activity.showLoadingDialog()
        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
            // The push result code is ignored, so loading closes on any reply.
            activity.cancelPush(deviceId) { activity.dismissLoading() }
        } else {
            val contact = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)?.fListInstance?.isContact(deviceId)
            if (contact != null) {
                activity.cancelGPush(contact)
            } else {
                // No request was sent, so the loading shown above is closed here.
                activity.dismissLoading()
            }
        }
    }

    override fun onClickCheck() {
        activity.seeMonitor(deviceId)
    }

    override fun onClickCancel() {
        dialog.dismiss()
    }
}
