/*
 * On a successful talking stop it opens the after-sale page and then dismisses the loading dialog;
 * on failure it only dismisses the dialog.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd

class AfterSaleTalkingStopListener(private val fragment: DualControlFragment) : MonitorFragmentCmd.OnTalkingStopListener {

    override fun onFail() {
        fragment.dismissLoadingDialog()
    }
    override fun onSuccess() {
        fragment.openAfterSale()
        fragment.dismissLoadingDialog()
    }
}
