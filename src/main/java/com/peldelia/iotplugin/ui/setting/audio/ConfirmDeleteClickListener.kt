/*
 * Wires the delete confirmation dialog's two buttons: the left one only closes the dialog, while
 * the right one asks the fragment to delete the item and does not dismiss the dialog here.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.os.Bundle
import android.view.View
import com.peldelia.iotplugin.entity.VoiceInfoEntity
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class ConfirmDeleteClickListener(
    private val confirmDialog: ConfirmOrCancelDialog,
    private val fragment: VoiceRemindFragment,
    private val item: VoiceInfoEntity
) : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        confirmDialog.dismiss()
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        fragment.deleteVoice(item)
    }
}
