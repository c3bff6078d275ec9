/*
 * Turns the download-URL lookup for a bird song into a result on the producer channel from
 * downloadSong. On an error, a missing first URL or an empty one, it sends false and cancels the
 * producer. A non-empty URL is passed, with the file path and producer, to collectDownloadAudio,
 * which finishes the download and reports back.
 */
package com.landalia.impl_monitor.utils

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.DownloadUrlEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class DownloadSongCallback(private val producer: ProducerScope<Boolean>, private val filePath: String) :
    IIoTCallback<String> {
    override fun onError(errorInfo: ErrorInfo?) {
        super.onError(errorInfo)
        RaltaraLogUtils.e("BirdSongsManager", "downloadAudio failed: ${errorInfo?.errorCode}")
        producer.trySend(false)
        // Cancelling ends the awaitClose suspension in downloadSong.
        producer.cancel()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccess(data: String) {
        super.onSuccess(data)
        val downloadUrlEntity = GsonKit.jsonToEntity(data, DownloadUrlEntity::class.java)
        RaltaraLogUtils.i("BirdSongsManager", "downloadAudio: downloadUrlEntity = $downloadUrlEntity")
        // Only the first URL is used: a reply with urls [a, b] downloads a.
        val fileUrl = downloadUrlEntity?.data?.urls?.firstOrNull()?.url
        if (fileUrl != null) {
            if (fileUrl.isNotEmpty()) {
                // Runs in a fresh MainScope, not tied to the producer's scope. collectDownloadAudio gets the
                // producer to report the result.
                MainScope().launch {
                    collectDownloadAudio(fileUrl, filePath, producer)
                }
            } else {
                // 下载失败
                producer.trySend(false)
                producer.cancel()
            }
        } else {
            // 下载失败
            producer.trySend(false)
            producer.cancel()
        }
    }

}
