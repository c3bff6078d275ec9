/*
 * Handles the two buttons of a confirm-or-cancel dialog for one preset: both buttons dismiss that
 * confirm dialog, and only the right one then passes the captured entity to delPreset on the
 * preset dialog.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.peldelia.iotplugin.entity.PresetPointEntity

class DelPosConfirmListener : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    private var confirmOrCancelDialog: ConfirmOrCancelDialog? = null
    private var dialog: PresetPointDialog? = null
    private var entity: PresetPointEntity? = null

    constructor(
        confirmOrCancelDialog: ConfirmOrCancelDialog?,
        dialog: PresetPointDialog?,
        entity: PresetPointEntity?
    ) {
        this.confirmOrCancelDialog = confirmOrCancelDialog
        this.dialog = dialog
        this.entity = entity
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        // Dismissal comes first, so the confirm dialog closes even if delPreset throws.
        confirmOrCancelDialog!!.dismiss()
        dialog!!.delPreset(entity!!)
    }

    override fun onLeftClick(view: View?, extraData: Bundle?) {
        confirmOrCancelDialog!!.dismiss()
    }
}
