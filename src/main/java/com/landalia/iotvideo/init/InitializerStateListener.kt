/*
 * Converts raw integer states into enum values and forwards them to the wrapped listener.
 */
package com.landalia.iotvideo.init

import android.os.Handler
import android.os.Looper
import android.os.RemoteException

internal class InitializerStateListener(private val listener: IInitializerStateListener) :
    IInitializerStateListener {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Throws(RemoteException::class)
    fun onReceiveNativeState(newState: Int) {
        // An integer with no matching state arrives as IDLE; for example, 9 maps to IDLE.
        listener.onStatusChange(IoTVideoInitializerState.transform(newState))
    }

}
