/*
 * Dismisses the given ConfirmWithTitleDialog when its confirm button is pressed and does nothing
 * else.
 */
package com.landalia.compo_impl_push.impl

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

internal class LowBatteryDialogConfirmListener(
    private val dialog: ConfirmWithTitleDialog
) : ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        dialog.dismiss()
    }
}
