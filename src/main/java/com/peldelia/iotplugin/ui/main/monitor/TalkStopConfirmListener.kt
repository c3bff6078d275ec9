/*
 * Cancel does nothing. Confirm shows a loading dialog and asks the fragment's command object to
 * interrupt talking and recording. Either outcome hides the loading dialog, and only success goes
 * back.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.os.Bundle
import android.view.View

import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

internal class TalkStopConfirmListener(private val fragment: MonitorFragment) : ConfirmOrCancelDialog.OnClickComeBackDataListener {
    override fun onLeftClick(view: View?, extraData: Bundle?) {
    }

    override fun onRightClick(view: View?, extraData: Bundle?) {
        // Shown before the request and dismissed by each callback. When pluginCmd is null, no
        // request is made and the dialog stays shown.
        fragment.showLoadingDialog()
        (fragment.pluginCmd as MonitorFragmentCmd?)?.interruptTalkAndRecord(object : MonitorFragmentCmd.OnTalkingStopListener {
            override fun onFail() {
                fragment.dismissLoadingDialog()
            }

            override fun onSuccess() {
                fragment.dismissLoadingDialog()
                fragment.backClick()
            }
        }, false)
    }
}
