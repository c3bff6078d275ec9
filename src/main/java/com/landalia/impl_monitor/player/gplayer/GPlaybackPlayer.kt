/*
 * Adapts a GwPlaybackPlayer to the MonitorPlayerImpl contract for replaying recorded files. The
 * constructor picks a view from the device type, gives it to the player, and registers status,
 * error and pts listeners that forward into the inherited listener fields. Callers give it a data
 * resource before startPlay, and control playback through pause, resume, seek, speed and file
 * switching. Timestamps for seeking and switching files become offsets by dividing their distance
 * from startTime by 1000. releasePlayer clears the forwarded listeners before it releases the
 * player.
 */
package com.landalia.impl_monitor.player.gplayer

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View

import com.gw.player.IGwPlayer
import com.raltara.loglibs.RaltaraLogUtils
import com.raltara.pano.PanoView
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.impl_monitor.player.IResultCallback
import com.landalia.impl_monitor.player.IVideoRecordCallback
import com.landalia.impl_monitor.player.MonitorDataResource
import com.landalia.impl_monitor.player.MonitorPlayerImpl
import com.landalia.impl_monitor.player.PlayerErrorInfo
import com.landalia.impl_monitor.utils.PlayerUtils
import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView
import com.landalia.p2p.videoplayer.player.GwPlaybackPlayer
import com.landalia.p2p.videoplayer.player.GwVideoView
import com.landalia.p2p.videoplayer.player.IPlaybackListener
import com.landalia.p2p.videoplayer.player.IPlayerErrorListener
import com.landalia.p2p.videoplayer.player.IPlayerStatusListener
import com.landalia.p2p.videoplayer.player.IRecordListener
import com.landalia.p2p.videoplayer.player.IResultListener
import com.landalia.p2p.videoplayer.player.IVideoPtsListener
import com.landalia.p2p.videoplayer.player.IVideoView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 回放播放器
 */
class GPlaybackPlayer(context: Context, deviceType: Int) : MonitorPlayerImpl() {

    companion object {
        private const val TAG = "GPlaybackPlayer"
    }

    /**
     * Assigned exactly once in init, by whichever deviceType branch does not throw, and then
     * handed to the player as its render target.
     */
    private val mVideoView: IVideoView

    /**
     * Created only after mVideoView exists, so setVideoView in init always receives a built view.
     */
    private val mVideoPlayer: GwPlaybackPlayer

    /**
     * After construction this holds 2, 3 or 4, because init throws for any other device type
     * before reaching the assignment.
     */
    private var mDeviceType = -1

    /**
     * Maps the caller's definition value to the value the player expects: 10 becomes 6, 11 becomes
     * 5, and any other value, including unknown ones, becomes 7. setDefinition and
     * setPlayerDataResource both use this mapping, so the initial config and later changes agree.
     */
    private fun getRelDefinition(definition: Int): Int {
        RaltaraLogUtils.i(TAG, "getRelDefinition(definition = $definition)")
        var relDefinition: Int
        when (definition) {
            10 -> {
                relDefinition = 6
            }

            11 -> {
                relDefinition = 5
            }

            else -> {
                relDefinition = 7
            }
        }
        return relDefinition
    }

    /**
     * Called once from init after setVideoView. These listeners stay registered until
     * releasePlayer.
     */
    private fun initPlayer() {
        mVideoPlayer.setPlayerStatusListener(object : IPlayerStatusListener {
            override fun onStatusChange(status: Int) {
                RaltaraLogUtils.i(TAG, "mVideoPlayer.IPlayerStatusListener.onStatusChange(status = $status)")

                // The translated status is stored in the inherited mPlayerStatus before the
                // listener is told, so anyone reading the field sees the same value the callback
                // delivered.
                mPlayerStatus = PlayerUtils.transformGPlatformStatus(status)

                mMonitorStatusListener?.onStatusChange(mPlayerStatus)
            }
        })

        mVideoPlayer.setPlayerErrorListener(object : IPlayerErrorListener {
            override fun onError(errorOption: Int, errorCode: Int) {
                RaltaraLogUtils.e(
                    TAG, "mVideoPlayer.IPlayerErrorListener.onError" +
                            "(errorOption = $errorOption, errorCode = $errorCode)"
                )

                // Each error is held for 1000 ms on the IO dispatcher and then delivered on the
                // main thread. The listener is read only at delivery time, so an error raised
                // within that second before releasePlayer reaches no one.
                MainScope().launch(Dispatchers.IO) {
                    delay(1000)
                    launch(Dispatchers.Main) {
                        // The player reports errorOption before errorCode, but PlayerErrorInfo
                        // takes errorCode first. The two trailing fields are always 0 here.
                        mMonitorErrorListener?.onError(
                            PlayerErrorInfo(
                                errorCode,
                                errorOption,
                                0,
                                0
                            )
                        )
                    }
                }
            }
        })

        mVideoPlayer.setVideoPtsListener(object : IVideoPtsListener {
            override fun onVideoPts(pts: Long) {
                // Pts values pass through unchanged. They are dropped when no listener is set.
                mVideoPtsListener?.onPtsChange(pts)
            }
        })
    }

