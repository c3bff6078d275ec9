/*
 * Operations of a playable item: lifecycle, seeking, configuration, source, listener and tag.
 */
package com.gw.player.mediaitem

interface IMediaItem {
    fun prepare()
    fun pause()
    fun seek(progress: Int)
    fun setConfig(config: MediaItemConfig)
    fun setDataResource(res: String)
    fun release()
    fun setListener(listener: IMediaItemStateListener)
    fun tag(): Long
}
