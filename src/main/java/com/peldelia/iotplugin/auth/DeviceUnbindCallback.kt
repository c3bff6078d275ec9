/*
 * Handles the result of a device unbind request. A failure, or a success whose code is not 0, is
 * logged and sent to the observer's onFailed through BasicCls.handler with an empty response. Code
 * 0 goes on to AuthManager.relieveGwDeviceBinding with the same observer and deleteType.
 */
package com.peldelia.iotplugin.auth

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class DeviceUnbindCallback(
    private val observer: HttpResultObserver<Any?>,
    private val deleteType: String
) : IPluginAIDLResultCallback {
    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
        RaltaraLogUtils.e(
            "AuthManager",
            "deviceUnbind : errCode $errCode，errMsg $errMsg，response $response"
        )
        BasicCls.handler.post { observer.onFailed(errCode, errMsg, "") }
    }

    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (code == 0) {
            RaltaraLogUtils.i("AuthManager", "deviceUnbind ：success")
            // The observer is not called here; it gets its outcome from this next step.
            AuthManager.relieveGwDeviceBinding(observer,deleteType)
        } else {
            RaltaraLogUtils.e(
                "AuthManager",
                "deviceUnbind : code $code，msg $msg，response $response"
            )
            BasicCls.handler.post { observer.onFailed(code, msg, "") }
        }
    }
}
