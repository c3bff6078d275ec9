/*
 * Handles the SDK result of writing a camera on/off value. Start and failure go straight to the
 * result listener, with a null failure message replaced by "write error". On success,
 * DeviceManager is notified with the written value through the shared handler, with send-notify
 * fixed to true, and the listener's onSuccess is called.
 */
package com.peldelia.iotplugin.devicemanager

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.listener.OnDeviceWriteListener
import com.peldelia.iotplugin.BasicCls

private const val TAG = "DeviceWriteModel"

class SetDeviceCameraOnEnCallback(
    private val listener: DeviceWriteModel.OnDeviceWriteResultListener,
    private val value: Int,
    private val deviceId: String,
    private val isChangeData: Boolean
) : OnDeviceWriteListener {
    override fun onStart() {
        listener.onStart()
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e(
            TAG,
            "device write failed errorCode : $errorCode errorMsg : $errorMsg"
        )
        listener.onError(errorCode, errorMsg ?: "write error")
    }

    override fun onWriteSuccess(
        db: String?,
        path: String?,
        data: String?
    ) {
        // An empty reply payload falls back to the requested value as text; for example, value 1
        // gives "1".
        val modelData = if (TextUtils.isEmpty(data)) value.toString() else data!!
        RaltaraLogUtils.i(
            TAG,
            "device write success deviceId : $db path : $path data : $data modelData : $modelData"
        )
        // The notify is posted on the shared handler, 500 ms later when value is 1 and with no
        // delay otherwise; it uses the constructor's deviceId, not the id the SDK reported.
        BasicCls.handler.postDelayed({
            DeviceManager.onNotify(deviceId, path, modelData, true, isChangeData)
        }, if (value == 1) 500L else 0L)
        listener.onSuccess()
    }
}
