/*
 * Shows the power-saving dialog for a device and tracks it with savePowerMap, a per-device flag on
 * PushApiImpl. The flag is set to true after show and back to false on dismiss, and the dialog is
 * skipped while the flag is true.
 */
package com.landalia.compo_impl_push.impl

import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.contact.Contact
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.res_shared.R as R_2

private const val TAG = "PushApiImpl"

internal fun PushApiImpl.showSavePowerDialog(
    deviceId: String,
    activity: FragmentActivity,
    userContact: Contact
) {
    // A device with no map entry counts as not showing, so the first push for it always passes
    // this check.
    val isShowing = savePowerMap[deviceId] ?: false
    RaltaraLogUtils.i(
        TAG,
        "showPushMsg(..), mSimplePushDataBean = " + mSimplePushDataBean +
                ", pushType = SimplePushDataBean.Type.CHANGE_POWER_SAVING" +
                ", isShowing:$isShowing" +
                ", show save power dialog"
    )
    if (!ActivityUtils.isActivityUsable(activity)) {
        return
    }
    if (isShowing) {
        return
    }
    val powerSavingDialog = DoubleChooseDialog(activity)
    powerSavingDialog.setTitleTv(userContact.contactName)
    powerSavingDialog.setContentTv(activity.getString(R_2.string.AA2635))
    powerSavingDialog.setFirstTv(activity.getString(R_2.string.learn_more_info))
    powerSavingDialog.setSecondTv(activity.getString(R_2.string.ignore))
    powerSavingDialog.show()
    // The observer gets the dialog and is bound to the activity lifecycle. The dismiss listener
    // below removes it, so it does not stay registered after the dialog closes.
    val powerSavingObserver = PowerSavingDialogLifecycleObserver(powerSavingDialog)
    activity.lifecycle.addObserver(powerSavingObserver)
    savePowerMap[deviceId] = true
    powerSavingDialog.setOnButtonClickListener(PowerSavingDialogClickListener(userContact, powerSavingDialog))
    // Resetting the flag on dismiss lets a later push for the same device show the dialog again.
    powerSavingDialog.setOnDismissListener{
        savePowerMap[deviceId] = false
        activity.lifecycle.removeObserver(powerSavingObserver)
    }
}
