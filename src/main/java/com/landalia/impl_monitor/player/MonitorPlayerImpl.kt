/*
 * Abstract base for IMonitorPlayer in which nearly every operation is an empty body or returns a
 * fixed neutral value, so a subclass overrides only the parts it supports. It keeps one listener
 * of each kind in public mutable fields, and the setters simply assign to them. It also keeps the
 * status field that getPlayerStatus reports. A few overrides only call super, which hands the call
 * to the interface's own default body.
 */
package com.landalia.impl_monitor.player

import android.content.Context
import android.view.TextureView
import com.gw.player.render.GwVideoView
import com.gw.player.tracking.ITrackingObjectData
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.iotvideo.player.constant.CameraPosition
import com.landalia.p2p.videoplayer.player.IPlaybackListener
import com.fenrano.entities.NearFpsContainer

/**
 * Each member here can be overridden on its own. Anything not overridden keeps the empty or
 * constant behaviour below.
 */
abstract class MonitorPlayerImpl : IMonitorPlayer {
    /**
     * Each kind of listener lives in a single slot. Calling a setter again replaces the earlier
     * listener, and passing null clears it.
     */
    var mVideoViewListener: IVideoViewListener? = null
    var mMonitorStatusListener: IMonitorStatusListener? = null
    var mVideoPtsListener: IVideoPtsListener? = null
    var mMonitorErrorListener: IMonitorErrorListener? = null

    /**
     * Starts at IDLE and nothing in this class changes it. MonitorPlayerOwner.isPlaying compares
     * this value against PLAYING.
     */
    var mPlayerStatus: MonitorConstants.MonitorStatus = MonitorConstants.MonitorStatus.IDLE

    override fun getPlayerStatus(): MonitorConstants.MonitorStatus
        = mPlayerStatus

    override fun setVideoViewListener(listener: IVideoViewListener?) {
        mVideoViewListener = listener
    }

    override fun setStatusListener(listener: IMonitorStatusListener?) {
        mMonitorStatusListener = listener
    }

    override fun setVideoPtsListener(listener: IVideoPtsListener?) {
        mVideoPtsListener = listener
    }

    override fun setErrorListener(listener: IMonitorErrorListener?) {
        mMonitorErrorListener = listener
    }

    /**
     * Neither setDefinition overload stores the value, and the callback is never invoked here.
     */
    override fun setDefinition(definition: Int, definitionListener: ((Boolean) -> Unit)?) {}

    override fun setDefinition(definition: Int) {}

    override var hasShowLowFrame: Boolean = false

    /**
     * One container is created per player instance and lives as long as that instance.
     */
    override val nearFpsContainer: NearFpsContainer = NearFpsContainer()

    override fun setOnTimeListener(listener: (Long) -> Unit) {}

    override fun setOnTrackingObjects(block: (ITrackingObjectData) -> Unit) {}

    override fun setCaptureVideoPath(path: String) {}

    /**
     * The preview, play, pause, resume, stop and release methods all have empty bodies here.
     */
    override fun startPreview(textureView: TextureView) {}

    override fun stopPreview() {}

    override fun preparePlay() {}

    override fun stopPlay() {}

    override fun releasePlayer() {}

    override fun pausePlay() {}

    override fun resumePlay() {}

    override fun startPlay() {}

    override fun startRecord(path: String, callback: IVideoRecordCallback?) {}

    /**
     * Returns false without reading the file map or watermark path and without calling the
     * listener.
     */
    override fun startRecord(
        fileMap: Map<Long, String>,
        waterMaskPath: String,
        listener: ((Int, String) -> Unit)?,
    ) = false

    override fun stopRecord() {}

    override fun switchCamera(context: Context) {}

    override fun cameraRotation(degree: Int) {}

    override fun cameraOrientation(rotation: Int) {}

    override fun ptzControl(direction: Int, byData: ByteArray?) {}

    /**
     * Adds nothing of its own; the call goes to the IMonitorPlayer default body.
     */
    override fun setPanoramaMode(mode: Int) {
        super.setPanoramaMode(mode)
    }

    /**
     * -1 is what callers get as the definition unless a subclass overrides this. The setDefinition
     * calls above do not change it.
     */
    override fun getDefinition(): Int = -1

    /**
     * None of the screenShot overloads invoke their callback in this base.
     */
    override fun screenShot(path: String, cameraId: Long, callback: IResultCallback) {}

    override fun screenShot(fileMap: Map<Long, String>, waterMaskPath: String, callback: IResultCallback) {}

    override fun screenShot(path: String, callback: IResultCallback) {}

    override fun screenShot(path: String, quality: Int, callback: IResultCallback) {}

    override fun setMute(isMute: Boolean) {}

    /**
     * Fixed defaults: not muted, not recording, and a video size of 0 x 0.
     */
    override fun isMute(): Boolean = false

