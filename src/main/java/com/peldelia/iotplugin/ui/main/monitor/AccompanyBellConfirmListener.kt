/*
 * Handles the two buttons of a confirm-or-cancel dialog for one bell item. The left button only
 * dismisses the dialog, and the right button passes the item to the fragment's
 * updateAccompanyBellItem.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.entity.AccompanyBellItem
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

internal class AccompanyBellConfirmListener(private val dialog: ConfirmOrCancelDialog, private val fragment: MonitorFragment, private val item: AccompanyBellItem) :
    ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
        dialog.dismiss()
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        fragment.updateAccompanyBellItem(item)
    }
}
