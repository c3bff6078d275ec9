/*
 * Callbacks through which a downloader reports progress, completion and state; onUpdateState does
 * nothing by default.
 */
package com.gw.player.download

import com.gw.player.constants.DownloadState

interface IMediaDownloadListener {

    fun onProgressChange(handle: Int, progress: Float, rcvBytes: Long, totalBytes: Long)

    fun onCompleted(filePathList: List<String>)

    fun onStateChange(state: DownloadState)

    fun onUpdateState(state: Int) {

    }

}
