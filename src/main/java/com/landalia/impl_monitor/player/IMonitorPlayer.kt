package com.landalia.impl_monitor.player

import android.content.Context
import java.util.WeakHashMap
import android.view.TextureView
import android.view.View
import com.gw.player.render.GwVideoView
import com.gw.player.tracking.ITrackingObjectData
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.iotvideo.player.constant.CameraPosition
import com.landalia.p2p.videoplayer.player.IPlaybackListener
import com.fenrano.aidefinition.IPlayerAIDefinition

/**
 * Members that have default bodies, such as setVideoFluctuationListener and setPanoramaMode, do
 * nothing unless overridden. Every member without a body must be implemented.
 */
interface IMonitorPlayer : IPlayerAIDefinition {
    companion object {
        /** Error handling options the player reports with an error: re-attach the views (1, 2), or show the error (3). */
        const val ERROR_OPTION_1 = 1
        const val ERROR_OPTION_2 = 2
        const val ERROR_OPTION_3 = 3

        /** Listener last added through addMonitorErrorListener, per player. */
        private val monitorErrorListeners = WeakHashMap<IMonitorPlayer, IMonitorErrorListener>()

        /** Listener last added through addMonitorStatusListener, per player. */
        private val monitorStatusListeners = WeakHashMap<IMonitorPlayer, IMonitorStatusListener>()
    }

    /**
     * fps 监听器，用于判断流畅度，卡顿
     */
    fun setVideoFluctuationListener(listener: IRenderFpsChangeListener) {}

    /**
     * 播放器状态，用于监测连接状态，播放状态
     */
    fun setStatusListener(listener: IMonitorStatusListener?)

    /**
     * 监听视频 pts
     */
    fun setVideoPtsListener(listener: IVideoPtsListener?)

    /**
     * 监控 view 手势监听器
     */
    fun setVideoViewListener(listener: IVideoViewListener?)

    /**
     * 自定义错误的回调，连接断开，播放错误
     */
    fun setErrorListener(listener: IMonitorErrorListener?)

    /**
     * 添加数量变化监听器
     */
    fun addNumberChangedListener(listener: INumberChangedListener)

    /**
     * 移除数量变化监听器
     */
    fun removeNumberChangedListener(listener: INumberChangedListener): Boolean

    /**
     * 添加码率变化监听
     */
    fun addVideoBitRateListener(listener: IVideoBitRateListener)

    /**
     * 移除码率变化监听
     */
    fun removeVideoBitRateListener(listener: IVideoBitRateListener): Boolean

    /**
     * 添加设备视频通话监听
     */
    fun addDevVideoCallListener(listener: IVideoCallListener)

    /**
     * 获取播放器当前状态
     */
    fun getPlayerStatus(): MonitorConstants.MonitorStatus

    /**
     * 停止播放
     */
    fun stopPlay()

    /**
     * 开始播放
     */
    fun startPlay()

    /**
     * 恢复播放
     */
    fun resumePlay()

    /**
     * 暂停播放
     */
    fun pausePlay()

    /**
     * 准备开始播放
     */
    fun preparePlay()

    /**
     * 释放所有资源
     */
    fun releasePlayer()

    /**
     * 上报监控卡顿
     */
    fun reportMonitorStuck(videoCount: Int, connectType: Byte, dev4gFormat: Byte) {}

    /**
     * 获取视频高度
     */
    fun getVideoHeight(): Int

    /**
     * 获取视频宽度
     */
    fun getVideoWidth(): Int

    /**
     * 添加播放器对参数进行编辑
     */
    fun setPlayerDataResource(dataResource: MonitorDataResource)

    /**
     * 添加播放器 view；null 时重新添加 removeVideoView(null) 移除的全部 view
     */
    fun addVideoView(videoView: GwVideoView?)

    /**
     * 设置播放器 view
     */
    fun setVideoView(videoView: GwVideoView)

    /**
     * 移除播放器 view；null 时移除全部 view。返回是否有 view 被移除
     */
    fun removeVideoView(videoView: GwVideoView?): Boolean

    /**
     * 交换两个画面的 view
     */
    fun swapVideoView(camId1: Int, camId2: Int)

    /**
     * 设置画质
     */
    fun setDefinition(definition: Int)

    /**
     * 设置画质
     */
    fun setDefinition(definition: Int, listener: ((Boolean) -> Unit)?)

    /**
     * 判断静音状态
     */
    fun isMute(): Boolean

    /**
     * 切换静音模式
     * @param isMute
     */
    fun setMute(isMute: Boolean)

    /**
     * 切换声音类型
     */
    fun changeSoundType(newSoundType: Float)

    /**
     * 获取当前声音类型
     */
    fun getCurrentSoundType(): Float

    /**
     * 切换摄像头
     */
    fun switchCamera(context: Context)

    /**
     * 发送 云台 数据
     */
    fun ptzControl(direction: Int, data: ByteArray?)

    /**
     * 开启摄像头
     */
    fun openCamAndPreview(
        context: Context,
        textureView: GwVideoView,
        position: CameraPosition,
        callback: IResultCallback
    )

