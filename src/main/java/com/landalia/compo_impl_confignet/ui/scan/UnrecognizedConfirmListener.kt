/*
 * Confirm handler for the unrecognized result dialog; confirming only dismisses that dialog.
 */
package com.landalia.compo_impl_confignet.ui.scan

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

internal class UnrecognizedConfirmListener(
    private val confirmDialog: ConfirmWithTitleDialog,
) : ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        confirmDialog.dismiss()
    }
}
