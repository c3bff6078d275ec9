/*
 * Gives the verification dialog a click listener whose confirm and dismiss callbacks both do
 * nothing.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.verification_dialog.VerificationCodeDialog

class EmptyVerifyCodeListener : VerificationCodeDialog.OnViewClickListener {
    override fun onViewConfirm() {}

    override fun onViewDismiss() {}
}
