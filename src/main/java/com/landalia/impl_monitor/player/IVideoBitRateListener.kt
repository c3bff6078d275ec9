package com.landalia.impl_monitor.player

/**
 * 码率变化监听
 */
interface IVideoBitRateListener {
    /**
     * Listeners are added and removed individually; removal returns a Boolean.
     */
    fun onVideoBitRateChange(bitRate: Int)

    /** Bit rate in the long form some players report. */
    fun onVideoBitRateChanged(bitrate: Long) {}
}
