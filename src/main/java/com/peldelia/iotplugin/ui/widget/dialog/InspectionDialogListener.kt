/*
 * Wraps another confirm-or-cancel listener: the left button is forwarded unchanged, while the
 * right button first acts on the device's cruise state and then forwards the click.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class InspectionDialogListener : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    private var listener: ConfirmOrCancelDialog.OnClickComeBackDataListener? = null
    private var dialog: PresetPointDialog? = null

    constructor(
        listener: ConfirmOrCancelDialog.OnClickComeBackDataListener?,
        dialog: PresetPointDialog?
    ) {
        this.listener = listener
        this.dialog = dialog
    }

    override fun onLeftClick(view: View?, extraData: Bundle?) {
        listener!!.onLeftClick(view, extraData)
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        // Null model info or any value but 1 takes the else branch, e.g. intVal 0 writes
        // auto-cruise enable 0.
        if (DeviceManager.getModelInfo()?.action?.ptzCruise?.intVal == 1) {
            dialog!!.oneKeyInspection()
        } else {
            DeviceWriteModel.INSTANCE.writeAutoCruiseEnable(0)
        }
        // Forwarded in both branches.
        listener!!.onRightClick(view, extraData)
    }
}
