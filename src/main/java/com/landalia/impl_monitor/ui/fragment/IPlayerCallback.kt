/*
 * Receives player status changes and video timestamps so a UI can display them.
 */
package com.landalia.impl_monitor.ui.fragment

import com.landalia.api_monitor.constants.MonitorConstants

interface IPlayerCallback {
    /**
     * 用于播放器状态的通知
     */
    fun onPlayerStatusChange(status: MonitorConstants.MonitorStatus)

    /**
     * 用于显示音视频时间戳
     */
    fun onVideoPTSChange(videoPts: Long)
}
