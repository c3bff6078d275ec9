/*
 * Handles the two buttons of a DoubleChooseDialog shown for one device contact. The first button
 * only closes the dialog. The second closes it and then opens the device's screen through
 * IStartNordaRelApi with gotoWorkMode set.
 */
package com.landalia.compo_impl_push.impl

import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * 自动切换工作模式对话框点击监听器
 */
internal class AutoWorkModeChangeDialogClickListener(
    private val dialog: DoubleChooseDialog,
    private val contact: Contact
) : DoubleChooseDialog.OnButtonClickListener {
    override fun onFirstClick() {
        dialog.dismiss()
    }

    override fun onSecondClick() {
        dialog.dismiss()
        val startNordaRelApi = GwCompoMediator
            .getInstance()
            .getCompoApi(IStartNordaRelApi::class.java)
        // If the mediator has no IStartNordaRelApi registered, the lookup yields null and the
        // click only dismisses the dialog.
        startNordaRelApi?.startTNordaRel(
            AppEnv.APP,
            contact,
            gotoWorkMode = true
        )
    }
}
