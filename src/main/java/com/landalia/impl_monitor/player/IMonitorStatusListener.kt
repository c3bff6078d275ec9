package com.landalia.impl_monitor.player

import com.landalia.api_monitor.constants.MonitorConstants

/**
 * Set through setStatusListener, which takes a nullable listener.
 */
interface IMonitorStatusListener {

    fun onStatusChange(status: MonitorConstants.MonitorStatus)

    /** Connection prepared; status 1 is a normal connection. */
    fun onPrepared(status: Int) {}

    /** The stream number in use. */
    fun onStreamNo(no: Int) {}

    fun onMute(isMute: Boolean) {}

    /** Download speed changed. */
    fun onSpeedChanged(speed: Long) {}

    fun onVideoResolution(width: Int, height: Int, kbps: Int, frameRate: Int) {}

    /** An automatic recording stopped; data describes it. */
    fun onStopAutoRecord(data: String) {}
}
