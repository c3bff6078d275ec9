/*
 * Confirm listener for the visitor dialog whose only action is dismissing that dialog.
 */
package com.landalia.impl_cloud_smartguard.event

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

class GuardEventVisitorDialogListener(private val dialog: ConfirmWithTitleDialog) :
    ConfirmWithTitleDialog.OnConfirmListener {


    override fun onConfirm() {
        dialog.dismiss()
    }
}
