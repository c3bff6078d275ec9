/*
 * On a successful talking stop it dismisses the loading dialog and then runs the supplied
 * callback; on failure it only dismisses the dialog.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd

class TalkingStopWithCallback(private val fragment: DualControlFragment, private val noTalkAndRecord: () -> Unit) : MonitorFragmentCmd.OnTalkingStopListener {
    override fun onFail() {
        fragment.dismissLoadingDialog()
    }

    override fun onSuccess() {
        fragment.dismissLoadingDialog()
        noTalkAndRecord()
    }
}
