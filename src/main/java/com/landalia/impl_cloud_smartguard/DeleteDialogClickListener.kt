/*
 * Routes the delete-confirmation buttons: left dismisses the dialog, right asks the fragment's
 * view model to delete device guard events.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.common.CommonDialog

class DeleteDialogClickListener(private val deleteDialog: CommonDialog, private val fragment: NewSmartGuardFragment) :
    CommonDialog.OnCommonDialogClickListener {
    override fun onLeftBtnClick() {
        deleteDialog.dismiss()
    }

    override fun onRightBtnClick() {
        fragment.mFgViewModel.deleteDevGuardEvents()
    }
}
