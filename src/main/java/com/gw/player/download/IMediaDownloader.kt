/*
 * Controls a download's lifecycle and lets callers attach a listener and query its state, saved
 * file paths and errors.
 */
package com.gw.player.download

import com.gw.player.constants.DownloadState
import com.gw.player.entity.ErrorInfo

interface IMediaDownloader {

    fun start()

    fun pause()

    fun resume()

    fun cancel()


    fun setDownloadListener(listener: IMediaDownloadListener)


    fun getDownloadState(): DownloadState

    fun getDownloadFilePath(): HashMap<Int, String>

    fun getErrorInfo(): ErrorInfo?

}
