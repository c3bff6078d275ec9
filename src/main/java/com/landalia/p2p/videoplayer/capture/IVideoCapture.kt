/*
 * Camera capture contract covering open, switch, preview control and release, with frames going to
 * registered senders; VideoCapture implements it.
 */
package com.landalia.p2p.videoplayer.capture

import android.content.Context
import android.view.Surface

/**
 * 视频采集
 */
interface IVideoCapture {
    fun addAVSender(avSender: IAVSender)

    fun removeAVSender(avSender: IAVSender)

    fun openCamera(context: Context?, surface: Surface?)

    fun switchCamera(context: Context?)

    fun isCameraOpen(): Boolean

    fun startPreview(surface: Surface?)

    fun stopPreview()

    fun release()
}
