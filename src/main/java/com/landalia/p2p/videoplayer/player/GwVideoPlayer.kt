/*
 * Wraps a native player object and adapts it to the IVideoPlayer interface. Construction builds
 * the native side only when the SDK reports itself initialized. initPlayer then starts a task
 * thread, creates the native object and registers proxy listeners and renderers that forward
 * native callbacks to whichever app objects are stored in the fields at that moment, moving
 * listener results to the main thread. prepare, play, pause, resume, stop and release are queued
 * on the task thread in posting order. Other calls go straight to native on the caller's thread.
 * The cached status code drives isPlaying and isConnected, and it gates screenshot and recording.
 */
package com.landalia.p2p.videoplayer.player

import android.os.Handler
import android.os.HandlerThread

import com.landalia.p2p.GwVideoSdk
import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.utils.FileUtils
import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.utils.ThreadUtils
import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.codec.IAudioDecoder
import com.landalia.p2p.videoplayer.codec.IAudioEncoder
import com.landalia.p2p.videoplayer.codec.IVideoDecoder
import com.landalia.p2p.videoplayer.codec.IVideoEncoder
import com.landalia.p2p.videoplayer.render.IAudioRender
import com.landalia.p2p.videoplayer.render.IVideoRender

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * GW SDK 默认播放器实现
 */
open class GwVideoPlayer : IVideoPlayer {
    /**
     * Set to true only after initPlayer has registered every native callback.
     */
    private var mIsInit: Boolean
    /**
     * Changed only by the native onStartRecord and onStopRecord callbacks, never by startRecord or
     * stopRecord themselves.
     */
    internal var mIsRecording = false
    internal var mErrorListener: IPlayerErrorListener? = null
    internal var mStatusListener: IPlayerStatusListener? = null
    internal var mVideoPtsListener: IVideoPtsListener? = null
    internal var mVideoRender: IVideoRender? = null
    private var mAudioRender: IAudioRender? = null
    private var mAVBitRateListener: IResultListener? = null
    /**
     * Started in initPlayer and quit in release. A Thread can be started only once, so initPlayer
     * may run at most once per instance.
     */
    private val taskThread = HandlerThread("GwVideoPlayer-TaskThread")
    /**
     * Stays null until initPlayer runs, and commands posted before then are dropped.
     */
    private var taskHandler: Handler? = null
    /**
     * A non-null value means bit-rate polling is active. stopPlay and release clear it, so a later
     * setAVBitRateListener call starts a new timer.
     */
    private var mAVBitRateObservable: Disposable? = null
    /**
     * Holds the last error code from the native error callback. It is written on the native
     * caller's thread before the main-thread dispatch.
     */
    internal var mErrorCode: Int = 0
    var mAVHeader: AVHeader? = null
    lateinit var native: GwVideoPlayerNative
    var mReceiveAVHeaderListener: IReceiveAVHeaderListener? = null
    /**
     * Raw status code pushed by native. isPlaying treats 5 as playing, and isConnected accepts 2,
     * 3, 4, 5, 6 and 8.
     */
    var mPlayerStatus: Int = 0

    /**
     * Commands run on the task thread in the order they were posted. Before initPlayer, taskHandler
     * is null and commands are silently ignored.
     */
    private fun <T> runOnTaskThread(target: T, block: T.() -> Unit) {
        // After release calls quitSafely, post returns false and the block is discarded.
        taskHandler?.post {
            target.block()
        }
    }

    init {
        LogUtils.i(TAG, "init")
        mIsInit = false
        // If the SDK is not initialized, native stays unassigned, and any method that touches it
        // throws UninitializedPropertyAccessException.
        if (!GwVideoSdk.isInit()) {
            LogUtils.e(TAG, "sdk uninitialized")
        } else {
            initPlayer()
        }
    }

    override fun changeDefinition(definition: Int): Boolean {
        LogUtils.i(TAG, "changeDefinition definition:$definition, isRecording:$mIsRecording")
        if (mIsRecording) {
            stopRecord()
        }
        // Runs on the caller's thread instead of the task queue, so it can execute ahead of
        // commands that are still pending.
        return native.nativeChangeDefinition(definition)
    }

