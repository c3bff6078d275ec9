/*
 * Closes the confirm dialog it was built with when the user confirms, and does nothing more.
 */
package com.landalia.impl_dev_list.ui.fragment

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

class DevListFragmentResetConfirmListener(private val confirmWithTitleDialog: ConfirmWithTitleDialog) :
    ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        confirmWithTitleDialog.dismiss()
    }
}
