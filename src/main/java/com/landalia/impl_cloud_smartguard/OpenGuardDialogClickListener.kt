/*
 * On confirm, closes the open-guard dialog and asks the fragment's view model to open guard.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.impl_cloud_smartguard.widget.SmartGuardOpenGuardDialog

class OpenGuardDialogClickListener(
    private val dialog: SmartGuardOpenGuardDialog,
    private val fragment: NewSmartGuardFragment
) : SmartGuardOpenGuardDialog.OnConfirmClickListener {

    override fun onConfirmClick() {
        dialog.dismiss()
        fragment.mFgViewModel.openGuard()
    }
}