    override fun initPlayer() {
        // The thread must be started before its looper is read, because getLooper returns null for
        // a thread that has not started.
        taskThread.start()
        taskHandler = Handler(taskThread.looper)
        native = GwVideoPlayerNative()
        native.nativeInit()

        //设置播放状态监听
        native.nativeSetStatusListener(object : IPlayerStatusListener {
            override fun onStatusChange(status: Int) {
                LogUtils.i(TAG, "IPlayerStatusListener onStatusChange : $status")
                // The status is stored synchronously, so isPlaying and isConnected see it before
                // the main-thread listener runs.
                mPlayerStatus = status //设置播放器状态
                ThreadUtils.runOnMainThread(this) {
                    mStatusListener?.onStatusChange(status)
                }
            }

        })
        //设置播放错误监听
        native.nativeSetErrorListener(object : IPlayerErrorListener {
            override fun onError(errorOption: Int, errorCode: Int) {
                LogUtils.e(TAG, "onError errorOption:$errorOption errorCode:$errorCode")
                mErrorCode = errorCode
                // The listener field is read when the main-thread block runs, so a listener
                // cleared by release in the meantime is not called.
                ThreadUtils.runOnMainThread(this) {
                    mErrorListener?.onError(errorOption, errorCode)
                }
            }
        })
        LogUtils.i(TAG, "nativeSetAVHeaderListener1")
        //设置视频头监听
        native.nativeSetAVHeaderListener(object : IReceiveAVHeaderListener {
            override fun onReceiveAVHeader(avHeader: AVHeader?) {
                LogUtils.i(TAG, "onReceiveAVHeader " + avHeader)
                mAVHeader = avHeader
                ThreadUtils.runOnMainThread(this) {
                    mReceiveAVHeaderListener?.onReceiveAVHeader(avHeader)
                }
            }
        })
        //设置视频渲染接口
        native.nativeSetVideoRender(object : IVideoRender {
            override fun onInit(header: AVHeader?) {
                LogUtils.i(TAG, "IVideoRender onInit")
                mVideoRender?.onInit(header)
            }

            override fun onFrameStart(frameNativeObject: Long) {
                LogUtils.i(TAG, "onFrameStart")
                //一帧数据的帧头
                mVideoRender?.onFrameStart(frameNativeObject)
            }

            override fun onFrameUpdate(data: AVData?) {
                //帧数据回调
                mVideoRender?.onFrameUpdate(data)
                ThreadUtils.runOnMainThread(this) {
                    // Only the pts notification moves to the main thread, and a null frame reports
                    // 0.
                    mVideoPtsListener?.onVideoPts(data?.pts ?: 0L)
                }
            }

            override fun onPause(callback: IPauseVideoRenderCallback) {
                // Unlike the other callbacks, this overload does not forward to mVideoRender. It
                // runs the interface's default body.
                super.onPause(callback)
            }

            override fun onResume() {
                LogUtils.i(TAG, "onResume")
                mVideoRender?.onResume()
            }

            override fun onPause() {
                LogUtils.i(TAG, "onPause")

                mVideoRender?.onPause()
            }

            override fun onRelease() {
                LogUtils.i(TAG, "IVideoRender onRelease")
                mVideoRender?.onRelease()
            }
        })
        //设置音频渲染接口
        native.nativeSetAudioRender(object : IAudioRender {
            override fun onInit(header: AVHeader?) {
                LogUtils.i(TAG, "IAudioRender onInit")
                mAudioRender?.onInit(header)
            }

            override fun onFrameUpdate(data: AVData?) {
                mAudioRender?.onFrameUpdate(data)
            }

            override fun onRelease() {
                LogUtils.i(TAG, "IAudioRender onRelease")
                mAudioRender?.onRelease()
            }

            override fun setPlayerVolume(volume: Float) {
                LogUtils.i(TAG, "setPlayerVolume volume:$volume")
                mAudioRender?.setPlayerVolume(volume)
            }
        })

        mIsInit = true
    }

    override fun isConnected(): Boolean {
        // Any other value, for example 0 or 7, counts as not connected.
        return mPlayerStatus == 2 ||
                mPlayerStatus == 3 ||
                mPlayerStatus == 4 ||
                mPlayerStatus == 5 ||
                mPlayerStatus == 6 ||
                mPlayerStatus == 8
    }

    override fun isMute(): Boolean {
        return native.nativeIsMute()
    }

    override fun isPlaying(): Boolean {
        return 5 == mPlayerStatus
    }

    override fun pausePlay() {
        LogUtils.i(TAG, "pausePlay")
        // Queued behind earlier commands, so a pause posted right after play runs after
        // nativePlay.
        runOnTaskThread(this) { native.nativePausePlay() }
    }

