/*
 * Confirm handler that closes the dialog, then calls the fragment's device-list switch listener;
 * when that listener is null only the dismissal happens.
 */
package com.landalia.smart_guard

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

internal class ChangeToDevListConfirmListener(
    private val dialog: ConfirmWithTitleDialog,
    private val fragment: KeyBoardFragment
) : ConfirmWithTitleDialog.OnConfirmListener {

    override fun onConfirm() {
        dialog.dismiss()
        fragment.onChangeToDevListListener?.onChangeToDevList()
    }
}
