/*
 * Video view modes: NORMAL, plus monitor, playback and multi variants for each device group.
 */
package com.landalia.t_device_monitor

enum class VideoViewType {
    NORMAL,

    GUN_BALL_MONITOR,
    DIGITAL_GUN_BALL_MONITOR,
    GUN_BALL_PLAYBACK,
    GUN_BALL_MULTI,

    THREE_CAM_DEVICE_MONITOR,
    THREE_CAM_DEVICE_PLAYBACK,
    THREE_CAM_DEVICE_MULTI
}