    /**
     * 设置摄像头方向
     */
    fun cameraOrientation(position: Int)

    /**
     * 预览摄像头
     */
    fun startPreview(textureView: TextureView)

    /**
     * 停止预览摄像头
     */
    fun stopPreview()

    /**
     * 关闭摄像头
     */
    fun closeCamera()

    /**
     * 设置预览摄像头流方向
     */
    fun cameraRotation(rotateDegree: Int)

    /**
     * 是否开启摄像头
     */
    fun isCameraOpen(): Boolean

    /**
     * 开启对讲
     */
    fun startTalk(openTxAEC: Boolean, callback: IResultCallback)

    /**
     * 关闭对讲
     */
    fun stopTalk(callback: IResultCallback)

    /**
     * 是否正在对讲中
     */
    fun isTalking(): Boolean

    fun setCaptureVideoPath(videoPath: String)

    /**
     * This single-path overload returns nothing, and results arrive only through the nullable
     * callback. The multi-view overload returns a Boolean and reports errors per file name.
     */
    fun startRecord(videoPath: String, videoPreCallback: IVideoRecordCallback?)

    fun stopRecord()

    /**
     * Lets callers check the recording state before calling startRecord or stopRecord.
     */
    fun isRecording(): Boolean

    /**
     * 截图
     */
    fun screenShot(videoPath: String, callback: IResultCallback)

    /**
     * 按指定质量截图
     */
    fun screenShot(videoPath: String, quality: Int, callback: IResultCallback)

    /**
     * 按指定画面截图
     */
    fun screenShot(videoPath: String, cameraId: Long, callback: IResultCallback)

    /**
     * 增加多图截图功能
     */
    fun screenShot(videoPathIds: Map<Long, String>, markerPath: String, callback: IResultCallback)

    /**
     * 多画面录像
     * return 是否成功
     */
    fun startRecord(videoPathIds: Map<Long, String>, markerPath: String, errorCall: ((Int, Filename: String) -> Unit)?) : Boolean

    /**
     * 获取监控 view
     */
    fun getMonitorView(): View?

    /**
     * 获取当前画质
     */
    fun getDefinition(): Int

    /**
     * 回放 seek
     */
    fun seek(seekCount: Long, seekStart: Long, seekLen: Long)

    /** 回放跳转到其他录像文件 **/
    fun playbackAnotherFile(fileName: String = "", currentTime: Long, startTime: Long, endTime: Long)

    /**
     * 设置回放时的监听
     */
    fun setPlaybackListener(playbackListener: IPlaybackListener?)

    /**
     * 设置播放时间的监听
     */
    fun setOnTimeListener(listener: ((Long) -> Unit))

    /**
     * 设置回放倍速
     */
    fun setPlaybackSpeed(speed: Float, currentTime: Long, callback: IResultCallback)

    /**
     * 获取当前回放状态
     */
    fun getPlaybackStatus(): Int

    /**
     * 发送用户自定义数据给设备侧
     */
    fun sendUserData(data: ByteArray?)

    /**
     * 发送用户自定义数据给设备侧
     */
    fun sendUserData(camId: Byte, data: ByteArray?)

    /**
     * 发送用户自定义数据给设备侧
     * cb  发送回的结果
     */
    fun sendUserData(camId:Byte, data:ByteArray?, cb: ((type:Int, data:ByteArray, rst:Long)->Unit)?)

    /**
     * 接收用户自定义数据
     */
    fun setUserDataListener(listener: IUserDataListener) {}

    /**
     * pts defaults to 0L, so a receiver cannot tell a missing pts from a real zero.
     */
    interface IUserDataListener {
        /**
         * Pts（可选）
         */
        fun onUserDataReceive(data:ByteArray?, pts:Long=0L)
    }

    /**
     * Added through addDevVideoCallListener. This interface declares no matching remove method for
     * it, unlike the number and bit rate listeners.
     */
    interface IVideoCallListener {
        /**
         * 收到视频宽高比
         */
        fun onReceiveAspectRatio(aspectRatio: Float)

        /**
         * 通话关闭
         */
        fun onlCallClose()
    }

    /**
     * 收到编码数据的监听
     */
    fun setOnReceiveEncodeListener(cb:()->Unit) {}

    /**
     * The default is a no-op, so the callback fires only on implementations that override this
     * setter.
     */
    fun setReceiveAVHeaderListener(cb:()->Unit) {}

    /**
     * 多路视图添加、移除回调 [viewHandle]仅用于区分视图
     */
    fun setRenderViewChangeListener(listener: OnMultiViewRenderListener){}

    /**
     * 默认画面渲染视图
     */
    fun setDefaultRenderView(rednerView:GwVideoView) {}

    /**
     * viewHandle only ties an onAddView call to its later onRemoveView; it carries no other
     * meaning.
     */
    interface OnMultiViewRenderListener{

        /**
         * 添加视图
         */
        fun onAddView(width:Int, height:Int, viewHandle:Int):GwVideoView? {
            // By default no view is supplied. Only an override can return a GwVideoView for the
            // new handle.
            return null
        }

