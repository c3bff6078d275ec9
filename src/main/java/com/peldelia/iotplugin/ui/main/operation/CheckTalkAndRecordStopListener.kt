/*
 * Talk stop listener that hides the loading dialog on either outcome and, only on success, then
 * runs the supplied noTalkAndRecord callback.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd

class CheckTalkAndRecordStopListener(
    private val fragment: OperationFragment,
    private val noTalkAndRecord: () -> Unit
) : MonitorFragmentCmd.OnTalkingStopListener {

    override fun onSuccess() {
        fragment.dismissLoadingDialog()
        noTalkAndRecord()
    }

    override fun onFail() {
        fragment.dismissLoadingDialog()
    }
}
