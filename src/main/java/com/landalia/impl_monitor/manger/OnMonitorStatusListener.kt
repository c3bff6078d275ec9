/*
 * Playback state and scale callbacks, registered per device in NotifyMonitorManager.
 */
package com.landalia.impl_monitor.manger

/**
 * 所有监控相关的状态同步回调
 */
interface OnMonitorStatusListener {
    fun onStartPlay()

    fun onPlaying()

    fun onStopPlay()

    fun onVideoScale(scale: Float, isPlayBack: Boolean = false)
}
