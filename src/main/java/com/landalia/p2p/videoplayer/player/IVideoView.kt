package com.landalia.p2p.videoplayer.player

import com.landalia.p2p.videoplayer.render.IAudioRender
import com.landalia.p2p.videoplayer.render.IVideoRender

/**
 * 视频显示的View
 */
interface IVideoView {

    /**
     * 获取音频渲染器
     *
     * @return IAudioRender
     */
    fun getAudioRender(): IAudioRender

    /**
     * 获取视频渲染器
     *
     * @return IVideoRender
     */
    fun getVideoRender(): IVideoRender

}
