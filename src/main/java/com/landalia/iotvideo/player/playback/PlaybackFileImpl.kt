/*
 * Passes playback file queries and deletions to native code. The init block creates the native
 * side before any request is made. The four requests built from a PlaybackListCfg all go through
 * executeCmd. It splits the config into separate arguments and sends the FileCmd ordinal as the
 * command code. Each caller's callback is wrapped in an InternalPlaybackCallback, in the slot that
 * matches the kind of request. Deleting an explicit file array and cancelling a deletion call
 * their own native functions directly.
 */
package com.landalia.iotvideo.player.playback

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.player.playback.entity.PlaybackFile

internal class PlaybackFileImpl : NativeBindAbility(), IPlaybackFile {

    init {
        // Runs while the object is being constructed, so native setup is done before any request
        // method can be called.
        nCreate()
    }

    override fun getFileList(cfg: PlaybackListCfg, callback: FileCallback) {
        RaltaraLogUtils.i(TAG, "getFileList cfg=$cfg")
        executeCmd(FileCmd.GET_FILE_LIST.ordinal, cfg, InternalPlaybackCallback(fileCallback = callback))
    }

    override fun getDateList(cfg: PlaybackListCfg, callback: DateCallback) {
        executeCmd(FileCmd.GET_DATE_LIST.ordinal, cfg, InternalPlaybackCallback(dateCallback = callback))
    }

    /**
     * The record type list reports through a FileCallback, the same callback type as the file
     * list.
     */
    override fun getRecTypeList(cfg: PlaybackListCfg, callback: FileCallback) {
        executeCmd(FileCmd.GET_REC_TYPE_LIST.ordinal, cfg, InternalPlaybackCallback(fileCallback = callback))
    }

    override fun deleteFiles(cfg: PlaybackListCfg, callback: DeleteCallback) {
        executeCmd(FileCmd.DELETE_FILES.ordinal, cfg, InternalPlaybackCallback(deleteCallback = callback))
    }

    override fun deleteFiles(deviceId: String, list: Array<PlaybackFile>, callback: DeleteCallback) {
        nDeleteFiles(deviceId, list, InternalPlaybackCallback(deleteCallback = callback))
    }

    override fun cancelDelete(deviceId: String) {
        nCancelDelete(deviceId)
    }

    private fun executeCmd(cmd: Int, cfg: PlaybackListCfg, callback: InternalPlaybackCallback) {
        // The arguments are passed by position, so their order must match the native nExecuteCmd
        // parameters exactly.
        nExecuteCmd(
            cmd, cfg.deviceId, cfg.cameraId, cfg.startTime, cfg.endTime, cfg.pageIndex,
            cfg.countPerPage, cfg.filterType, cfg.recOpts, cfg.ascendingOrder, cfg.timeout,
            cfg.protocolVersion, callback
        )
    }

    private external fun nCreate()
    private external fun nExecuteCmd(
        cmd: Int,
        deviceId: String,
        cameraId: Byte,
        startTime: Long,
        endTime: Long,
        pageIndex: Int,
        countPerPage: Int,
        filterType: String?,
        recordOpts: Long,
        ascendingOrder: Boolean,
        timeout: Long,
        protocolVersion: Int,
        callback: InternalPlaybackCallback
    )
    private external fun nDeleteFiles(deviceId: String, list: Array<PlaybackFile>, callback: InternalPlaybackCallback)
    private external fun nCancelDelete(deviceId: String)

    private companion object {
        private const val TAG = "PlaybackFileImpl"

        // The native side receives ordinals, not names: GET_FILE_LIST is 0, GET_DATE_LIST 1,
        // DELETE_FILES 2 and GET_REC_TYPE_LIST 3. Reordering or inserting entries changes the
        // codes sent.
        enum class FileCmd {
            GET_FILE_LIST, GET_DATE_LIST, DELETE_FILES, GET_REC_TYPE_LIST,
        }
    }
}
