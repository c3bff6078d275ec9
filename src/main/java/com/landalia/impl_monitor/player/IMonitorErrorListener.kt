package com.landalia.impl_monitor.player

/**
 * Receives custom errors such as a dropped connection or a playback failure. It is passed to
 * setErrorListener, which also accepts null.
 */
interface IMonitorErrorListener {

    fun onError(errorInfo: PlayerErrorInfo)

    /** A playback error the player reports by code. */
    fun onError(error: IjkError) {}

    /** A warning that does not stop playback. */
    fun onWarning(warning: IjkError) {}
}
