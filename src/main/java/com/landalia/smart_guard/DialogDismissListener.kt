/*
 * Public confirm handler that only dismisses the dialog passed in.
 */
package com.landalia.smart_guard

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

class DialogDismissListener(
    private val dialog: ConfirmWithTitleDialog
) : ConfirmWithTitleDialog.OnConfirmListener {


    override fun onConfirm() {
        dialog.dismiss()
    }
}
