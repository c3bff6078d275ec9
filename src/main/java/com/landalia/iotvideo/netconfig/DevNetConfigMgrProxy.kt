/*
 * Bridges network configuration calls to native code: construction runs nCreate, LAN search goes
 * to a held WiredNetConfig, and subscriptions go through nSubscribeDevice with integer-result
 * callbacks.
 */
package com.landalia.iotvideo.netconfig

import com.landalia.iotvideo.kits.IoTCallbackProxy
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.player.api.IIoTCallback

class DevNetConfigMgrProxy : NativeBindAbility(), IDevNetConfigMgr {

    /**
     * Used only by both searchLanDevs overloads; wiredNetConfig() builds a separate instance on
     * every call.
     */
    private val wiredNetConfig = WiredNetConfig()

    init {
        nCreate()
    }

    override fun searchLanDevs(timeout: Long) = wiredNetConfig.queryDevList(timeout)

    override fun searchLanDevs(cb: IIoTCallback<Array<DeviceInfo>>, timeout: Long) =
        wiredNetConfig.queryDevList(cb, timeout)

    override fun subscribeDevice(token: String, devId: String, listener: IIoTCallback<Int>?) {
        nSubscribeDevice(
            token,
            devId,
            listener?.let { IoTCallbackProxy(IoTCallbackProxy.CallbackDataType.TYPE_INT, it) }
        )
    }

    override fun wiredNetConfig(): IWiredNetConfig {
        return WiredNetConfig()
    }

    private external fun nCreate()

    private external fun nSubscribeDevice(token: String, devId: String, cb: IoTCallbackProxy<Int>?)
}
