/*
 * Adapts the SDK write callback to DeviceWriteModel's result listener. Start is forwarded as is,
 * and a failure is logged and forwarded with a null message replaced by "write error". On success
 * the written value is pushed through DeviceManager.onNotify with the flags given at construction,
 * and only then is the caller's onSuccess invoked.
 */
package com.peldelia.iotplugin.devicemanager

import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.listener.OnDeviceWriteListener
import com.peldelia.iotplugin.data.DeviceInfoCache

private const val TAG = "DeviceWriteModel"

class CommonWriteListener(
    private val listener: DeviceWriteModel.OnDeviceWriteResultListener,
    private val data: String?,
    private val isSendNotify: Boolean,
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
        deviceId: String?,
        path: String?,
        _data: String?
    ) {
        // An empty or null id or payload from the SDK falls back to the cached device id and to
        // the data passed in at construction, so onNotify still receives values.
        val _deviceId =
            if (TextUtils.isEmpty(deviceId)) DeviceInfoCache.getDeviceId() else deviceId
        val _cData = if (TextUtils.isEmpty(_data)) data else _data
        RaltaraLogUtils.i(
            TAG,
            "onWriteSuccess deviceId : $_deviceId path : $path _data : $_data data : $_cData"
        )
        DeviceManager.onNotify(_deviceId, path, _cData, isSendNotify, isChangeData)
        listener.onSuccess()
    }
}
