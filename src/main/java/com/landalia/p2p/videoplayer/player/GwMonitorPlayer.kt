/*
 * Adds two-way audio talk, PTZ control and echo cancellation setup to GwVideoPlayer for monitor
 * playback. Captured audio goes from an AudioCapture into mAVSender, which can run it through a
 * filter before passing it to native code. The capture format comes from mAVCaptureHeader, or from
 * a copy of the received mAVHeader when none is set. initPlayer registers a header listener that
 * stores the remote header and starts AEC on a worker thread when mUseAEC is on. startTalk and
 * stopTalk only act while mPlayerStatus is 5, and they keep mIsTalking in step with capture start
 * and stop.
 */
package com.landalia.p2p.videoplayer.player

import android.content.Context
import com.landalia.p2p.utils.AVUtils
import com.landalia.p2p.utils.FileUtils
import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.p2p.videoplayer.capture.AudioCapture
import com.landalia.p2p.videoplayer.capture.IAVSender
import com.landalia.p2p.videoplayer.capture.IAudioCapture
import com.landalia.p2p.videoplayer.capture.IAudioCaptureFilter
import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.render.AECManager
import com.landalia.p2p.videoplayer.webrtc.WebRtcAgcControl

/**
 * @description 监控播放器
 */
open class GwMonitorPlayer : GwVideoPlayer() {

    /**
     *  监控的音频数据捕获,[mAudioCapture] 和 [mAVCaptureHeader] 会配合使用, 决定双向对讲时的音频规格
     */
    private var mAudioCapture: IAudioCapture? = null

    /**
     *  音频数据过滤器,对音频数据进行加工
     */
    private var mAudioCaptureFilter: IAudioCaptureFilter? = null

    /**
     *  是否正在进行音频对讲
     */
    private var mIsTalking = false

    /**
     * Capture-side format. It stays null until setCaptureAVHeader runs, or until a header arrives
     * while AEC is on and not yet initialised.
     */
    internal var mAVCaptureHeader: AVHeader? = null

    /**
     * 音频采集来源
     */
    private var mAudioSource = 7

    /**
     *  是否使用aec
     */
    internal var mUseAEC = false


    /**
     * Shared sink for captured audio here and captured video in GwCallPlayer. When no capture
     * header is set, each read of captureAVHeader builds a fresh copy of mAVHeader.
     */
    var mAVSender: IAVSender = object : IAVSender {
        override val captureAVHeader: AVHeader
            get() = mAVCaptureHeader ?: AVHeader().apply {
                copy(
                    mAVHeader //不设置捕获的音频,使用player建立连接时收到的音频header作为规格
                )
            }

        // With a filter set, data.size bytes are copied out, filtered and written back from
        // position 0, and data.size becomes the filtered length. For example, 2048 bytes in and
        // 1024 out gives size 1024.
        override fun sendAudioData(data: AVData) {
            if (null == data.data) {
                return
            }
            data.data?.let { byteBuffer ->
                mAudioCaptureFilter?.let { filter ->
                    val tmpData = ByteArray(data.size)
                    // get advances the buffer position, which is why it is rewound before the put.
                    byteBuffer.get(tmpData, 0, tmpData.size)
                    val newData = filter.audioFilter(tmpData)
                    if (null == newData || newData.isEmpty()) {
                        LogUtils.e(TAG, "sendAudioData failure:filter failure")
                        // Because let is inline, this returns from sendAudioData, so the frame is
                        // dropped and not sent.
                        return
                    }
                    byteBuffer.position(0)
                    byteBuffer.put(newData)
                    // Rewound again so native code reads the filtered bytes from the start.
                    byteBuffer.position(0)
                    data.size = newData.size
                }
                native.nativeSendAudioData(data)
            } ?: LogUtils.e(TAG, "sendAudioData data was null")

        }

        override fun sendVideoData(data: AVData) {
            native.nativeSendVideoData(data)
        }

    }

