/*
 * Defines what a cloud playback backend must provide: data source, rate, volume, view layout,
 * playback control, seek and position queries, snapshots, and listener hooks for scaling and
 * multi-view rendering. Many members have default bodies that do nothing or return false or null,
 * so an implementation overrides only what it supports. The companion holds the backend type codes
 * read by GWCloudPlayer, along with aspect-ratio and media-info Int codes.
 */
package com.fenrano

import android.graphics.RectF
import android.view.View
import com.gw.player.constants.RenderMode
import com.gw.player.constants.VideoViewMode
import com.fenrano.aidefinition.IPlayerAIDefinition
import com.fenrano.plplayer.CloudPlayerListener

interface IGWCloudPlayer : IPlayerAIDefinition {
    var listener: CloudPlayerListener?
    val playRate: Float
    fun setPlayRate(rate: Float): Boolean

    /**
     * rectFList defaults to a new empty ArrayList on each call, so leaving it out passes no
     * rectangles.
     */
    fun setViewMode(videoViewMode: VideoViewMode, rectFList: List<RectF> = ArrayList())
    fun setAspectRatio(aspectRatio: Int) {}
    fun setPanoramicMode(model: RenderMode){}
    fun setVolume(left: Float, right: Float)
    fun setDataResource(url: String)
    fun dataResource(): String?

    val videoWidth: Int
    val videoHeight: Int

    /**
     * offset defaults to 0, and isSupportPlayOffset reports false unless an implementation
     * overrides it.
     */
    fun start(offset: Long = 0)
    fun pause()
    fun release()
    fun onReplay()
    fun stop() {}
    /**
     * By default this only calls stop(), whose default body is empty, so neither one does anything
     * unless an implementation overrides one of them.
     */
    fun stopWhenError() {
        stop()
    }

    fun setVideoView(view: View)
    fun addVideoView(view: View)

    fun setChangeTime(time: Long) {}

    fun position(): Long
    fun duration(): Long
    fun seekTo(position: Long): Boolean
    /**
     * This and both overloads below return false by default, and no swap takes place unless an
     * implementation overrides them.
     */
    fun swapVideoView(): Boolean {
        return false
    }

    fun removeVideoView(viewHandle: Int) {

    }

    fun removeVideoView(view: View) {

    }

    fun setOnScaleListener(listener: OnScaleListener) { }

    fun swapVideoView(camId1: Int, camId2: Int):Boolean{ return false }

    fun swapVideoView(firstView:View, secondView: View):Boolean{ return false }



    interface OnScaleListener {
        fun onScale(currentScale: Float ,  camId : Int? = null)
    }

    interface OnPtsChangedListener {
        fun onPtsChanged(pts: Long)
    }

    fun snapShot(savePath: String, overlayPath: String, view: View)
    fun snapShot(fileMap: Map<Long, String>, overlayPath: String, view: View)

    fun videoView(): View

    fun isPlaying(): Boolean

    fun calcTimeStamp(startPlayTime:Long, playPosition:Long, timeZone: Long) :Long

    fun playerState(): Int

    fun prepare(){

    }

    fun isLoadingOrPlaying():Boolean{
        return false
    }

    fun isSupportPlayOffset():Boolean{
        return false
    }

    fun muteStatus():Boolean{
        return false
    }

    fun setOnMultiViewRenderListener(listener: OnMultiViewRenderListener){}
    /**
     * Returns null by default, and the default setter stores nothing, so this stays null unless
     * both are overridden.
     */
    fun getOnMultiViewRenderListener() : OnMultiViewRenderListener?{
        return null
    }


    interface OnMultiViewRenderListener {
        fun onAddView(view: View, viewHandle: Int): Boolean
        fun onRemoveView(view: View, viewHandle: Int): Boolean
    }

    companion object{

        const val PLAYER_TYPE_SYSTEM_PLAYER = 0
        const val PLAYER_TYPE_QL_PLAYER = 1
        const val PLAYER_TYPE_GW_PLAYER = 2

        /**
         * 初始状态
         */
        const val ASPECT_RATIO_ORIGIN = 0

        /**
         * 适合窗口大小
         */
        const val ASPECT_RATIO_FIT_PARENT = 1

        /**
         * 铺满窗口
         */
        const val ASPECT_RATIO_PAVED_PARENT = 2

        /**
         * 16:9
         */
        const val ASPECT_RATIO_16_9 = 3

        /**
         * 4:3
         */
        const val ASPECT_RATIO_4_3 = 4

        const val MEDIA_INFO_LOADING = 10001

        /**
         * 渲染第一帧之前的回调
         */
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3

        /**
         * 音频开始渲染
         */
        const val MEDIA_INFO_AUDIO_RENDERING_START = 10002

        /**
         * 视频帧开始渲染
         */
        const val MEDIA_INFO_VIDEO_FRAME_RENDERING = 10004

        /**
         * 播放流状态发送改变回调-播放暂停
         */
        const val MEDIA_INFO_STATE_CHANGED_PAUSED = 30008
    }

}
