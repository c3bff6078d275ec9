package com.peldelia.iotplugin.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.peldelia.iotplugin.entity.PresetPointEntity

class DeletePresetListener : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    private var dialog: PresetPointDialog? = null
    private var entity: PresetPointEntity? = null

    constructor(dialog: PresetPointDialog?, entity: PresetPointEntity?) {
        this.dialog = dialog
        this.entity = entity
    }

    /**
     * Confirming deletes the entity captured at construction. The dialog and the entity must be
     * non-null; the left button does nothing.
     */
    override fun onRightClick(view: View?, extraData: Bundle?) {
        // 右边的点击事件
        dialog!!.delPreset(entity!!)
    }

    override fun onLeftClick(view: View?, extraData: Bundle?) {
        ////左边的点击事件
    }
}