    override fun play() {
        LogUtils.i(TAG, "play")
        runOnTaskThread(this) { native.nativePlay() }
    }

    override fun prepare() {
        LogUtils.i(TAG, "prepare")
        runOnTaskThread(this) { native.nativePrepare() }
    }

    override fun release() {
        LogUtils.i(TAG, "release")
        // Pending commands are dropped first; stopPlay runs only when the status is 5.
        taskHandler?.removeCallbacksAndMessages(null)
        if (isPlaying()) {
            stopPlay()
        }
        mErrorListener = null
        mStatusListener = null
        mReceiveAVHeaderListener = null
        mAVBitRateListener = null
        mVideoPtsListener = null
        mVideoRender = null
        mAudioRender = null
        mAVHeader = null
        // Disposing stops the interval, so its map step no longer calls native after release.
        mAVBitRateObservable?.run {
            if (!isDisposed) dispose()
            mAVBitRateObservable = null
        }
        // quitSafely still delivers messages that are already due, so the stop and release queued
        // here run before the looper ends.
        runOnTaskThread(this) { native.nativeRelease() }
        // After quitSafely the handler accepts no more posts, so later play or pause calls do
        // nothing.
        taskThread.quitSafely()
    }

    override fun resumePlay() {
        LogUtils.i(TAG, "resumePlay")
        runOnTaskThread(this) { native.nativeResumePlay() }
    }

    override fun screenshot(path: String, listener: IResultListener) {
        LogUtils.i(TAG, "screenshot path:$path")
        // The check order gives 2001 when not playing before the path is checked. The 2000 result
        // carries the path as its message.
        if (!isPlaying()) {
            listener.onResult(2001, "")
            return
        }
        if (!FileUtils.checkAndCreateParentFile(path)) {
            listener.onResult(2000, path)
            LogUtils.e(TAG, "snapShot error, file path is invalid, path:$path")
            return
        }
        // This is called on the caller's thread. The native result is re-posted to the main thread
        // before it reaches the caller's listener.
        native.nativeScreenshot(path, object : IResultListener{
            override fun onResult(code: Int, msg: String) {
                LogUtils.i(TAG, "screenshot result:${code},path:${msg}")
                ThreadUtils.runOnMainThread(this@GwVideoPlayer){
                    listener.onResult(code,msg)
                }
            }
        })
    }

    override fun setAVBitRateListener(listener: IResultListener) {
        // The listener is replaced on every call, but only the first call while no timer exists
        // creates one. Calling twice keeps one timer that reports to the second listener.
        mAVBitRateListener = listener
        if (mAVBitRateObservable != null) {
            return
        }
        // Every second, native byte rate is read on an io thread and delivered on the main thread
        // with an empty message.
        mAVBitRateObservable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .map { native.nativeGetAvBytesPerSec() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mAVBitRateListener?.onResult(it, "")
            }
    }

    override fun setAudioDecoder(decoder: IAudioDecoder) {
        LogUtils.i(TAG, "setAudioDecoder")
        // Decoder and encoder setters hand the object straight to native, without the proxying
        // used for renderers.
        native.nativeSetAudioDecoder(decoder)
    }

    override fun setAudioEncoder(encoder: IAudioEncoder) {
        LogUtils.i(TAG, "setAudioEncoder")
        native.nativeSetAudioEncoder(encoder)
    }

    /**
     * 设置自定义音频渲染器
     */
    override fun setAudioRender(audioRender: IAudioRender) {
        LogUtils.i(TAG, "setAudioRender")
        // Only stored here. The audio proxy registered in initPlayer reads this field on each
        // callback.
        mAudioRender = audioRender
    }

    /**
     * @param id 连接id
     * @param callType 呼叫类型
     * @param config 数据配置
     */
    override fun setDataResource(id:Long,callType: Int, config: PlayerDataConfig) {
        LogUtils.i(TAG, "setDataResource id:$id callType:$callType config:$config")
        // Passed straight to native on the caller's thread, not through the task queue.
        native.nativeSetDataResource(id, callType, config)
    }

    override fun setMute(mute: Boolean) {
        LogUtils.i(TAG, "setMute mute:$mute")
        native.nativeSetMute(mute)
    }

    override fun setOnlineNumberChangedListener(listener: IOnlineNumberChangedListener) {
        // Handed to native directly, without the main-thread wrapping used for the status and
        // error listeners.
        native.nativeSetOnlineNumberChangedListener(listener)
    }

