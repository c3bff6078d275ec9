/*
 * Process-wide holder of the single live player that every AbstractPluginCmd reads; it is created
 * lazily from the cached device id and dropped by resetIoTVideoPlayer.
 */
package com.peldelia.iotplugin.plugincmd

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.player.IPluginLivePlayer
import com.peldelia.iotplugin.player.PluginLivePlayer

object IIotMonitorImpl : IIotMonitorPlayer {
    const val TAG = "IIotMonitorImpl"

    //小孩纠偏
    const val PITCH_CHILD = 1.236F
    const val PATCH_MAN = 0.75F

    // 无纠偏
    const val PATCH_NORMAL = 1F

    private var mIIoTVideoPlayer: IPluginLivePlayer? = null
    /**
     * Despite the nullable type, this getter never returns null; after a reset, the next read
     * builds a new player for whatever device id is cached at that time.
     */
    override val iIoTVideoPlayer: IPluginLivePlayer?
        get() {
            if (mIIoTVideoPlayer == null) {
                RaltaraLogUtils.e(TAG, "实例化新的播放器")
                val deviceId: String = DeviceInfoCache.getDeviceId()
                mIIoTVideoPlayer = PluginLivePlayer(deviceId)
            }
            return mIIoTVideoPlayer!!
        }

    fun resetIoTVideoPlayer() {
        RaltaraLogUtils.e(TAG, "重置播放器")
        mIIoTVideoPlayer = null
    }
}
