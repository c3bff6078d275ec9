/*
 * Reports whether opening a device succeeded, or failed with an error code.
 */
package com.peldelia.iotplugin.samescreen.monitor

interface BootDeviceCallback {
    fun onSuccess()

    fun onError(errorCode: Int)
}
