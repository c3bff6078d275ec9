package com.landalia.impl_monitor.player

/**
 * Receives custom errors such as a dropped connection or a playback failure. It is passed to
 * setErrorListener, which also accepts null.
 */
interface IMonitorErrorListener {

    fun onError(errorInfo: PlayerErrorInfo)
}
