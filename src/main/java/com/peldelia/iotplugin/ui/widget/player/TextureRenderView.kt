package com.peldelia.iotplugin.ui.widget.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import mediaplayer.VideoMediaPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The render view of IjkPlayerLayout: a zoomable TextureView measured to the video's aspect.
 */
class TextureRenderView(context: Context) : ZoomableTextureView(context), IRenderView,
    android.view.TextureView.SurfaceTextureListener {

    val measureHelper = MeasureHelper()
    private val callbacks = CopyOnWriteArrayList<IRenderView.IRenderCallback>()
    private var surfaceTexture: SurfaceTexture? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    private val surfaceHolder = object : IRenderView.ISurfaceHolder {
        override fun bindToMediaPlayer(mp: VideoMediaPlayer?) {
            val texture = surfaceTexture ?: return
            mp?.setSurface(Surface(texture))
        }

        override fun getRenderView(): IRenderView = this@TextureRenderView
    }

    init {
        surfaceTextureListener = this
    }

    fun getSurfaceHolder(): IRenderView.ISurfaceHolder = surfaceHolder

    override fun getView(): View = this

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.videoWidth = videoWidth
            measureHelper.videoHeight = videoHeight
            requestLayout()
        }
    }

    override fun setVideoSampleAspectRatio(videoSarNum: Int, videoSarDen: Int) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            measureHelper.sarNum = videoSarNum
            measureHelper.sarDen = videoSarDen
            requestLayout()
        }
    }

    override fun setVideoRotation(degree: Int) {
        measureHelper.rotation = degree
        rotation = degree.toFloat()
    }

    override fun setAspectRatio(aspectRatio: Int) {
        measureHelper.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun addRenderCallback(callback: IRenderView.IRenderCallback) {
        callbacks.add(callback)
        if (surfaceTexture != null) {
            callback.onSurfaceCreated(surfaceHolder, surfaceWidth, surfaceHeight)
            callback.onSurfaceChanged(surfaceHolder, 0, surfaceWidth, surfaceHeight)
        }
    }

    override fun removeRenderCallback(callback: IRenderView.IRenderCallback) {
        callbacks.remove(callback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        surfaceWidth = width
        surfaceHeight = height
        callbacks.forEach { it.onSurfaceCreated(surfaceHolder, width, height) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        surfaceWidth = width
        surfaceHeight = height
        callbacks.forEach { it.onSurfaceChanged(surfaceHolder, 0, width, height) }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        callbacks.forEach { it.onSurfaceDestroyed(surfaceHolder) }
        surfaceTexture = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    class MeasureHelper {
        var videoWidth = 0
        var videoHeight = 0
        var sarNum = 0
        var sarDen = 0
        var rotation = 0
        var aspectRatio = IRenderView.AR_ASPECT_FIT_PARENT
        var measuredWidth = 0
            private set
        var measuredHeight = 0
            private set

        fun doMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var wSpec = widthMeasureSpec
            var hSpec = heightMeasureSpec
            if (rotation == 90 || rotation == 270) {
                wSpec = heightMeasureSpec
                hSpec = widthMeasureSpec
            }
            val width = View.MeasureSpec.getSize(wSpec)
            val height = View.MeasureSpec.getSize(hSpec)
            if (videoWidth <= 0 || videoHeight <= 0 || aspectRatio == IRenderView.AR_MATCH_PARENT) {
                measuredWidth = width
                measuredHeight = height
                return
            }
            var videoRatio = when (aspectRatio) {
                IRenderView.AR_16_9_FIT_PARENT -> 16f / 9f
                IRenderView.AR_4_3_FIT_PARENT -> 4f / 3f
                else -> videoWidth.toFloat() / videoHeight
            }
            if (sarNum > 0 && sarDen > 0 && aspectRatio != IRenderView.AR_16_9_FIT_PARENT &&
                aspectRatio != IRenderView.AR_4_3_FIT_PARENT) {
                videoRatio = videoRatio * sarNum / sarDen
            }
            if (rotation == 90 || rotation == 270) {
                videoRatio = 1f / videoRatio
            }
            val viewRatio = width.toFloat() / height
            val widerVideo = videoRatio > viewRatio
            when (aspectRatio) {
                IRenderView.AR_ASPECT_FILL_PARENT -> if (widerVideo) {
                    measuredHeight = height
                    measuredWidth = (height * videoRatio).toInt()
                } else {
                    measuredWidth = width
                    measuredHeight = (width / videoRatio).toInt()
                }
                IRenderView.AR_ASPECT_WRAP_CONTENT -> {
                    measuredWidth = minOf(videoWidth, width)
                    measuredHeight = minOf(videoHeight, height)
                }
                else -> if (widerVideo) {
                    measuredWidth = width
                    measuredHeight = (width / videoRatio).toInt()
                } else {
                    measuredHeight = height
                    measuredWidth = (height * videoRatio).toInt()
                }
            }
        }
    }
}
