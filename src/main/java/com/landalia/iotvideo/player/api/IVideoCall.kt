package com.landalia.iotvideo.player.api

import com.gw.player.codec.AVData
import com.gw.player.render.GwVideoView
import com.landalia.iotvideo.player.constant.CameraPosition
import com.landalia.iotvideo.player.constant.VideoOrientation
import com.landalia.iotvideo.player.video_call.IVideoCapture
import com.landalia.iotvideo.player.video_call.VideoFormat

/**
 * 视频通话接口
 */
interface IVideoCall {
    /**
     * 获取当前视频通话人数
     * @return Int
     */
    fun getVideoCallNum(): Int

    /**
     * 是否正在视频通话
     * @return Boolean
     */
    fun isVideoCallActive(): Boolean

    /**
     * camera Rotation degree
     */
    fun setRotationDegree(rotationDegree: Int)

    /**
     * video orientation(for android capture image)
     */
    fun setVideoOrientation(orientation: VideoOrientation)

    fun getVideoOrientation(): VideoOrientation

    /**
     * 相机面朝向
     */
    fun setCameraPosition(cameraPosition: CameraPosition)

    fun getCameraPosition(): CameraPosition

    /**
     * 视频采集
     */
    fun setVideoCapture(value: IVideoCapture?)

    fun getVideoCapture(): IVideoCapture?

    /**
     * 切换摄像头
     * @return Int
     */
    fun switchCamera(): Int

    /**
     * VideoCall预览
     * @param preview GwVideoView
     * @param listener IIoTCallback<VideoFormat> 预览回调
     */
    fun setPreview(
        preview: GwVideoView,
        listener: IIoTCallback<VideoFormat>,
    )

    /**
     * 设置监听器
     * @param listener Listener 监听器
     */
    fun setListener(listener: Listener)

    /**
     * 发起视频通话申请
     * @param cb IIoTCallback<Int>? 仅表示请求发送的结果
     */
    fun startVideoCall(cb: IIoTCallback<Int>? = null)

    /**
     * 结束视频语音
     * @param cb IIoTCallback<Int>? 仅表示此次通知前端结束的结果，仅代表当前设备对视频通话的关闭，不代表设备后续反馈
     */
    fun endVideoCall(cb: IIoTCallback<Int>? = null)

    /**
     * release videoCall data
     */
    fun release()

    /**
     * 视频聊天事件监听器
     */
    interface Listener {
        /**
         * 视频通话人数发生变化
         * @param num Int 当前人数
         */
        fun onVideoCallNumChange(num: Int) {}

        /**
         * 接收到是否开启视频对讲的请求
         * @param isOn Boolean
         */
        fun onReqToggleVideoCall(isOn: Boolean) {}

        /**
         * 接收到视频格式信息
         * @param format VideoFormat 视频格式信息
         */
        fun onReceiveVideoFormat(format: VideoFormat) {}

        /**
         * 本地音视频数据回调
         */
        fun onCaptureVideoData(avData: AVData): AVData {
            // Every Listener method has a default, so implementers override only what they need.
            // By default captured data is handed back unchanged, and the listener passes it on as
            // it is. An override must return a non-null AVData, and what it returns is the
            // callback's result in place of the input. endVideoCall's callback reflects only the
            // local close, not the device's later reply.
            return avData
        }
    }
}