    override fun initPlayer() {
        super.initPlayer()

        LogUtils.i(TAG, "nativeSetAVHeaderListener2")
        native.nativeSetAVHeaderListener(object : IReceiveAVHeaderListener {
            override fun onReceiveAVHeader(avHeader: AVHeader?) {
                LogUtils.i(TAG, "onReceiveAVHeader $avHeader")
                // The header is stored before the outer listener is notified, so that listener
                // sees mAVHeader already updated.
                mAVHeader = avHeader
                mReceiveAVHeaderListener?.onReceiveAVHeader(avHeader)
                if (mUseAEC) {
                    //aec尚未初始化
                    if (!AECManager.getInstance().hasInitAEC()) {
                        LogUtils.i(TAG, "init aec")
                        // With no capture header set, AEC takes the received header's format, the
                        // same one mAVSender falls back to.
                        if (mAVCaptureHeader == null) {
                            mAVCaptureHeader = mAVHeader
                        }
                        // Sample rate, channel layout and sample size are read from
                        // mAVCaptureHeader inside the worker task.
                        ThreadUtils.runOnSubThread(this) {
                            //在子线程中按采集header的规格初始化aec
                            AECManager.getInstance().initAEC(
                                AVUtils.getSampleRateFromP2P(mAVCaptureHeader),
                                AVUtils.getChannelLayout(mAVCaptureHeader),
                                AVUtils.getSampleSize(mAVCaptureHeader)
                            )
                        }
                    }

                }

            }
        })
    }

    override fun stopPlay() {
        // Ending the talk first stops capture and issues the native stop-talk call before the
        // parent stops play.
        if (mIsTalking) {
            stopTalk(null)
        }
        super.stopPlay()
    }

    override fun setOnlineNumberChangedListener(listener: IOnlineNumberChangedListener) {
        native.nativeSetOnlineNumberChangedListener(listener)
    }

    /**
     * 开始对讲
     */
    fun startTalk(listener: IResultListener?) {
        LogUtils.i(TAG, "stalkTalk")
        // 2001 is reported at once on the caller's thread and nothing is started.
        if (5 != mPlayerStatus) {
            LogUtils.e(TAG, "player status not STATUS_PLAY")
            listener?.onResult(2001, "")
            return
        }
        if (!mIsTalking) {
            // The capture is built once, using mAudioSource as it is at that moment;
            // setAudioSource only matters before this point or after release.
            if (mAudioCapture == null) {
                LogUtils.i(TAG, "init audio capture")
                mAudioCapture = AudioCapture(mAudioSource)
            }
            mAudioCapture?.addAVSender(mAVSender)
            mAudioCapture?.start()

            // Set before the native call, so a failure code in its result (even one delivered at
            // once on this thread) clears it again.
            mIsTalking = true
            native.nativeStartTalk(object : IResultListener {
                override fun onResult(code: Int, msg: String) {
                    LogUtils.i(TAG, "stalkTalk result code:$code msg:$msg")
                    // On the main thread, a nonzero code stops capture unless stopTalk has already
                    // cleared mIsTalking. The result always reaches the caller's listener.
                    ThreadUtils.runOnMainThread(this) {
                        if (code != 0 && mIsTalking) {
                            mIsTalking = false
                            mAudioCapture?.stop()
                        }
                        listener?.onResult(code, msg)
                    }
                }
            })
        } else {
            LogUtils.e(TAG, "player is talking")
            // A second start while talking reports 2003 without touching the capture.
            listener?.onResult(2003, "")
        }


    }

