/*
 * Singleton entry point for LAN device search, device subscription and wired network
 * configuration; each call is forwarded unchanged to one shared DevNetConfigMgrProxy.
 */
package com.landalia.iotvideo.netconfig

import com.landalia.iotvideo.player.api.IIoTCallback
import kotlinx.coroutines.flow.Flow

object DevNetConfigMgr : IDevNetConfigMgr {

    /**
     * Created once with the object, so the proxy's native nCreate call runs only one time.
     */
    private val proxy = DevNetConfigMgrProxy()

    override fun searchLanDevs(timeout: Long): Flow<Array<DeviceInfo>>? {
        return proxy.searchLanDevs(timeout)
    }

    override fun searchLanDevs(cb: IIoTCallback<Array<DeviceInfo>>, timeout: Long) {
        proxy.searchLanDevs(cb, timeout)
    }

    override fun subscribeDevice(token: String, devId: String, listener: IIoTCallback<Int>?) {
        proxy.subscribeDevice(token, devId, listener)
    }

    override fun wiredNetConfig(): IWiredNetConfig {
        return proxy.wiredNetConfig()
    }
}