        /**
         * 移除视图
         */
        fun onRemoveView(renderView:GwVideoView, viewHandle:Int): Boolean
    }

    /**
     * 获取当前播放状态
     */
    fun isPlaying(): Boolean

    /**
     * 是否已经连接上设备
     */
    fun isConnected(): Boolean

    /**
     * 设置连续播放截图路径
     */
    fun saveLastFrame(segmentDir: String)

    /**
     * 设置连续播放截图路径
     * @param channelSegmentSet      key: 通道 channel id;   value: 分段保存的文件地址
     */
    fun saveLastFrame(channelSegmentSet: Map<Long, String>)

    /**
     * 设置截图路径
     */
    fun setLastFramePath(segmentDir: String)


    /*********** 鱼眼全景 ***********/
    /**
     * 切换全景模式 [MonitorConstants]
     */
    fun setPanoramaMode(mode: Int){}

    /**
     * 设置 AI 追踪对象回调
     */
    fun setOnTrackingObjects(block: (ITrackingObjectData)->Unit)

    /*********** 监控页的播放控制（以上接口的组合） ***********/

    fun addMonitorErrorListener(listener: IMonitorErrorListener) {
        synchronized(monitorErrorListeners) { monitorErrorListeners[this] = listener }
        setErrorListener(listener)
    }

    fun removeMonitorErrorListener(listener: IMonitorErrorListener) {
        synchronized(monitorErrorListeners) {
            val current = monitorErrorListeners[this]
            if (current != null && current !== listener) return
            monitorErrorListeners.remove(this)
        }
        setErrorListener(null)
    }

    fun addMonitorStatusListener(listener: IMonitorStatusListener) {
        synchronized(monitorStatusListeners) { monitorStatusListeners[this] = listener }
        setStatusListener(listener)
    }

    fun removeMonitorStatusListener(listener: IMonitorStatusListener) {
        synchronized(monitorStatusListeners) {
            val current = monitorStatusListeners[this]
            if (current != null && current !== listener) return
            monitorStatusListeners.remove(this)
        }
        setStatusListener(null)
    }

    fun addUserDataListener(listener: IUserDataListener) = setUserDataListener(listener)

    /**
     * Replaces the listener with one that drops the data.
     */
    fun removeUserDataListener(listener: IUserDataListener) = setUserDataListener(object : IUserDataListener {
        override fun onUserDataReceive(data: ByteArray?, pts: Long) {}
    })

    /**
     * Connects the player to its views and prepares it; the views are added only once.
     */
    fun initPlayer(videoViews: List<GwVideoView>) {
        videoViews.forEach { addVideoView(it) }
        preparePlay()
    }

    /** Prepares an existing player again for its views. */
    fun bindPlayer() = preparePlay()

    /** Stops the stream; the player and its views are kept for a later bindPlayer. */
    fun unInitPlayer() = stopPlay()

    fun start() = startPlay()

    /** Single-lens players have one stream, so camId only names it. */
    fun start(camId: Int) = startPlay()

    fun pause(reason: Int) = pausePlay()

    fun stop() = stopPlay()

    /** Restarts the stream from scratch. */
    fun replay(videoCallStream: Boolean = false) {
        stopPlay()
        startPlay()
    }

    fun isPause(): Boolean = getPlayerStatus() == MonitorConstants.MonitorStatus.PAUSE

    fun changeSoundMode(soundType: Float) = changeSoundType(soundType)

    fun changeDefinition(definition: Int) = setDefinition(definition)

    fun openMute() = setMute(true)

    fun closeMute() = setMute(false)

    /** A recording running on this player counts as the automatic one. */
    fun getIsAutoRecording(): Boolean = isRecording()

    fun stopAutoRecord() {
        if (isRecording()) stopRecord()
    }

    /** Without a path the player cannot start a recording by itself: false. */
    fun startAutoRecordManual(): Boolean = false

    fun stopAutoRecordManual(): Boolean {
        val recording = isRecording()
        if (recording) stopRecord()
        return recording
    }

    /** Player parameters for logs. */
    fun getParameters(): String = "status=${getPlayerStatus()}, definition=${getDefinition()}, size=${getVideoWidth()}x${getVideoHeight()}"

    /*********** 多镜头 ***********/

    /** Number of lenses; single-lens players have one. */
    fun getCamCount(): Int = 1

    /** The lens shown; single-lens players show lens 0. */
    fun getCurentVideoCamId(): Int = 0

    fun isPlayerCreated(camId: Int): Boolean = camId == getCurentVideoCamId()

    /** Switches to lens camId; onStarted runs once it plays. A single-lens player is already there. */
    fun changeCam(camId: Int, onStarted: () -> Unit) {
        if (camId == getCurentVideoCamId()) onStarted()
    }

    /** Lenses rendered at once; single-lens players render lens 0 only. */
    fun setRenderMode(camIds: Array<Int>) {}

    fun disableRenderMode(mode: Int) {}

    /** Drops cached frames of the views. */
    fun cacheClearDrawable() {}


}
