/*
 * Handles the delete confirmation dialog: the left button only dismisses it, and the right button
 * asks the fragment's view model to delete the event.
 */
package com.landalia.impl_cloud_smartguard.event

import com.landalia.common.CommonDialog

class GuardEventDeleteDialogListener(
    private val deleteDialog: CommonDialog,
    private val fragment: GuardEventFragment,
) : CommonDialog.OnCommonDialogClickListener {
    override fun onLeftBtnClick() {
        deleteDialog.dismiss()
    }

    override fun onRightBtnClick() {
        fragment.mFgViewModel.deleteEvent()
    }
}
