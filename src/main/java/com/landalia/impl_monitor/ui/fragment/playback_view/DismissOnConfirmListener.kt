/*
 * Dismisses the given confirm dialog whenever its confirm callback fires, taking no other action.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

private class DismissOnConfirmListener(
    private val dialog: ConfirmWithTitleDialog,
) : ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        dialog.dismiss()
    }
}
