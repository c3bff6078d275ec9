/*
 * Bridges a video call between the app and native code through JNI external functions. Captured
 * frames come from the IVideoCapture into onRcvCaptureData. The app listener may replace a frame,
 * and the frame then goes to nSendCaptureFrame with the system auto-rotate flag. In the other
 * direction, native code drives capture through the private FromN methods and reports format, call
 * state and participant count, which are handed to ThreadSwitchKit for the app listener. The
 * videoCapture, listener and preview fields are used by both directions, and release clears all of
 * them.
 */
package com.landalia.iotvideo.player.video_call

import android.content.Context
import android.provider.Settings

import com.gw.player.codec.AVData
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.kits.IoTCallbackProxy
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.kits.ThreadSwitchKit
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.api.IVideoCall
import com.landalia.iotvideo.player.constant.CameraPosition
import com.landalia.iotvideo.player.constant.VideoOrientation

import java.lang.ref.WeakReference

/**
 * 视频对讲代理
 */
internal class VideoCallProxy(private val context: Context) : NativeBindAbility(), IVideoCall,
                                                               IVideoCapture.Listener {
    private companion object {
        private const val TAG = "VideoCallProxy"


        /**
         * 将序号转换为具体枚举
         */
        fun <T> Array<T>.ordinalToEnum(ordinal: Int): T {
            // An out-of-range ordinal falls back to element 0, so 5 or -1 on a two-constant enum
            // gives the first constant. On an empty array, get(0) throws.
            return getOrNull(ordinal) ?: get(0)
        }
    }

    /**
     * May be null; every use is null-safe, so native events and frame hooks are then skipped.
     */
    private var listener: IVideoCall.Listener? = null

    /**
     * When this is null, the FromN methods return 1, or false for isCapturingFromN.
     */
    private var videoCapture: IVideoCapture? = null

    /**
     * Kept only so that a repeated setPreview with the same view can be skipped.
     */
    private var preview: GwVideoView? = null

    init {
        // The default capture receives this proxy only wrapped in a WeakReference.
        videoCapture = VideoCaptureProxy(context, WeakReference<IVideoCapture.Listener>(this))
        nCreate()
    }


    /**
     * 释放资源
     */
    override fun release() {
        RaltaraLogUtils.i(TAG, "release video call")
        // Capture is stopped and its listener removed before setVideoCapture(null) drops the
        // field; with null, that call only clears the field and logs.
        videoCapture?.stop()
        videoCapture?.setListener(null)
        setVideoCapture(null)
        preview = null
        listener = null
        manualRelease()
    }


    override fun setPreview(
            preview: GwVideoView,
            listener: IIoTCallback<VideoFormat>
    ) {
        // Compared with equals, so passing the same view again does not resend its render handle
        // to native.
        if (this.preview == preview) {
            RaltaraLogUtils.i(TAG, "repeat set video view")
            return
        }
        this.preview = preview
        nSetPreview(preview.getRenderView())
    }


    override fun startVideoCall(cb: IIoTCallback<Int>?) {
        // A null cb sends null to native; otherwise cb is wrapped as a TYPE_INT IoTCallbackProxy.
        nStartVideoCall(cb?.let {
            IoTCallbackProxy(
                IoTCallbackProxy.CallbackDataType.TYPE_INT,
                it
            )
        })
    }

    override fun endVideoCall(cb: IIoTCallback<Int>?) {
        nEndVideoCall(cb?.let { IoTCallbackProxy(IoTCallbackProxy.CallbackDataType.TYPE_INT, it) })
    }


    override fun setListener(listener: IVideoCall.Listener) {
        // The field is set before native registration, so events that arrive right after
        // nSetVideoCallListener already find the listener.
        this.listener = listener
        nSetVideoCallListener()
    }


    /**
     * 设置视频方向
     */
    override fun setVideoOrientation(orientation: VideoOrientation) {
        // Native code stores the ordinal, and getVideoOrientation maps it back with ordinalToEnum.
        nSetVideoOrientation(orientation.ordinal)
    }

    /**
     * 获取视频方向
     */
    override fun getVideoOrientation(): VideoOrientation {
        return VideoOrientation.values().ordinalToEnum(nGetVideoOrientation())
    }

    /**
     * 是否在视频通话中
     */
    override fun isVideoCallActive(): Boolean {
        return nIsVideoCallActive()
    }

    /**
     * 获取视频通话人数
     */
    override fun getVideoCallNum(): Int {
        return nGetVideoCallNum()
    }

    /**
     * 设置相机位置
     */
    override fun setCameraPosition(cameraPosition: CameraPosition) {
        // Does nothing when the position already matches. Otherwise one toggle is made: BACK is
        // current and FRONT is requested, so switchCamera moves to FRONT.
        if (cameraPosition == getCameraPosition()) {
            return
        }
        switchCamera()
    }

    /**
     * 获取相机位置
     */
    override fun getCameraPosition(): CameraPosition {
        return CameraPosition.values().ordinalToEnum(nGetCameraPosition())
    }

    /**
     * 切换相机
     */
    override fun switchCamera(): Int {
        // The old position is read first so that the new one can be derived from it.
        val oldPosition = getCameraPosition()
        val ret = nSwitchCamera()
        // Only a 0 result records the new position; any other code is returned and the old
        // position is kept.
        if (ret == 0) {
            val targetPosition =
                if (oldPosition == CameraPosition.FRONT) CameraPosition.BACK
                else CameraPosition.FRONT
            nSetCameraPosition(targetPosition.ordinal)
        }
        return ret
    }

    /**
     * 是否开启旋转
     */
    private fun isAutoRotate(): Boolean {
        // A missing setting counts as 0, and only the value 1 yields true.
        val screenDirection = try {
            Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
        } catch (e: Settings.SettingNotFoundException) {
            RaltaraLogUtils.e(TAG, "get Settings.System.ACCELEROMETER_ROTATION error:$e")
            0
        }
        return screenDirection == 1
    }

    /**
     * 通知C++层拍摄的数据
     */
    override fun onRcvCaptureData(avData: AVData) {
        var sendData = avData
        // A non-null return from the app listener replaces the frame; a null return, or no
        // listener, sends the original frame.
        listener?.onCaptureVideoData(avData)?.let {
            sendData = it
        }
        // The auto-rotate setting is read again for every frame.
        nSendCaptureFrame(sendData, isAutoRotate())
    }


    /**
     * 拍摄界面旋转
     */
    override fun setRotationDegree(rotationDegree: Int) {
        nSetRotateDegree(rotationDegree)
    }

    /**
     * 自定义设置拍摄
     */
    override fun setVideoCapture(value: IVideoCapture?) {
        // The previous capture is neither stopped nor detached here; release does that itself
        // before passing null.
        this.videoCapture = value
        videoCapture?.setListener(this)
        RaltaraLogUtils.i(TAG, "set custom video capture")
    }


    /**
     * 获取视频捕获
     */
    override fun getVideoCapture(): IVideoCapture? {
        return videoCapture
    }

    /**
     * 从N层接收视频格式（编码分辨率，帧率等）
     *
     * @param width 分辨率宽度
     * @param height 分辨率高度
     * @param frameRate 捕获数据帧率
     * @param codecId 视频编码IDs
     * @param pixFmt 视频像素格式
     */
    @Suppress("unused")
    private fun setVideoFmtFromN(
            codecId: Int,
            pixFmt: Int,
            frameRate: Float,
            width: Int,
            height: Int
    ) {
        val videoFmt = VideoFormat(codecId, pixFmt, frameRate, width, height)

        // The listener field is read when the posted block runs. The capture gets the format
        // directly on the calling thread, so it may be configured before the app hears about it.
        ThreadSwitchKit.asyncRunInMainThread {
            listener?.onReceiveVideoFormat(videoFmt)
        }

        videoCapture?.setVideoFormat(videoFmt)
    }


    /**
     *  开始捕获
     */
    @Suppress("unused")
    private fun startCaptureFromN(): Int {
        // 1 means no capture is set; otherwise the capture's own code is returned.
        return videoCapture?.start() ?: 1
    }

    /**
     *  结束捕获
     */
    @Suppress("unused")
    private fun stopCaptureFromN(): Int {
        return videoCapture?.stop() ?: 1
    }

    /**
     * Forwards straight to the capture, without updating the stored camera position the way
     * switchCamera does.
     */
    @Suppress("unused")
    private fun switchCameraFromN(): Int {
        return videoCapture?.switchCamera() ?: 1
    }

    /**
     * 是否在捕获
     */
    @Suppress("unused")
    private fun isCapturingFromN(): Boolean {
        return videoCapture?.isCapturing() ?: false
    }

    /**
     * 通知C++层开启视频对讲请求之后，设备端的回复（设备端是否接通视频对讲）
     */
    @Suppress("unused")
    private fun onToggleVideoCallFromN(isOpen: Boolean) {
        // The listener is read when the block runs, so events posted after release has cleared it
        // are dropped.
        ThreadSwitchKit.asyncRunInMainThread {
            listener?.onReqToggleVideoCall(isOpen)
        }
    }

    /**
     * C++层在回调视频对讲人数
     */
    @Suppress("unused")
    private fun onVideoCallNumFromN(number: Int) {
        ThreadSwitchKit.asyncRunInMainThread {
            listener?.onVideoCallNumChange(number)
        }
    }


    /**
     * 初始化
     */
    private external fun nCreate()

    /**
     * 设置视频通话Listener
     */
    private external fun nSetVideoCallListener()

    /**
     * 设置旋转角度
     */
    private external fun nSetRotateDegree(rotationDegree: Int)


    /**
     * 设置视频方向
     */
    private external fun nSetVideoOrientation(orientation: Int)

    /**
     * 获取视频方向
     */
    private external fun nGetVideoOrientation(): Int

    /**
     * 是否在视频通话中
     */
    private external fun nIsVideoCallActive(): Boolean

    /**
     * 获取视频通话人数
     */
    private external fun nGetVideoCallNum(): Int

    /**
     * 获取相机位置
     */
    private external fun nGetCameraPosition(): Int

    /**
     * 设置相机位置
     */
    private external fun nSetCameraPosition(position: Int)

    /**
     * 切换相机
     */
    private external fun nSwitchCamera(): Int

    /**
     * 开始视频对讲
     */
    private external fun nStartVideoCall(cb: IoTCallbackProxy<Int>? = null)

    /**
     * 结束视频对讲
     */
    private external fun nEndVideoCall(cb: IoTCallbackProxy<Int>? = null)

    /**
     * 发送原始采集帧
     */
    private external fun nSendCaptureFrame(avData: AVData, openAutoRotate: Boolean)

    /**
     * 设置渲染view
     */
    private external fun nSetPreview(preview: Long)
}
