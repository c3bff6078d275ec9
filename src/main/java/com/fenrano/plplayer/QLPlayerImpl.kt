/*
 * Wraps a lazily created GWPLVideoView and its PLPlayer behind the IGWCloudPlayer interface,
 * forwarding playback, volume, speed, aspect and capture calls to the view. Until videoView()
 * builds a view, or setVideoView supplies a GWPLVideoView, those calls do nothing and queries
 * return 0 or false. The URL from setDataResource is kept in dataRes so setVideoView can apply it
 * to a view attached later. Scale changes from the view reach the registered scale listener with
 * -1 as second argument, and release drops the view, player and both listeners.
 */
package com.fenrano.plplayer

import android.content.Context
import android.graphics.RectF
import android.view.View
import com.gw.player.IGwPlayer
import com.gw.player.constants.VideoViewMode
import com.fenrano.IGWCloudPlayer
import com.fenrano.entities.NearFpsContainer

class QLPlayerImpl(private val context: Context) : IGWCloudPlayer {

    override val nearFpsContainer: NearFpsContainer = NearFpsContainer()
    override var hasShowLowFrame = false
    override val videoWidth: Int
        get() = 0
    override val videoHeight: Int
        get() = 0
    override val playRate: Float
        get() = 1f
    override var enableSR: Boolean = false
    override fun getPlayer(): IGwPlayer? = null
    /**
     * A non-null listener is forwarded to the player only when one already exists.
     */
    override var listener: CloudPlayerListener? = null
        set(value) {
            field = value
            value?.let {
                plPlayer?.setOnPlayerListener(it)
            }
        }

    /**
     * The player is destroyed before its listener is unregistered, then all references are cleared
     * so the next videoView() call builds a fresh view and player.
     */
    override fun release() {
        plPlayer?.destroyPlayer()
        plPlayer?.unRegisterListener()
        videoView = null
        plPlayer = null
        listener = null
        scaleListener = null
    }

    /**
     * Reports the ordinal of the view's player state, or 0 when no view exists.
     */
    override fun playerState() = videoView?.playerState?.ordinal ?: 0

    override fun setVolume(left: Float, right: Float) {
        videoView?.setVolume(left, right)
    }

    /**
     * The view and player are built only on the first call; later calls return the same view.
     */
    override fun videoView(): View {
        if (videoView == null) {
            videoView = GWPLVideoView(context)
            plPlayer = PLPlayer.initPlayer(videoView!!)
            videoView?.setOnScaleListener(object : GWPLVideoView.OnScaleListener {
                override fun onScale(currentScale: Float) {
                    scaleListener?.onScale(currentScale, -1)
                }
            })
        }
        return videoView!!
    }

    override fun pause() {
        videoView?.pause()
    }

    override fun start(offset: Long) {
        videoView?.start()
    }

    override fun onReplay() {
        seekTo(10L)
        start()
    }

    override fun stop() {
        videoView?.pause()
    }

    override fun setVideoView(view: View) {
        if (view is GWPLVideoView) {
            videoView = view
        }
        dataRes?.let {
            videoView?.setVideoPath(it)
        }
    }

    override fun seekTo(position: Long): Boolean {
        videoView?.let {
            it.seekTo(position)
        }
        return true
    }

    override fun duration(): Long {
        return videoView?.duration ?: 0L
    }

    override fun position(): Long {
        return videoView?.currentPosition ?: 0L
    }

    override fun isPlaying(): Boolean {
        return videoView?.isPlaying ?: false
    }

    override fun snapShot(fileMap: Map<Long, String>, overlayPath: String, view: View) {
        videoView?.captureImage(0L)
    }

    override fun snapShot(savePath: String, overlayPath: String, view: View) {
        videoView?.captureImage(0L)
    }

    override fun setAspectRatio(aspectRatio: Int) {
        videoView?.setDisplayAspectRatio(aspectRatio)
    }

    /**
     * Gives false without a view, otherwise the view's setPlaySpeed result.
     */
    override fun setPlayRate(rate: Float): Boolean {
        if (videoView != null) {
            return videoView?.setPlaySpeed(rate) ?: false
        }
        return false
    }

    override fun setDataResource(url: String) {
        dataRes = url
        videoView?.setVideoPath(url)
    }

    /**
     * 获取播放数据源
     */
    override fun dataResource(): String? {
        return dataRes
    }

    private var scaleListener: IGWCloudPlayer.OnScaleListener? = null

    override fun setOnScaleListener(listener: IGWCloudPlayer.OnScaleListener) {
        scaleListener = listener
    }

    override fun addVideoView(view: View) {
    }

    /**
     * Adds the three values with no unit conversion, e.g. 1000 + 500 + 3600 gives 5100.
     */
    override fun calcTimeStamp(startPlayTime: Long, playPosition: Long, timeZone: Long): Long {
        return startPlayTime + playPosition + timeZone
    }

    override fun setViewMode(videoViewMode: VideoViewMode, rectFList: List<RectF>) {
    }

    /**
     * Last URL from setDataResource, reapplied when setVideoView attaches a view.
     */
    private var dataRes: String? = null
    private var videoView: GWPLVideoView? = null
    private var plPlayer: PLPlayer? = null
}
