/*
 * Creates players for a device through PlayerUtils with the application context; mount and unmount
 * only run the interface defaults.
 */
package com.landalia.impl_monitor.api_impl

import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.player.IMonitorPlayer
import com.landalia.impl_monitor.player.IMonitorPlayerApi
import com.landalia.impl_monitor.utils.PlayerUtils

class MonitorPlayerApiImpl : IMonitorPlayerApi {

    /**
     * An explicit override that only calls the interface default.
     */
    override fun onMount() {
        super<IMonitorPlayerApi>.onMount()
    }

    override fun onUnmount() {
        super<IMonitorPlayerApi>.onUnmount()
    }

    /**
     * Call type 1 is the live monitor.
     */
    override fun newMonitorPlayer(deviceId: String): IMonitorPlayer? =
        PlayerUtils.createPlayer(AppEnv.APP, deviceId, 1)
}