    override fun isRecording(): Boolean = false

    override fun getVideoWidth(): Int = 0

    override fun getVideoHeight(): Int = 0

    override fun setPlaybackListener(listener: IPlaybackListener?) {}

    override fun seek(time: Long, startTime: Long, endTime: Long) {}

    override fun setPlayerDataResource(dataResource: MonitorDataResource) {}

    override fun playbackAnotherFile(
        fileName: String,
        currentTime: Long,
        startTime: Long,
        endTime: Long,
    ) {}

    /**
     * Playback status is reported as -1 unless a subclass overrides this.
     */
    override fun getPlaybackStatus(): Int = -1

    /**
     * Returns Unit without calling the listener and without changing any speed.
     */
    override fun setPlaybackSpeed(speed: Float, currentTime: Long, listener: IResultCallback) = Unit

    /**
     * Passes all three values unchanged to the interface's default reportMonitorStuck.
     */
    override fun reportMonitorStuck(
        uploadTimeoutTime: Int,
        linkQuality: Byte,
        playQuality: Byte,
    ) {
        super.reportMonitorStuck(uploadTimeoutTime, linkQuality, playQuality)
    }

    /**
     * Talk and local camera calls do nothing here, so isTalking and isCameraOpen stay false.
     */
    override fun startTalk(openTxAEC: Boolean, callback: IResultCallback) {}

    override fun isTalking(): Boolean = false

    override fun isCameraOpen(): Boolean = false

    override fun stopTalk(callback: IResultCallback) {}

    override fun openCamAndPreview(
        context: Context,
        textureView: GwVideoView,
        position: CameraPosition,
        callback: IResultCallback,
    ) {}

    override fun closeCamera() {}

    override fun setUserDataListener(listener: IMonitorPlayer.IUserDataListener) {
        super.setUserDataListener(listener)
    }

    override fun sendUserData(dataBytes: ByteArray?) {}

    override fun sendUserData(camId: Byte, dataBytes: ByteArray?) {}

    override fun sendUserData(camId: Byte, dataBytes: ByteArray?, cb: ((Int, ByteArray, Long) -> Unit)?) {}

    override fun setReceiveAVHeaderListener(listener: () -> Unit) {
        super.setReceiveAVHeaderListener(listener)
    }

    override fun setOnReceiveEncodeListener(listener: () -> Unit) {
        super.setOnReceiveEncodeListener(listener)
    }

    override fun setVideoFluctuationListener(listener: IRenderFpsChangeListener) {
        super.setVideoFluctuationListener(listener)
    }

    /**
     * Only this flag is stored here; setVideoSREnable below does not set it.
     */
    override var enableSR: Boolean = false

    override fun changeSoundType(soundType: Float) {}

    /**
     * Always 0.0 here, because changeSoundType ignores its argument.
     */
    override fun getCurrentSoundType(): Float = PitchType.PITCH_NORMAL

    /**
     * Suspends only as long as the interface's default body does, and returns that body's result.
     */
    override suspend fun setVideoSREnable(
        enable: Boolean,
        callback: (isSuccess: Boolean, imageWidth: Long) -> Unit,
    ): Boolean = super.setVideoSREnable(enable, callback)

    override fun setDefaultRenderView(gwVideoView: GwVideoView) {
        super.setDefaultRenderView(gwVideoView)
    }

    override fun setRenderViewChangeListener(listener: IMonitorPlayer.OnMultiViewRenderListener) {
        super.setRenderViewChangeListener(listener)
    }

    override fun swapVideoView(startId: Int, endId: Int) {}

    override fun setVideoView(videoView: GwVideoView) {}

    override fun addDevVideoCallListener(listener: IMonitorPlayer.IVideoCallListener) {}

    override fun addNumberChangedListener(listener: INumberChangedListener) {}

    /**
     * The add methods store nothing, so each remove method reports false.
     */
    override fun removeNumberChangedListener(listener: INumberChangedListener): Boolean = false

    override fun addVideoBitRateListener(listener: IVideoBitRateListener) {}

    override fun removeVideoBitRateListener(listener: IVideoBitRateListener): Boolean = false

    override fun addVideoView(videoView: GwVideoView?) {}

    override fun removeVideoView(videoView: GwVideoView?): Boolean = false

    override fun setLastFramePath(path: String) {}

    override fun saveLastFrame(path: String) {}

    override fun saveLastFrame(fileMap: Map<Long, String>) {}

    /**
     * Float sound types that changeSoundType accepts and getCurrentSoundType returns. PITCH_NORMAL
     * is the default this base reports.
     */
    object PitchType {
        const val PITCH_NORMAL = 0.0F
        const val PITCH_GIRL = 12.0F
        const val PITCH_CHILD = 7.4159994F
        const val PITCH_UNCLE = -6.0F
    }
}