    init {
        // Device types 2 and 4 share the flat video view and its gesture wiring. Type 3 gets the
        // panorama view.
        when (deviceType) {
            2,
            4 -> {
                val gwVideoView = GwVideoView(context)
                mVideoView = gwVideoView

                // 单击事件监听，onSingleTapUp回调
                gwVideoView.setSingleTapUpListener(object : GwVideoView.OnSingleTapUp {
                    override fun onSingleTapUp(e: MotionEvent) {
                        RaltaraLogUtils.i(TAG, "gwVideoView.OnSingleTapUp.onSingleTapUp(e = $e)")
                        // Single taps, double taps and drags are forwarded with their MotionEvents
                        // to the inherited mVideoViewListener, which may be null.
                        mVideoViewListener?.onSingleClick(e)
                    }
                })

                // 双击的监听
                gwVideoView.setOnDoubleClickListener(object : GwVideoView.OnDoubleClickListener {
                    override fun onDoubleClick(e: MotionEvent) {
                        RaltaraLogUtils.i(TAG, "gwVideoView.OnDoubleClickListener.onDoubleClick(e = $e)")
                        mVideoViewListener?.onDoubleClick(e)
                    }
                })

                // 滑屏事件的监听
                gwVideoView.setOnSingleMoveListener(object : GwVideoView.OnSingleMoveListener {
                    override fun onSingleMove(e1: MotionEvent?, e2: MotionEvent?) {
                        RaltaraLogUtils.i(TAG, "gwVideoView.OnSingleMoveListener.onSingleMove(downEvent = $e1, upEvent = $e2)")
                        mVideoViewListener?.onSingleMoveClick(e1!!, e2!!)
                    }
                })
            }

            // 设备类型：全景相机
            3 -> {
                val gwPanoramaVideoView = GwPanoramaVideoView(context)
                mVideoView = gwPanoramaVideoView

                // 全景相机双击和单击事件
                gwPanoramaVideoView.setClickListenerCallback(object : PanoView.ClickListenerCallback {
                    override fun doubleClick(event: MotionEvent?) {
                        RaltaraLogUtils.i(TAG, "PanoView.ClickListenerCallback.doubleClick()")
                        // The panorama view forwards null instead of the event for both double and
                        // single clicks, so listeners must accept a null MotionEvent.
                        mVideoViewListener?.onDoubleClick(null)
                    }

                    override fun oneClick(event: MotionEvent?) {
                        RaltaraLogUtils.i(TAG, "PanoView.ClickListenerCallback.oneClick()")
                        mVideoViewListener?.onSingleClick(null)
                    }
                })
            }

            else -> {
                RaltaraLogUtils.e(TAG, "unknown deviceType:$deviceType")
                // Throwing here means no player object exists for an unsupported device type.
                throw IllegalArgumentException("GMonitorPlayer unknown deviceType:$deviceType")
            }
        }

        mDeviceType = deviceType
        // Order matters: the view branch above must finish before the player gets its view, and
        // listeners are attached last.
        mVideoPlayer = GwPlaybackPlayer()
        mVideoPlayer.setVideoView(mVideoView)
        initPlayer()
    }

    override fun getMonitorView(): View? {
        // The cast assumes the chosen view is a GLSurfaceView. A view that is not one would throw
        // ClassCastException here.
        return mVideoView as GLSurfaceView
    }

    override fun getPlaybackStatus(): Int {
        return mVideoPlayer.getPlaybackStatus()
    }

    override fun isConnected(): Boolean {
        return mVideoPlayer.isConnected()
    }

    override fun isPlaying(): Boolean {
        return mVideoPlayer.isPlaying()
    }

    override fun pausePlay() {
        RaltaraLogUtils.i(TAG, "pausePlay()")

        mVideoPlayer.pausePlayback()
    }

    override fun playbackAnotherFile(fileName: String, currentTime: Long, startTime: Long, endTime: Long) {
        // The offset is (currentTime - startTime) / 1000 with integer truncation. For example,
        // currentTime 1_065_400 and startTime 1_000_000 give 65. A currentTime before startTime
        // gives a negative offset. endTime only appears in the log.
        val position = ((currentTime - startTime) / 1000)
        RaltaraLogUtils.i(
            TAG, "playbackAnotherFile fileName："
                    + fileName + "，currentTime:" + currentTime + ",startTime:" + startTime + ",position:" + position
        )
        mVideoPlayer.nextPlayback(fileName, position)
    }

    override fun releasePlayer() {
        RaltaraLogUtils.i(TAG, "releasePlayer()")

        // Listeners are nulled before release, so callbacks fired during or after release,
        // including delayed errors, are not forwarded.
        mMonitorStatusListener = null
        mMonitorErrorListener = null
        mVideoPtsListener = null
        mVideoPlayer.release()
    }

    override fun resumePlay() {
        RaltaraLogUtils.i(TAG, "resumePlay()")

        mVideoPlayer.resumePlayback()
    }

