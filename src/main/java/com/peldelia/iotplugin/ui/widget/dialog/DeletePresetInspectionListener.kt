/*
 * Right-button callback that passes the captured entity to the preset dialog's delPreset; the left
 * button does nothing, and neither button dismisses any dialog here.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.peldelia.iotplugin.entity.PresetPointEntity

class DeletePresetInspectionListener : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    private var dialog: PresetPointDialog? = null
    private var entity: PresetPointEntity? = null

    constructor(dialog: PresetPointDialog?, entity: PresetPointEntity?) {
        this.dialog = dialog
        this.entity = entity
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        // Both references must be non-null here.
        dialog!!.delPreset(entity!!)
    }

    override fun onLeftClick(view: View?, extraData: Bundle?) {}
}
