/*
 * Reports a device action outcome as a long toast, posted through BasicCls.handler instead of
 * shown on the calling thread.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.tools.ToastTools

class ShowPtzSelfTestResultListener : DeviceActionModel.OnActionResultListener {
    override fun onSuccess() {
        BasicCls.handler.post { ToastTools.showToastLong(ResourceIds.string.operation_success) }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        BasicCls.handler.post {
            // errorCode and errorMsg are ignored: setVal 1 shows the failure string, while null
            // model info or any other value shows the other one.
            if (DeviceManager.getModelInfo()?.writable?.cameraOnEn?.setVal == 1) {
                ToastTools.showToastLong(ResourceIds.string.operation_fail)
            } else {
                ToastTools.showToastLong(ResourceIds.string.string_AA0733)
            }
        }
    }
}
