package com.peldelia.iotplugin.ui.widget.player

import android.view.View
import mediaplayer.VideoMediaPlayer

interface IRenderView {

    fun getView(): View

    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    fun setVideoSampleAspectRatio(videoSarNum: Int, videoSarDen: Int)

    fun setVideoRotation(degree: Int)

    fun setAspectRatio(aspectRatio: Int)

    fun addRenderCallback(callback: IRenderCallback)

    fun removeRenderCallback(callback: IRenderCallback)

    interface ISurfaceHolder {
        fun bindToMediaPlayer(mp: VideoMediaPlayer?)

        fun getRenderView(): IRenderView?
    }

    interface IRenderCallback {
        fun onSurfaceCreated(holder: ISurfaceHolder?, width: Int, height: Int)

        fun onSurfaceChanged(holder: ISurfaceHolder?, format: Int, width: Int, height: Int)

        fun onSurfaceDestroyed(holder: ISurfaceHolder)
    }

    companion object {
        const val AR_ASPECT_FIT_PARENT = 0
        const val AR_ASPECT_FILL_PARENT = 1
        const val AR_ASPECT_WRAP_CONTENT = 2
        const val AR_MATCH_PARENT = 3
        const val AR_16_9_FIT_PARENT = 4
        const val AR_4_3_FIT_PARENT = 5
    }
}
