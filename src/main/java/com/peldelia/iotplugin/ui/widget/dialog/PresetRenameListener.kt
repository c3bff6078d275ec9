/*
 * Rename result callback: on success it writes the new text into the captured entity and refreshes
 * the preset list adapter; on failure it shows a short failure toast and leaves the name
 * unchanged.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.PresetPointEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.operation.OnPPRenameListener

class PresetRenameListener(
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
