/*
 * Builds a GET request from the URL and enqueues it on one shared client. The response body is
 * streamed to the output file in 8 KB chunks, with a Progress report after each chunk. Every
 * outcome goes through the caller's lambda, which must cope with being called off the main thread.
 * A malformed URL fails at once on the calling thread, before anything is queued.
 */
package com.landalia.api_dev_list.download

import com.raltara.loglibs.RaltaraLogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads one file over HTTP into a given path. Results arrive on OkHttp's worker thread:
 * Progress while bytes come in, then exactly one of Success, Failed or Canceled.
 */
object DownloadManager {

    private const val TAG = "DownloadManager"

    /**
     * One client for all downloads, so requests share its connection pool and dispatcher; it is
     * created on the first download.
     */
    private val client by lazy { OkHttpClient() }

    data class DownloadAudioRequest(
        val downloadUrl: String,
        val outputFilePath: String,
    )

    sealed class DownloadResult {
        data class Success(val url: String, val filePath: String) : DownloadResult()

        /**
         * progress is 0..100, or -1 when the server sends no length.
         */
        data class Progress(val url: String, val progress: Int) : DownloadResult()
        data class Failed(val url: String, val error: Throwable?) : DownloadResult()
        data class Canceled(val url: String) : DownloadResult()
    }

    fun download(request: DownloadAudioRequest, callback: (DownloadResult) -> Unit) {
        val url = request.downloadUrl
        val httpRequest = try {
            // OkHttp rejects malformed or non-HTTP URLs here with IllegalArgumentException.
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            RaltaraLogUtils.e(TAG, "download: bad url $url")
            callback(DownloadResult.Failed(url, e))
            return
        }
        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A canceled call also ends here with an IOException; isCanceled tells the two
                // cases apart.
                callback(if (call.isCanceled()) DownloadResult.Canceled(url) else DownloadResult.Failed(url, e))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and with it the body, on every path out of this block,
                // the early return included.
                response.use {
                    val body = response.body
                    // Non-2xx codes and missing bodies fail with the HTTP code in the message; a
                    // 404 gives "download failed: 404".
                    if (!response.isSuccessful || body == null) {
                        callback(DownloadResult.Failed(url, IOException("download failed: ${response.code}")))
                        return
                    }
                    val file = File(request.outputFilePath)
                    // Creates missing parent folders; if that fails, opening the file below throws
                    // an IOException that is reported as Failed.
                    file.parentFile?.mkdirs()
                    try {
                        // contentLength is -1 when the server sends no length, which makes every
                        // Progress -1.
                        val total = body.contentLength()
                        var done = 0L
                        body.byteStream().use { input ->
                            FileOutputStream(file).use { output ->
                                val buffer = ByteArray(8192)
                                var read: Int
                                while (input.read(buffer).also { read = it } != -1) {
                                    output.write(buffer, 0, read)
                                    done += read
                                    // The product done * 100 is computed as a Long before
                                    // dividing, so large files do not overflow; 3,000 of 12,000
                                    // bytes gives 25.
                                    callback(DownloadResult.Progress(url, if (total > 0) (done * 100 / total).toInt() else -1))
                                }
                            }
                        }
                        // Reached only after both streams have closed, so the whole file has been
                        // written when Success arrives.
                        callback(DownloadResult.Success(url, file.absolutePath))
                    } catch (e: IOException) {
                        // A partial file is not kept.
                        file.delete()
                        // A cancel during the copy surfaces as an IOException and is reported as
                        // Canceled rather than Failed.
                        callback(if (call.isCanceled()) DownloadResult.Canceled(url) else DownloadResult.Failed(url, e))
                    }
                }
            }
        })
    }
}
