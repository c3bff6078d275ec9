/*
 * Base IIoTCallback whose hooks default to no-ops; subclasses receive errors through the flattened
 * onError(code, message) overload.
 */
package com.peldelia.iotplugin.player

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.api.IIoTCallback

abstract class PlayerCallback<T> : IIoTCallback<T> {
    override fun onSuccess(data: T) {
    }

    final override fun onError(error: ErrorInfo?) {
        super.onError(error)
        // A null error becomes code 0 with a null message.
        onError(error?.errorCode ?: 0, error?.errorMsg)
    }

    open fun onError(errorCode: Int, errorMsg: String? = null) {}
    override fun onStart() {
    }
    open fun onRecvData(data: T) {}
}
