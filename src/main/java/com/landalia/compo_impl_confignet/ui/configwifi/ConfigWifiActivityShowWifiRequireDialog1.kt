/*
 * On confirm, dismisses the dialog it was given when constructed and does nothing else.
 */
package com.landalia.compo_impl_confignet.ui.configwifi

import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog

class ConfigWifiActivityShowWifiRequireDialog1(private val dialog: ConfirmWithTitleDialog) :
    ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        dialog.dismiss()
    }
}
