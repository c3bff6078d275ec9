/*
 * Click handler for a confirm or cancel dialog. Either button runs the completion callback. The
 * right button also starts sendPtzCheck2Action on the shared DeviceActionModel.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class CalibrationDialog2ClickListener(
    private val onComplete: () -> Unit,
    private val fragment: HousekeepingFragment
): ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        onComplete()
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        onComplete()
        // This runs after onComplete, so the completion callback fires before the device action is
        // sent. The outcome is only logged, by CalibrationDialog2RightClickListener.
        DeviceActionModel.INSTANCE.sendPtzCheck2Action(CalibrationDialog2RightClickListener(fragment))
    }

}
