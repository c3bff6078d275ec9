/*
 * Confirm handler for the invalid QR code dialog; confirming only dismisses that dialog.
 */
package com.landalia.compo_impl_confignet.ui.scan

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

internal class InvalidQRCodeConfirmListener(
    private val invalidDialog: ConfirmWithTitleDialog,
) : ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        invalidDialog.dismiss()
    }
}