    override fun screenShot(path: String, callback: IResultCallback) {
        RaltaraLogUtils.i(TAG, "screenShot(path = $path, IResultCallback = $callback)")

        // The result code decides the outcome: 0 calls onSuccess, and any other code goes to
        // onError with the player's message.
        mVideoPlayer.screenshot(path, object : IResultListener {
            override fun onResult(code: Int, msg: String) {
                RaltaraLogUtils.i(TAG, "screenShot result code:$code msg:$msg")

                if (code == 0) {
                    callback.onSuccess()
                } else {
                    callback.onError(code, msg)
                }
            }
        })
    }

    override fun seek(currentTime: Long, startTime: Long, endTime: Long) {
        // Uses the same truncating conversion as playbackAnotherFile. For example, currentTime
        // 30_999 and startTime 0 give 30.
        val position: Long = ((currentTime - startTime) / 1000)

        RaltaraLogUtils.i(
            TAG, "seek(currentTime = $currentTime, " +
                    "startTime = $startTime, endTime = $endTime), position = $position"
        )
        mVideoPlayer.seekPlayback(position)
    }

    override fun setDefinition(definition: Int) {
        RaltaraLogUtils.i(TAG, "setDefinition(definition = $definition)")

        val relDefinition = getRelDefinition(definition)
        // Changing definition during playback uses the same mapping as the initial config.
        mVideoPlayer.changeDefinition(relDefinition)
    }

    override fun setMute(isMute: Boolean) {
        RaltaraLogUtils.i(TAG, "setMute(isMute = $isMute)")

        mVideoPlayer.setMute(isMute)
    }

    override fun setPlaybackListener(listener: IPlaybackListener?) {
        mVideoPlayer.setPlaybackListener(listener)
    }

    override fun setPlaybackSpeed(speed: Float, currentTime: Long, listener: IResultCallback) {
        RaltaraLogUtils.i(TAG, "setPlaybackSpeed(speed = $speed, currentTime = $currentTime, listener = $listener)")

        // onSuccess runs as soon as the call returns, without any result from the player, so the
        // callback never reports a failure.
        mVideoPlayer.setPlaybackSpeed(speed, currentTime)
        listener.onSuccess()
    }

    override fun setPlayerDataResource(dataResource: MonitorDataResource) {
        RaltaraLogUtils.i(TAG, "setPlayerDataResource(MonitorDataResource), MonitorDataResource = $dataResource")

        // Builds the player config from the resource: the definition is mapped, the file name is
        // passed as bytes, and the start position is converted to Int.
        val config = PlayerDataConfig.Builder()
            .setDefinition(getRelDefinition(dataResource.monitorDefinition))
            .setPassword(dataResource.password)
            .setPlaybackFileName(dataResource.playbackFileName.toByteArray())
            .setPlaybackFilePts(dataResource.playbackPos.toInt())
            .build()

        // If converting the device id throws NumberFormatException, setDataResource is never
        // called and the failure is only logged. The caller receives no error, and startPlay then
        // runs without a source.
        try {
            val devId = dataResource.deviceId.strToLong()
            mVideoPlayer.setDataResource(devId, 2, config)
        } catch (e:NumberFormatException) {
            RaltaraLogUtils.e(TAG,"device id is invalid")
        }
    }

    override fun startPlay() {
        RaltaraLogUtils.i(TAG, "startPlay()")

        mVideoPlayer.play()
    }

    override fun startRecord(path: String, callback: IVideoRecordCallback?) {
        RaltaraLogUtils.i(TAG, "startRecord(path = $path, IVideoRecordCallback = $callback)")

        // Every recording event is logged where shown and forwarded to the optional callback. With
        // a null callback, recording still runs but nobody is notified.
        mVideoPlayer.startRecord(path, object : IRecordListener {
            override fun onStartRecord() {
                RaltaraLogUtils.i(TAG, "startRecord.IRecordListener.onStartRecord()")
                callback?.onStartRecord()
            }

            // The stop code and final file path are forwarded unchanged.
            override fun onStopRecord(code: Int, path: String) {
                RaltaraLogUtils.i(TAG, "startRecord.IRecordListener.onStopRecord(code = $code path = $path)")
                callback?.onStopRecord(code, path)
            }

            override fun onRecordTimeUpdate(videoTime: Long, audioTime: Long) {
                callback?.onRecordTimeUpdate(videoTime, audioTime)
            }

            override fun onRecordError(errorCode: Int) {
                RaltaraLogUtils.e(TAG, "onRecordError errorCode:$errorCode")
                callback?.onRecordError(errorCode)
            }

        })
    }

    override fun stopPlay() {
        RaltaraLogUtils.i(TAG, "stopPlay()")

        mVideoPlayer.stopPlay()
    }

    override fun stopRecord() {
        RaltaraLogUtils.i(TAG, "stopRecord()")

        mVideoPlayer.stopRecord()
    }

    /**
     * This player never exposes an IGwPlayer, so callers always receive null.
     */
    override fun getPlayer(): IGwPlayer? {
        return null
    }

}
