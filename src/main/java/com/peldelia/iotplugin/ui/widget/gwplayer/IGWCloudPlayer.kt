/*
 * Defines the contract a player wrapper implements: set a data resource, then start, seek, pause,
 * stop and release it, with events going to the listener property. Several members have do-nothing
 * defaults, so implementations only override the features they support. The companion holds Int
 * codes for player types, media info events and aspect ratios.
 */
package com.peldelia.iotplugin.ui.widget.gwplayer

import android.view.View
import com.gw.player.render.view.IGwVideoView
import com.peldelia.iotplugin.player.IPlayerScreenShotListener
import com.peldelia.iotplugin.player.PluginVideoViewMode

interface IGWCloudPlayer {

    companion object {

        //系统播放器
        const val PLAYER_TYPE_SYSTEM_PLAYER = 0

        const val PLAYER_TYPE_QL_PLAYER = 1

        const val PLAYER_TYPE_GW_PLAYER = 2
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3
        const val MEDIA_INFO_AUDIO_RENDERING_START = 10002
        const val MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004
        const val MEDIA_INFO_STATE_CHANGED_PAUSED = 30008


        /**
         * These ASPECT_RATIO_* codes are Ints, the same type setAspectRatio takes; the default
         * setAspectRatio below ignores its argument.
         */
        const val ASPECT_RATIO_ORIGIN = 0
        const val ASPECT_RATIO_FIT_PARENT = 1
        const val ASPECT_RATIO_PAVED_PARENT = 2
        const val ASPECT_RATIO_16_9 = 3
        const val ASPECT_RATIO_4_3 = 4
    }

    var listener: GwCloudPlayerListener?

    fun setDataResource(url: String)

    /**
     * Interface default arguments apply to every implementation, so start() with no argument
     * always passes 0L.
     */
    fun start(offset: Long = 0L)

    fun seekTo(position: Long)

    fun setPlayRate(rate: Float): Boolean

    fun onReplay()

    fun pause()

    fun stop() {

    }

    /**
     * Defaults to stop(), so an implementation that only overrides stop gets the same teardown on
     * error. Override this separately for different error handling.
     */
    fun stopWhenError() {
        stop()
    }

    fun release()

    fun dataResource(): String?

    fun setViewMode(videoViewMode: PluginVideoViewMode)

    val isPlaying: Boolean

    fun position(): Long

    /**
     * The default returns false whatever isPlaying reports, so it only tracks state when an
     * implementation overrides it.
     */
    val isLoadingOrPlaying: Boolean
        get() = false

    fun duration(): Long

    fun playerState(): Int

    fun snapShot(savePath: String, listener: IPlayerScreenShotListener)

    fun setOnScaleListener(listener: OnScaleListener) {}

    fun prepare() {}

    fun setChangeTime(time: Long) {}

    fun setOnMultiViewRenderListener(listener: OnMultiViewRenderListener) {}

    fun calcTimeStamp(startPlayTime: Long, playPosition: Long, timeZone: Long): Long

    fun setVolume(left: Float, right: Float)

    /**
     * The defaults here and below return false or null, so callers must handle an implementation
     * that does not support these features.
     */
    fun swapVideoView(): Boolean {
        return false
    }

    fun setAspectRatio(aspectRatio: Int) {}

    fun getOnMultiViewRenderListener(): OnMultiViewRenderListener? {
        return null
    }

    fun isSupportPlayOffset(): Boolean {
        return false
    }

    interface OnScaleListener {
        fun onScale(currentScale: Float)
    }

    interface OnMultiViewRenderListener {

        fun onRemoveView(view: IGwVideoView, viewHandle: Int): Boolean

        fun onAddView(view: View)
    }
}
