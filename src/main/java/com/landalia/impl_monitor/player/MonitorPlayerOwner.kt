/*
 * Makes exactly one player when constructed, by passing the device type, call type and optional
 * media header to PlayerFactory. It then exposes that player through a read-only property, and
 * isPlaying answers from the player's status.
 */
package com.landalia.impl_monitor.player

import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.p2p.videoplayer.codec.AVHeader

/**
 * 监控画面播放器拥有者，通过[monitorPlayer]获得播放器，播放器的生命周期绑定在[MonitorPlayerOwner]上
 *
 */
class MonitorPlayerOwner(
    context: Context,
    deviceType: Int,
    callType: Int,
    //设备上报的媒体头，特殊业务需要先处理
    captureAVHeader: AVHeader? = null,
) {

    companion object {
        private const val TAG = "MonitorPlayerOwner"
    }

    /**
     * Built eagerly in the constructor. An unknown deviceType makes PlayerFactory throw
     * IllegalArgumentException, so the owner is never created.
     */
    private var mMonitorPlayer: IMonitorPlayer = run {
        RaltaraLogUtils.i(TAG, "create player deviceType:$deviceType callType:$callType")
        PlayerFactory.createPlayer(context, deviceType, callType, captureAVHeader)
    }

    val monitorPlayer: IMonitorPlayer
        get() = mMonitorPlayer

    /**
     * True only for PLAYING. IDLE and every other status give false.
     */
    fun isPlaying(): Boolean {
        return monitorPlayer.getPlayerStatus() == MonitorConstants.MonitorStatus.PLAYING
    }
}
