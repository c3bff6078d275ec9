/*
 * Click handler for the reminder dialog. Both buttons run the completion callback, and the right
 * button then asks the fragment to send the sendPtzCheck2Action request.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class RemindDialogListener(
    private val onComplete: () -> Unit,
    private val fragment: HousekeepingFragment
): ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        onComplete()
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        onComplete()
        // This runs after onComplete, matching the order in CalibrationDialog2ClickListener.
        fragment.sendPtzCheck2Action()
    }
}
