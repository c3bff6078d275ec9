/*
 * Adds camera capture to the monitor player for two-way video calls. openCameraAndPreview creates
 * a VideoCapture on first use. It attaches the inherited mAVSender so captured frames reach the
 * native layer, opens the camera onto the given surface and turns on native video receive.
 * closeCamera detaches the sender and turns receive off. stopPlay runs stopPreview and closeCamera
 * before the parent stop when the camera is open. release frees the capture and clears it, so the
 * next open builds a new one.
 */
package com.landalia.p2p.videoplayer.player

import android.content.Context
import android.view.Surface
import com.landalia.p2p.entity.PlayerDataConfig
import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.videoplayer.capture.IVideoCapture
import com.landalia.p2p.videoplayer.capture.VideoCapture

/**
 * @description 双向视频通话,在[GwMonitorPlayer]的基础上增加了视频采集
 */
internal class GwCallPlayer : GwMonitorPlayer() {

    /**
     * Stays null until openCameraAndPreview and is set back to null by release.
     */
    var mVideoCapture: IVideoCapture? = null


    override fun setDataResource(id: Long, callType: Int, config: PlayerDataConfig) {
        super.setDataResource(id, callType, config)
    }


    /**
     * Camera teardown runs before the parent stop, so the capture is detached from mAVSender
     * first.
     */
    override fun stopPlay() {
        if (isCameraOpen()){
            stopPreview()
            closeCamera()
        }
        super.stopPlay()

    }

    /**
     *  摄像头是否开启
     */
    fun isCameraOpen(): Boolean {
        return mVideoCapture?.isCameraOpen() ?: false
    }

    /**
     * 视频预览
     */
    fun startPreview(surface: Surface) {
        this.mVideoCapture?.startPreview(surface)
    }

    /**
     *  停止预览
     */
    fun stopPreview() {
        this.mVideoCapture?.stopPreview()
    }

    /**
     * 打开摄像头并进行视频预览
     */
    fun openCameraAndPreview(context: Context, surface: Surface, savePreviewPath: String?) {
        // savePreviewPath is only read when the capture is first built; later calls reuse the
        // existing capture.
        if (mVideoCapture == null) {
            mVideoCapture = VideoCapture(savePreviewPath)
        }
        // The sender is attached on every call, and closeCamera removes it again.
        mVideoCapture?.addAVSender(mAVSender)
        mVideoCapture?.openCamera(context, surface)
        native.nativeIsOpenVideoDataReceive(true)
    }

    /**
     *  切换摄像头
     */
    fun switchCamera(context: Context?){
        mVideoCapture?.switchCamera(context)
    }

    /**
     * 关闭摄像头
     */
    fun closeCamera() {
        // The camera itself is not closed here; only the sender link and native video receive are
        // turned off.
        mVideoCapture?.removeAVSender(mAVSender)
        native.nativeIsOpenVideoDataReceive(false)
    }

    /**
     * 是否打开接收对方的视频数据
     */
    fun isOpenVideoReceive(isOpen: Boolean) {
        LogUtils.i(TAG, "isOpenVideoReceive isOpen:$isOpen")
        native.nativeIsOpenVideoDataReceive(isOpen)
    }


    /**
     * The capture is released before the parent release.
     */
    override fun release() {
        mVideoCapture?.release()
        mVideoCapture = null
        super.release()
    }


    companion object {
        private const val TAG = "GwCallPlayer"
    }
}
