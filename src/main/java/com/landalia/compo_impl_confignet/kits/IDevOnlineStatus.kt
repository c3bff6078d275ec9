/*
 * Contract for checking a device's online state once or in a timed loop.
 */
package com.landalia.compo_impl_confignet.kits

import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback

interface IDevOnlineStatus {
    /**
     * A null token means the stored token is used.
     */
    fun queryDevOnlineStatus(callback: IIoTCallback<NetConfigResult>, token: String? = null)

    fun startLoopQueryDevOnlineStatus(): Boolean

    fun registerDevOnlineCallback(callback: IIoTCallback<NetConfigResult>)

    fun stopQueryTask()

    fun unregisterDevOnlineCallback()

    fun updateNetConfigToken(token: String)

    fun isRunning(): Boolean
}
