/*
 * Callback for initializer state changes; the default implementation ignores them.
 */
package com.landalia.iotvideo.init

import android.os.RemoteException

interface IInitializerStateListener {
    @Throws(RemoteException::class)
    fun onStatusChange(status: IoTVideoInitializerState) {
    }
}
