package com.landalia.impl_monitor.player

import com.landalia.api_monitor.constants.MonitorConstants

/**
 * Set through setStatusListener, which takes a nullable listener.
 */
interface IMonitorStatusListener {

    fun onStatusChange(status: MonitorConstants.MonitorStatus)
}
