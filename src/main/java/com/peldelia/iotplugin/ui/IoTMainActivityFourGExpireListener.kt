/*
 * Dialog click listener that only dismisses the wrapped dialog, whichever of the two buttons is
 * pressed.
 */
package com.peldelia.iotplugin.ui

import android.view.View

import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class IoTMainActivityFourGExpireListener(
    private val pinNumberDialog: ConfirmOrCancelDialog
) : ConfirmOrCancelDialog
    .onClickListener {
    override fun onLeftClick(view: View?) {
        pinNumberDialog.dismiss()
    }

    override fun onRightClick(view: View?) {
        pinNumberDialog.dismiss()
    }
}
