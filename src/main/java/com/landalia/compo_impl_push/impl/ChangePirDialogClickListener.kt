/*
 * Handles the two buttons of a CommonDialog shown for one device contact. The left button only
 * closes the dialog. The right button closes it and then opens the device's screen through
 * IStartNordaRelApi with goToPir set.
 */
package com.landalia.compo_impl_push.impl

import com.landalia.base_appenv.AppEnv
import com.landalia.common.CommonDialog
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * PIR 切换对话框按钮点击监听器
 */
internal class ChangePirDialogClickListener(
    private val changePirDialog: CommonDialog,
    private val contact: Contact
) : CommonDialog.OnCommonDialogClickListener {
    override fun onLeftBtnClick() {
        changePirDialog.dismiss()
    }

    override fun onRightBtnClick() {
        changePirDialog.dismiss()
        val startNordaRelApi = GwCompoMediator
            .getInstance()
            .getCompoApi(IStartNordaRelApi::class.java)
        // If the mediator has no IStartNordaRelApi, the safe call skips this step and the click
        // only dismisses the dialog.
        startNordaRelApi?.startTNordaRel(
            AppEnv.APP,
            contact,
            goToPir = true
        )
    }
}
