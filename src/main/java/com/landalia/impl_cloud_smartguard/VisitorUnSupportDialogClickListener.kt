/*
 * Confirms the visitor-unsupported dialog, and when needFinishPage is set, finishes the fragment's
 * host activity before dismissing.
 */
package com.landalia.impl_cloud_smartguard

import android.app.Activity

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

class VisitorUnSupportDialogClickListener(
    private val needFinishPage: Boolean,
    private val fragment: NewSmartGuardFragment,
    private val dialog: ConfirmWithTitleDialog
) : ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        if (needFinishPage) {
            // activity is null once the fragment is detached, so nothing is finished then.
            fragment.activity?.finish()
        }
        dialog.dismiss()
    }
}
