/*
 * Confirming the exit dialog dismisses it, then gets the app shell API and its kill-app activity
 * class through the component mediator, starts that activity and finishes this screen.
 */
package com.landalia.compo_impl_confignet.ui.scan

import android.content.Intent
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_compo_mediator.GwCompoMediator

internal class ExitAppConfirmListener(
    private val exitAppDialog: ConfirmWithTitleDialog,
    private val activity: ScanQRCodeActivity,
) : ConfirmWithTitleDialog.OnConfirmListener {
    override fun onConfirm() {
        exitAppDialog.dismiss()
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
        val destination = compoApi?.getActivityClass("ACTIVITY_URL_KILL_APP")
        // Without the API or the class, only the dialog closes and the screen stays open.
        if (destination != null) {
            activity.startActivity(Intent(activity, destination))
            activity.finish()
        }
    }
}
