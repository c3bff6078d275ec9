/*
 * Handles the two buttons of the secondary-communication timeout dialog; the second restarts
 * adding. With no secondary add mode, the first restarts message 1001 and rebinds the config
 * entity: gDeviceBind for non-IoT ids, tDeviceBind for IoT ids. With a mode set, it switches to
 * that config type.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import android.text.TextUtils
import com.landalia.compo_impl_confignet.utils.goToSecondConfigType
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.t_saas.kits.IoTDeviceUtils

class SecondaryCommunicationTimeOutListener(
    private val secAddMode: String?,
    private val activity: WaitDeviceOnlineActivity
) : DoubleChooseDialog.OnButtonClickListener {
    override fun onFirstClick() {
        if (TextUtils.isEmpty(secAddMode)) {
            // Restart the 1001 message one second from now
            activity.handler?.removeMessages(1001)
            activity.handler?.sendEmptyMessageDelayed(
                1001,
                1000L
            )
            // If configNetEntity is null, message 1001 is still rescheduled but no bind is
            // attempted.
            activity.configNetEntity?.let {
                if (!IoTDeviceUtils.isIoTDevice(it.mDeviceId)) {
                    activity.gDeviceBind(it)
                } else activity.tDeviceBind(it)
            }
        } else {
            activity.configNetEntity?.let {
                secAddMode?.let { sec ->
                    goToSecondConfigType(activity, sec, it)
                }
            }
        }
    }

    override fun onSecondClick() {
        activity.addAgain()
    }
}
