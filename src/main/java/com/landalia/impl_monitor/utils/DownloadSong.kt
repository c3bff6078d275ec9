/*
 * Produces a Boolean download result for a bird song into a producer channel. If the file is
 * already on disk, it sends true at once. Otherwise it asks the P2P resource service for a
 * download URL and passes the producer to DownloadSongCallback, which reports the outcome.
 */
package com.landalia.impl_monitor.utils

import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.t_saas.http.resupload.FileResHttpViaP2PMgr
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.downloadSong(
    filePath: String,
    downloadSongData: BirdSong
) {
    val file = File(filePath)
    // 音乐已经下载完成
    if (file.exists()) {
        trySend(true)
        return
    }
    FileResHttpViaP2PMgr.getInstance()
        .getViaP2PService()
        .getResFileDownloadUrl(
            mutableListOf(downloadSongData.soundResId),
            DownloadSongCallback( this, filePath)
        )
    // Keeps the producer open until the callback or collectDownloadAudio closes or cancels it.
    awaitClose {
        cancel()
    }
}
