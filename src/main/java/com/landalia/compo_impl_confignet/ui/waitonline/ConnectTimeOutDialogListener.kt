/*
 * Handles the two buttons of the connect-timeout dialog; the second restarts adding. With no
 * secondary add mode, the first rebinds the activity's config entity: tDeviceBind for IoT ids,
 * gDeviceBind otherwise. When setVisitorTimeOut is set, non-IoT devices instead post message 1003
 * to the handler. With a mode set, it switches to that config type.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_confignet.utils.goToSecondConfigType
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.t_saas.kits.IoTDeviceUtils

class ConnectTimeOutDialogListener(
    private val secAddMode: String?,
    private val activity: WaitDeviceOnlineActivity,
    private val setVisitorTimeOut: Boolean
) : DoubleChooseDialog.OnButtonClickListener {
    override fun onFirstClick() {
        // TextUtils.isEmpty treats null and "" alike, so both take the rebind path.
        if (TextUtils.isEmpty(secAddMode)) {
            // A null configNetEntity makes the first button do nothing.
            activity.configNetEntity?.let {
                if (IoTDeviceUtils.isIoTDevice(
                        it.mDeviceId
                    )
                ) activity.tDeviceBind(it) else {
                    if (!setVisitorTimeOut) {
                        activity.gDeviceBind(it)
                    } else {
                        RaltaraLogUtils.e(
                            "WaitDeviceOnlineActivity",
                            "setVisitorPwd again"
                        )
                        activity.handler?.sendEmptyMessage(1003)
                    }
                }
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
