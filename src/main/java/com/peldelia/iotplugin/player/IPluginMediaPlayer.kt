package com.peldelia.iotplugin.player

interface IPluginMediaPlayer : IPluginPlayer {
    /**
     * 设置远程视频资源
     */
    fun setDataResource(url: String)

    /**
     * 开始播放
     * @param offset 指定开始播放时间
     */
    fun startPlay(offset: Long)

    /**
     * Unlike the playback player's seek, this takes only a time, with no file or callback.
     */
    fun seek(startPlayTime: Long)

    /**
     * 设置播放速度
     * @param playRate 0.5 - 2
     */
    fun setPlayRate(playRate: Float)

    /**
     * 是否可以随意拖动
     */
    fun isSeekable(): Boolean

    /**
     * 暂停播放
     */
    fun pausePlay()
    /**
     * 继续播放
     */
    fun resumePlay()
}
