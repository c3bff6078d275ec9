/*
 * Abstract base player holding the state its subclasses share: device info, mute and talk flags,
 * an error code, and status and click listeners. It answers isMute and isTalking from those flags
 * and stores whatever the setters receive, while opening, playback and talk control are left to
 * subclasses.
 */
package com.peldelia.iotplugin.samescreen.monitor

import android.content.Context
import com.peldelia.iotplugin.entity.SameScreenDeviceInfo

abstract class MultiMonitorPlayerImpl(var context: Context) : IMultiMonitorPlayer {

    var mDeviceDeviceInfo: SameScreenDeviceInfo? = null

    /**
     * Starts true, so isMute reports muted before any mute call.
     */
    var mIsMute = true

    var mIsTalking = false

    var mStatusListener: IStatusListener? = null

    var mCurrentErrorCode = 0

    var mVideoClickListener : VideoClickListener? = null

    override fun isMute(): Boolean = mIsMute

    override fun isTalking(): Boolean = mIsTalking

    override fun mute(isMute: Boolean, callback: OperationCallback) {
        mIsMute = isMute
    }


    override fun setDeviceInfo(deviceDeviceInfo: SameScreenDeviceInfo) {
        this.mDeviceDeviceInfo = deviceDeviceInfo
    }

    override fun setVideoClickListener(clickListener: VideoClickListener) {
        this.mVideoClickListener = clickListener
    }

    override fun subscriptStatusListener(statusListener: IStatusListener?) {
        this.mStatusListener = statusListener
    }

}
