/*
 * Drives an SDPlaybackPlayer for one device's recordings behind the plugin playback interface.
 * Recording nodes arrive as PlaybackNode values. Their start, end and duration, together with the
 * requested play time, are multiplied by 1000 before reaching the player as a PlaybackFile. Pause,
 * resume and play rate results come back as ErrorInfo and are converted to the caller's callback
 * types. Seek and setPlaybackFile hand the caller's callback through unchanged.
 */
package com.peldelia.iotplugin.player

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.SDPlaybackPlayer
import com.landalia.iotvideo.player.api.IUserDataCallback
import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import com.peldelia.iotplugin.entity.PlaybackNode

class PluginPlaybackPlayer: APluginBasePlayer, IPluginPlaybackPlayer {
    /**
     * Only the one-argument constructor assigns this and calls initPlayer; getTag and createPlayer
     * read it, so it must be set first.
     */
    lateinit var deviceId: String
    constructor()
    constructor(deviceId: String) {
        this.deviceId = deviceId
        initPlayer()
    }

    override fun getTag(): String {
        return "PluginPlaybackPlayer_$deviceId"
    }

    override fun createPlayer() {
        setMPlayer(SDPlaybackPlayer(deviceId))
    }

    private val player: SDPlaybackPlayer
        get() = getMPlayer() as SDPlaybackPlayer

    override fun isSeekable(): Boolean {
        return player.isSeekable()
    }

    override fun pausePlay(callback: PlayerCallback<Int>?) {
        RaltaraLogUtils.i(tag, "pausePlay")
        // A null callback gives the player null rather than a wrapper.
        player.pause(callback?.let { errorInfoCallback(it) })
    }

    override fun resumePlay(callback: PlayerCallback<Int>?) {
        RaltaraLogUtils.i(tag, "resumePlay")
        player.resume(callback?.let { errorInfoCallback(it) })
    }

    /** Hands the player's ErrorInfo result on to [callback], a success as its error code. */
    private fun errorInfoCallback(callback: PlayerCallback<Int>) = object : PlayerCallback<ErrorInfo>() {
        override fun onError(errorCode: Int, errorMsg: String?) {
            callback.onError(errorCode, errorMsg)
        }

        override fun onStart() {
            callback.onStart()
        }

        override fun onSuccess(data: ErrorInfo) {
            callback.onSuccess(data.errorCode)
        }
    }

    override fun seek(fileData: PlaybackNode, startPlayTime: Long, callback: PlayerCallback<Int>?) {
        RaltaraLogUtils.i(tag, "seek data:$fileData startPlayTIme:$startPlayTime")
        // Every time is scaled by 1000: a node from 1000 to 1060 with duration 60 and a
        // startPlayTime of 1030 become 1000000, 1060000, 60000 and 1030000.
        player.seekToTime(PlaybackFile(fileData.startTime * 1000,fileData.endTime * 1000, fileData.duration * 1000,""), startPlayTime * 1000, callback)
    }

    override fun setPlayRate(playRate: Float, callback: PlayerCallback<PlayerErrorInfo>?) {
        RaltaraLogUtils.i(tag, "setPlayRate playRate:$playRate")
        // Unlike errorInfoCallback, this wrapper runs the base handlers first and reports success
        // as a full PlayerErrorInfo carrying both code and message.
        player.setPlayRate(playRate, object : PlayerCallback<ErrorInfo>(){
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                callback?.onError(errorCode, errorMsg)
            }

            override fun onStart() {
                super.onStart()
                callback?.onStart()
            }

            override fun onSuccess(data: ErrorInfo) {
                super.onSuccess(data)
                data?.let { PlayerErrorInfo(it.errorCode, it.errorMsg) }?.let { callback?.onSuccess(it) }
            }
        })
    }

    override fun setPlaybackFile(fileData: PlaybackNode, startPlayTime: Long, cb: PlayerCallback<Int>?) {
        RaltaraLogUtils.i(tag, "setPlaybackFile, fileData startTime:${fileData.startTime} endTime:${fileData.endTime}, startPlayTime:$startPlayTime")
        // Same scaling as seek; the two differ only in which player method receives the file.
        player.setPlaybackFile(PlaybackFile(fileData.startTime * 1000,fileData.endTime * 1000, fileData.duration * 1000,""), startPlayTime * 1000, cb)
    }

    override fun sendUserData(
        cameraId: Int,
        data: ByteArray,
        callback: IUserDataCallback?
    ) {
        RaltaraLogUtils.i(tag,"sendUserData")
        player.sendUserData(cameraId, data, callback = callback)
    }


}
