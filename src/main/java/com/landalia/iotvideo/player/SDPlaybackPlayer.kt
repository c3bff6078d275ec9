/*
 * Player for recordings stored on the device; isNas chooses between the NAS and SD playback player
 * types. cameraId goes into the base class's channel-control slot, with 255 as the default. pause
 * and resume without a callback fall back to the superclass; with a callback they go to native
 * code through an ERROR_INFO proxy. seekToTime and setPlaybackFile both end in nSetPlaybackFile
 * with the same arguments. Rate changes pass through SpeedParams into nSetPlayRate, and
 * setSDPlayListener registers its listener the same way the base setIoTListener does, but with an
 * SD-specific proxy.
 */
package com.landalia.iotvideo.player

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.kits.IoTCallbackProxy
import com.landalia.iotvideo.kits.IoTCallbackProxy.CallbackDataType
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.ISDPlaybackPlayer
import com.landalia.iotvideo.player.api.SDPlaybackPlayerListener
import com.landalia.iotvideo.player.constant.PlayerType
import com.landalia.iotvideo.player.kits.SDPlayerListenerJniProxy
import com.landalia.iotvideo.player.playback.SpeedParams
import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import java.lang.ref.WeakReference

class SDPlaybackPlayer(
    deviceId: String,
    sourceId: Int = 0,
    cameraId: Int = 255,
    private val isNas: Boolean = false
) :
    AIoTBasePlayer(
        if (isNas) PlayerType.NAS_PLAYBACK_PLAYER else PlayerType.SD_PLAYBACK_PLAYER, deviceId, sourceId,
        cameraId
    ),
    ISDPlaybackPlayer {

    private companion object {

        private const val TAG = "SDPlaybackPlayer"
    }

    init {
        RaltaraLogUtils.i(TAG, "SDPlaybackPlayer init,deviceId:$deviceId sourceId:$sourceId cameraId:$cameraId isNas:$isNas")
    }

    override fun currentItem(): PlaybackFile? = nCurrentItem()

    override fun pause(callback: IIoTCallback<ErrorInfo>?) {
        // Without a callback, the pause is left to the superclass and nPause is not called.
        if (callback == null) {
            super.pause()
            return
        }

        nPause(IoTCallbackProxy(CallbackDataType.TYPE_ERROR_INFO, callback))
    }

    override fun resume(callback: IIoTCallback<ErrorInfo>?) {
        if (callback == null) {
            super.resume()
            return
        }

        nResume(IoTCallbackProxy(CallbackDataType.TYPE_ERROR_INFO, callback))
    }

    /**
     * This does the same as setPlaybackFile: the file is set again, with playback starting at
     * startPlayTime.
     */
    override fun seekToTime(fileData: PlaybackFile, startPlayTime: Long, cb: IIoTCallback<Int>?, accuracy: Long, timeout: Long) {
        RaltaraLogUtils.i(TAG, "seekToTime fileData:$fileData startPlayTime:$startPlayTime")
        nSetPlaybackFile(
            fileData,
            startPlayTime,
            cb?.let { IoTCallbackProxy(CallbackDataType.TYPE_INT, it) }, accuracy, timeout
        )
    }

    /**
     * Delegates with no callback, so the caller gets no result.
     */
    override fun setPlayRate(rate: Float) = setPlayRate(rate, null)

    override fun setPlayRate(rate: Float, callback: IIoTCallback<ErrorInfo>?) {
        RaltaraLogUtils.i(TAG, "setPlayRate rate:$rate")
        // Only the speed is given; vFps and the drop flags take whatever values the SpeedParams
        // constructor sets.
        setSpeedParams(SpeedParams(rate), callback)
    }

    override fun setPlaybackFile(fileData: PlaybackFile, startPlayTime: Long, cb: IIoTCallback<Int>?, accuracy: Long, timeout: Long) {
        RaltaraLogUtils.i(TAG, "setPlaybackFile fileData:$fileData startPlayTime:$startPlayTime")
        nSetPlaybackFile(fileData, startPlayTime, cb?.let { IoTCallbackProxy(CallbackDataType.TYPE_INT, it) }, accuracy, timeout)
    }

    override fun setSDPlayListener(listener: SDPlaybackPlayerListener) {
        setListener(listener)
        // This calls this class's own private nSetIoTPlayerListener, which takes the SD proxy, not
        // the base class's native method.
        nSetIoTPlayerListener(SDPlayerListenerJniProxy(listener, WeakReference(listenerInterceptor)))
    }

    /**
     * The four SpeedParams fields are passed to native code as separate arguments.
     */
    override fun setSpeedParams(params: SpeedParams, callback: IIoTCallback<ErrorInfo>?) =
        nSetPlayRate(params.speed, params.vFps, params.dropAudio, params.dropVideo, callback?.let { IoTCallbackProxy(CallbackDataType.TYPE_ERROR_INFO, it) })

    private external fun nCurrentItem(): PlaybackFile?

    private external fun nPause(callback: IoTCallbackProxy<ErrorInfo>? = null)

    private external fun nResume(callback: IoTCallbackProxy<ErrorInfo>? = null)

    /**
     * This is a separate native declaration from the private one in AIoTBasePlayer and takes
     * SDPlayerListenerJniProxy.
     */
    private external fun nSetIoTPlayerListener(listener: SDPlayerListenerJniProxy)

    private external fun nSetPlayRate(speed: Float, vFps: Int, dropAudio: Boolean, dropVideo: Boolean, callback: IoTCallbackProxy<ErrorInfo>? = null)

    private external fun nSetPlaybackFile(fileData: PlaybackFile, startPlayTime: Long, cb: IoTCallbackProxy<Int>? = null, accuracy: Long, timeout: Long)
}