    override fun setPlayerErrorListener(errorListener: IPlayerErrorListener) {
        // Invoked on the main thread by the error proxy registered in initPlayer.
        mErrorListener = errorListener
    }

    override fun setPlayerStatusListener(statusListener: IPlayerStatusListener) {
        mStatusListener = statusListener
    }

    override fun setReceiveAVHeaderListener(avHeaderListener: IReceiveAVHeaderListener) {
        mReceiveAVHeaderListener = avHeaderListener
    }

    /**
     * 设置自定义视频解码器
     */
    override fun setVideoDecoder(decoder: IVideoDecoder) {
        LogUtils.i(TAG, "setVideoDecoder")
        native.nativeSetVideoDecoder(decoder)
    }

    override fun setVideoEncoder(encoder: IVideoEncoder) {
        LogUtils.i(TAG, "setVideoEncoder")
        native.nativeSetVideoEncoder(encoder)
    }

    override fun setVideoPtsListener(listener: IVideoPtsListener) {
        mVideoPtsListener = listener
    }

    /**
     * 设置自定义视频渲染器
     */
    override fun setVideoRender(videoRender: IVideoRender) {
        LogUtils.i(TAG, "setVideoRender")
        mVideoRender = videoRender
    }

    override fun setVideoView(videoView: IVideoView) {
        LogUtils.i(TAG, "setVideoView")
        // Replaces both renderers at once. The proxies pick them up on their next callback.
        setVideoRender(videoView.getVideoRender())
        setAudioRender(videoView.getAudioRender())
    }

    override fun startRecord(path: String, listener: IRecordListener) {
        // Checks run in a fixed order: not playing gives 2001, already recording gives 2002, and a
        // bad path gives 2000. A player that is both stopped and recording reports 2001.
        if (!isPlaying()) {
            LogUtils.e(TAG, "startRecord player not playing")
            listener.onRecordError(2001)
            return
        } else if (mIsRecording) {
            LogUtils.e(TAG, "player is recording")
            listener.onRecordError(2002)
            return
        } else if (!FileUtils.checkAndCreateParentFile(path)) {
            listener.onRecordError(2000)
            LogUtils.e(TAG, "startRecord error, file path is invalid, path:$path")
            return
        }
        LogUtils.i(TAG, "startRecord path:$path")
        native.nativeStartRecord(path, object : IRecordListener {
            override fun onRecordError(errorCode: Int) {
                LogUtils.e(TAG, "onRecordError errorCode:$errorCode")
                ThreadUtils.runOnMainThread(this@GwVideoPlayer) {
                    listener.onRecordError(errorCode)
                }
            }

            override fun onRecordTimeUpdate(videoTime: Long, audioTime: Long) {
                LogUtils.d(TAG, "onRecordTimeUpdate videoTime:$videoTime audioTime:$audioTime")
                ThreadUtils.runOnMainThread(this@GwVideoPlayer) {
                    listener.onRecordTimeUpdate(videoTime, audioTime)
                }
            }

            override fun onStartRecord() {
                LogUtils.i(TAG, "onStartRecord")
                // Set on the native thread before the main-thread notification, so
                // changeDefinition and stopPlay already see the recording state.
                mIsRecording = true
                ThreadUtils.runOnMainThread(this@GwVideoPlayer) {
                    listener.onStartRecord()
                }
            }

            override fun onStopRecord(code: Int, path: String) {
                LogUtils.i(TAG, "onStopRecord code:$code path:$path")
                mIsRecording = false
                ThreadUtils.runOnMainThread(this@GwVideoPlayer) {
                    listener.onStopRecord(code, path)
                }
            }
        })
    }

    override fun stopPlay() {
        LogUtils.i(TAG, "stopPlay")
        // Recording and bit-rate polling stop immediately on the caller's thread, while the native
        // stop waits in the task queue. mPlayerStatus is not changed here, so isPlaying stays true
        // until native reports a new status.
        if (mIsRecording) {
            stopRecord()
        }
        mAVBitRateObservable?.run {
            if (!isDisposed) dispose()
            mAVBitRateObservable = null
        }
        runOnTaskThread(this) { native.nativeStopPlay() }
    }

    override fun stopRecord() {
        LogUtils.i(TAG, "stopRecord")
        // mIsRecording is cleared only when native later calls onStopRecord.
        native.nativeStopRecord()
    }

    companion object {
        private const val TAG = "GwVideoPlayer"
    }
}
