/*
 * Callbacks for a device operation; each defaults to a no-op, so implementers override only what
 * they use.
 */
package com.peldelia.iotplugin.devicemanager

interface OnDeviceModelListener {
    fun onStart() {}
    fun onSuccess(deviceId: String?, path: String?, data: String?) {}
    fun onFailed(errorCode: Int, errorMsg: String?) {}
}
