/*
 * A process-wide singleton that exposes the playback file API. Every call forwards unchanged to
 * one PlaybackFileImpl, so all callers share a single native instance.
 */
package com.landalia.iotvideo.player.playback

import com.landalia.iotvideo.player.playback.entity.PlaybackFile

object PlaybackFileMgr: IPlaybackFile {
    /**
     * Built when the object is first accessed, which runs the native creation once.
     */
    private val delegate = PlaybackFileImpl()

    override fun deleteFiles(cfg: PlaybackListCfg, callback: DeleteCallback) {
        delegate.deleteFiles(cfg, callback)
    }

    override fun deleteFiles(
        deviceId: String,
        list: Array<PlaybackFile>,
        callback: DeleteCallback
    ) {
        delegate.deleteFiles(deviceId, list, callback)
    }

    override fun cancelDelete(deviceId: String) {
        delegate.cancelDelete(deviceId)
    }

    override fun getDateList(cfg: PlaybackListCfg, callback: DateCallback) {
        delegate.getDateList(cfg, callback)
    }

    override fun getFileList(cfg: PlaybackListCfg, callback: FileCallback) {
        delegate.getFileList(cfg, callback)
    }

    override fun getRecTypeList(cfg: PlaybackListCfg, callback: FileCallback) {
        delegate.getRecTypeList(cfg, callback)
    }
}
