/*
 * Confirm handler whose only action is to dismiss the dialog it holds.
 */
package com.landalia.smart_guard

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

internal class ConfirmDialogDismissListener(
    private val dialog: ConfirmWithTitleDialog
) : ConfirmWithTitleDialog.OnConfirmListener {

    override fun onConfirm() {
        dialog.dismiss()
    }
}