    fun setCaptureAVHeader(header: AVHeader?) {
        // The existing header object is reused, so a non-null header is copied into it instead of
        // replacing it.
        if (mAVCaptureHeader == null) {
            mAVCaptureHeader = AVHeader()
        }

        // A null header fills fixed defaults, such as 8000 Hz with 1024 samples per frame and
        // 320x240 video at 15 fps.
        if (header == null) {
            mAVCaptureHeader?.setInteger("audio-type", 5)
            mAVCaptureHeader?.setInteger("audio-mode", 0)
            mAVCaptureHeader?.setInteger("audio-bit-width", 1)
            mAVCaptureHeader?.setInteger("audio-sample-rate", 8000)
            mAVCaptureHeader?.setInteger("audio-sample-num-perframe", 1024)
            mAVCaptureHeader?.setInteger("audio-codec-option", 2)
            mAVCaptureHeader?.setInteger("video-type", 0)
            mAVCaptureHeader?.setInteger("width", 320)
            mAVCaptureHeader?.setInteger("height", 240)
            mAVCaptureHeader?.setInteger("frame-rate", 15)
        } else {
            mAVCaptureHeader?.copy(header)
        }
        // The header is pushed to native code on every call. mAVSender reads the field on each
        // access, so the change applies to later frames.
        native.nativeSetCaptureHeader(mAVCaptureHeader!!)
        LogUtils.i(TAG, "mAVCaptureHeader:$mAVCaptureHeader")
    }

    /**
     *  停止对讲
     */
    fun stopTalk(listener: IResultListener?) {
        LogUtils.i(TAG, "stopTalk")
        if (5 != mPlayerStatus) {
            listener?.onResult(2001, "")
            return
        }
        // The flag and capture are stopped before the native result, so audio stops whatever code
        // comes back. When not talking, the listener gets no call.
        if (mIsTalking) {
            mIsTalking = false
            mAudioCapture?.stop()
            native.nativeStopTalk(object : IResultListener {
                override fun onResult(code: Int, msg: String) {
                    LogUtils.i(TAG, "stopTalk result code:$code msg:$msg")
                    ThreadUtils.runOnMainThread(this) {
                        listener?.onResult(code, msg)
                    }
                }
            })
        }
    }

    /**
     * 云台控制
     */
    fun ptzControl(direction: Int): Boolean {
        LogUtils.i(TAG, "ptzControl direction:$direction")
        return native.nativePtzControl(direction)
    }

    /**
     * 设置音频采集来源
     */
    fun setAudioSource(audioSource: Int) {
        // Only a capture built later by startTalk uses this value.
        mAudioSource = audioSource
    }

    /**
     * 设置对讲的agc开关和对讲音频增益
     */
    fun setTalkAgcSwitch(isOpenAgc: Boolean, talkAudioGainLevel: Int) {
        LogUtils.i(TAG, "setTalkAgcSwitch, isOpenAgc:$isOpenAgc; talkAudioGainDb:$talkAudioGainLevel")
        // These are shared static settings, so they apply beyond this player instance.
        WebRtcAgcControl.isOpenAgc = isOpenAgc
        WebRtcAgcControl.audioGainDB = talkAudioGainLevel
    }

    /**
     * 设置aec开关
     */
    fun setAecSwitch(isOpenAec: Boolean, context: Context?) {
        LogUtils.i(TAG, "setAecSwitch, isOpenAec:$isOpenAec context:$context")
        // A null context leaves both the AEC switch and mUseAEC unchanged.
        if (context == null){
            return
        }
        AECManager.getInstance().setAecSwitch(isOpenAec, context)
        // mUseAEC is only read when the next header arrives, which is when AEC init happens.
        mUseAEC = isOpenAec
    }

    /**
     *  设置播放的最后一帧保存路径
     */
    fun setLastFramePath(path: String) {
        LogUtils.i(TAG, "setLastFramePath path:$path")
        // The path goes to native code only when its parent folder exists or can be created.
        if (FileUtils.checkAndCreateParentFile(path)) {
            native.nativeSetLastFramePath(path);
        } else {
            LogUtils.e(TAG, "setLastFramePath path invalid, path:$path")
        }

    }

    /**
     * Talk capture, filter and capture header are cleared before the parent release.
     */
    override fun release() {
        mAudioCapture?.release()
        mAudioCapture = null
        mAudioCaptureFilter = null
        mAVCaptureHeader = null
        super.release()
    }

    fun hxstPtzControl(control: Int, data: ByteArray): Boolean {
        return native.nativeHXSTPtzControl(control, data)
    }


    companion object {
        private const val TAG = "GwMonitorPlayer"
    }


}
