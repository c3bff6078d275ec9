/*
 * Applies a rename outcome: success stores the text as the entity's name, then notifies the
 * dialog's adapter so rows redraw; failure leaves the entity untouched and shows a short failure
 * toast.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.operation.OnPPRenameListener

class PresetRenameListener2(
    private val entity: PresetPointEntity,
    private val text: String,
    private val dialog: PresetPointDialog
) : OnPPRenameListener {
    override fun onSuccess() {
        entity.name = text
        dialog.presetPointAdapter.notifyDataSetChanged()
    }

    override fun onFail() {
        ToastTools.showToastShort(ResourceIds.string.operation_fail)
    }
}
