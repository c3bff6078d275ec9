/*
 * Contract for a cloud video player covering playback control, seeking, position and duration
 * queries, view and source binding, snapshots and an event listener. Its constants name player
 * types, media info codes and the aspect-ratio modes that setAspectRatio takes. Several members
 * have empty or fixed default bodies, so implementations may leave them out; stopWhenError falls
 * back to stop.
 */
package com.peldania.lib_cloud_player

import android.view.View
import com.peldania.lib_cloud_player.gwplayer.CloudPlayerListener

interface IGWCloudPlayer {
    companion object {
        const val PLAYER_TYPE_SYSTEM_PLAYER = 0
        const val PLAYER_TYPE_GW_PLAYER = 2

        /**
         * 播放器状态改变到paused
         */
        const val MEDIA_INFO_STATE_CHANGED_PAUSED = 30008
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3
        const val MEDIA_INFO_AUDIO_RENDERING_START = 10002
        const val MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004

        /**
         * 使用video原始尺寸
         */
        const val ASPECT_RATIO_ORIGIN = 0

        /**
         * 强制视频的维度适合父级
         */
        const val ASPECT_RATIO_FIT_PARENT = 1

        /**
         * 强制视频的维度来填补父对象并以这种方式裁剪不适合的内容
         */
        const val ASPECT_RATIO_PAVED_PARENT = 2

        /**
         * 强制视频的公共宽高比为16：9
         */
        const val ASPECT_RATIO_16_9 = 3

        /**
         * 强制视频的公共宽高比为4：3
         */
        const val ASPECT_RATIO_4_3 = 4
    }

    fun setVolume(left: Float, right: Float)
    /**
     * With no argument, offset is 0.
     */
    fun start(offset: Long = 0)
    fun stop() {}
    fun stopWhenError() {
        stop()
    }

    fun pause()

    /**
     * 播放器是否在播放，包含加载中
     */
    fun isLoadingOrPlaying(): Boolean {
        // Defaults to false, so a player that does not override this never reports loading or
        // playing.
        return false
    }

    // 播放器是否在播放
    fun isPlaying(): Boolean

    fun seekTo(position: Long)
    fun position(): Long
    fun duration(): Long
    fun playerState(): Int
    fun release()

    // 设置播放视频画面称缩放大小
    fun setAspectRatio(aspectRatio: Int) {}

    var listener: CloudPlayerListener?
    fun setVideoView(view: View)
    fun setDataResource(url: String)
    fun setPlayRate(rate: Float): Boolean
    fun dataResource(): String?
    fun videoView(): View

    fun calcTimeStamp(
        startPlayTime: Long,
        playPosition: Long,
        timeZone: Long
    ): Long

    // 是否支持播放通道偏移功能
    fun isSupportPlayOffset(): Boolean {
        // Defaults to false unless an implementation overrides it.
        return false
    }

    fun snapShot(savePath: String)

    /**
     * 当播放时，重新播放
     */
    fun onReplay()

    /**
     * 监听播放器根据手势进行缩放的回调
     */
    fun setOnScaleListener(listener: OnScaleListener) {

    }

    fun prepare() {

    }

    /**
     * Callback for setOnScaleListener; the default setOnScaleListener ignores it.
     */
    interface OnScaleListener {
        fun onScale(currentScale: Float)
    }
}
