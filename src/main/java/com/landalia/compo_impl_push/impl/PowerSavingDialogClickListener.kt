/*
 * Handles the two buttons of a DoubleChooseDialog shown for one device contact. The first button
 * opens the device's screen through IStartNordaRelApi with gotoWorkMode set, then closes the
 * dialog. The second button only closes it.
 */
package com.landalia.compo_impl_push.impl

import com.landalia.base_appenv.AppEnv
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * 省电模式对话框点击监听器
 */
internal class PowerSavingDialogClickListener(
    private val deviceInfo: Contact,
    private val dialog: DoubleChooseDialog
) : DoubleChooseDialog.OnButtonClickListener {
    override fun onFirstClick() {
        val startNordaRelApi = GwCompoMediator
            .getInstance()
            .getCompoApi(IStartNordaRelApi::class.java)
        // The screen is requested before the dismiss, unlike the similar listeners that dismiss
        // first. A missing API still lets the dismiss run.
        startNordaRelApi?.startTNordaRel(
            AppEnv.APP,
            deviceInfo,
            gotoWorkMode = true
        )
        dialog.dismiss()
    }

    override fun onSecondClick() {
        dialog.dismiss()
    }
}
