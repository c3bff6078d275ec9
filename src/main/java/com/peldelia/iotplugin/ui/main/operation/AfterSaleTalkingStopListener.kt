/*
 * Handles the result of stopping talk: success opens the after-sale screen, then hides the loading
 * dialog; failure only hides the dialog.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd

class AfterSaleTalkingStopListener(private val fragment: OperationFragment) :
    MonitorFragmentCmd.OnTalkingStopListener {

    override fun onSuccess() {
        fragment.openAfterSale()
        fragment.dismissLoadingDialog()
    }

    override fun onFail() {
        fragment.dismissLoadingDialog()
    }
}
