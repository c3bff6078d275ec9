/*
 * Contract for a per-device monitor player: open the device, manage playback and its view, toggle
 * mute and talk, and report status and clicks through listeners.
 */
package com.peldelia.iotplugin.samescreen.monitor

import android.view.View
import com.peldelia.iotplugin.entity.SameScreenDeviceInfo

interface IMultiMonitorPlayer {
    fun openDevice(callback: BootDeviceCallback, isChangeDeviceModel: Boolean = false)

    fun mute(isMute: Boolean, callback: OperationCallback)

    fun isMute(): Boolean

    fun startTalk(callback: OperationCallback)

    /**
     * Unlike startTalk, the callback here may be null.
     */
    fun stopTalk(callback: OperationCallback?)

    fun isTalking(): Boolean

    fun startPlay()

    fun pausePlay()

    fun stopPlay()

    fun releasePlayer()

    fun getPlayerView(): View

    fun initPlayer()

    fun setDeviceInfo(deviceDeviceInfo: SameScreenDeviceInfo)

    fun setVideoClickListener(clickListener: VideoClickListener)

    fun subscriptStatusListener(statusListener: IStatusListener?)

}
