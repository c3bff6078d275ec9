package com.landalia.impl_monitor.player

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * Creates the monitor player of a device.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_monitor.api_impl.MonitorPlayerApiImpl")
interface IMonitorPlayerApi : IBaseCompoApi {

    /**
     * A new live-monitor player for the device, or null when its type has no player.
     */
    fun newMonitorPlayer(deviceId: String): IMonitorPlayer?
}
