package com.landalia.impl_monitor.ui.fragment.monitor_view

/**
 * Keys of the live view's status and mute maps, and the render mode of two previews with talk.
 */
object MonitorPlayerConstants {
    const val STATUS_IS_MUTE = 1
    const val STATUS_ON_PREPARE = 1
    const val STATUS_ON_ERROR = 2
    const val STATUS_ON_WARING = 3
    const val STATUS_ON_STREAM_NO = 4
    const val STATUS_SPEED_CHANGE = 5
    const val STATUS_VIDEO_BIT_RATE_CHANGE = 6
    const val STATUS_VIDEO_RESOLUTION_CHANGE = 7
    const val STATUS_STOP_AUTO_RECORD = 8
    const val STATUS_PRE_CHANGE_CAM = 9
    const val PREVIEW_AND_TALK_V_TWO = 2
}
