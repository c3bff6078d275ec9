/*
 * Chooses the IMonitorPlayer implementation from the device type first and then, for the G family,
 * from the call type. A device type it does not recognise is logged and rejected with an
 * exception. The media header is applied only on the GMonitorPlayer path.
 */
package com.landalia.impl_monitor.player

import android.content.Context
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.player.gplayer.GLivePlayer
import com.landalia.impl_monitor.player.gplayer.GMonitorPlayer
import com.landalia.impl_monitor.player.gplayer.GPlaybackPlayer
import com.landalia.impl_monitor.player.tplayer.TMonitorPlayer
import com.landalia.p2p.videoplayer.codec.AVHeader

/**
 * 根据设备类型和通话类型创建对应的播放器
 */

internal object PlayerFactory {
    private const val TAG = "PlayerFactory"

    /**
     * Device types 2, 3 and 4 form the G family. The order in the list does not affect contains.
     */
    private fun isGMonitor(monitorType: Int): Boolean {
        return arrayListOf(2, 4, 3).contains(monitorType)
    }

    /**
     * Only device type 1 belongs to this family.
     */
    private fun isTMonitor(monitorType: Int): Boolean {
        return arrayListOf(1).contains(monitorType)
    }

    fun createPlayer(
        context: Context,
        deviceType: Int,
        callType: Int,
        captureAVHeader: AVHeader? = null,
    ): IMonitorPlayer {
        RaltaraLogUtils.i(TAG, "createPlayer deviceType:$deviceType callType:$callType")
        return when {
            isGMonitor(deviceType) -> {
                // For example, deviceType 3 with callType 2 gives GPlaybackPlayer, and with
                // callType 4 gives GLivePlayer. Any other call type, 1 for instance, gives
                // GMonitorPlayer.
                when (callType) {
                    2 -> {
                        GPlaybackPlayer(context, deviceType)
                    }

                    4 -> {
                        GLivePlayer(context, deviceType, callType)
                    }
                    else -> GMonitorPlayer(context, deviceType, callType).apply {
                        // The header is set only when it is non-null.
                        if (captureAVHeader != null) setCaptureAVHeader(captureAVHeader)
                    }
                }
            }
            // Device type 1 always gets TMonitorPlayer, whatever the call type, and the header is
            // ignored.
            isTMonitor(deviceType) -> {
                TMonitorPlayer(context)
            }
            else -> {
                // Reached for any device type other than 1 to 4, such as 0 or 5. The exception
                // propagates to the caller, for instance MonitorPlayerOwner's constructor.
                RaltaraLogUtils.e(TAG, "unknown monitorType")
                throw IllegalArgumentException("unknown monitorType")
            }
        }
    }
}
