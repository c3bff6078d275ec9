/*
 * Rename input callback: cancel dismisses the input dialog, while confirm hands the possibly null
 * text, captured entity and input dialog to the preset dialog's rename.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.peldelia.iotplugin.entity.PresetPointEntity

class PosRenameInputListener : InputDialog.InputOnClickLisener {
    private var inputDialog: InputDialog? = null
    private var dialog: PresetPointDialog? = null
    private var entity: PresetPointEntity? = null

    constructor(
        inputDialog: InputDialog?,
        dialog: PresetPointDialog?,
        entity: PresetPointEntity?
    ) {
        this.inputDialog = inputDialog
        this.dialog = dialog
        this.entity = entity
    }

    override fun onCancel() {
        inputDialog!!.dismiss()
    }

    /**
     * Confirm itself does not dismiss the input dialog.
     */
    override fun onConfirm(text: String?) {
        dialog!!.rename(text, entity!!, inputDialog!!)
    }
}
