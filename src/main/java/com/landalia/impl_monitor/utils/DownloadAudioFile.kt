/*
 * Downloads a URL to a file path with a fresh OkHttp client and reports one Boolean through the
 * producer. It sends false on an unsuccessful status, a missing body or any exception, and true
 * once the whole body is written. The two early-failure paths cancel the producer and return, and
 * every other path waits in awaitClose until the collector closes it.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

internal suspend fun ProducerScope<Boolean>.downloadAudioFile(downloadUrl: String, filePath: String) {
    val okhttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
    val request: Request = Request.Builder()
        .url(downloadUrl)
        .build()

    var writingFile = false
    try {
        // execute() blocks the calling thread until the response arrives.
        val response: Response = okhttpClient.newCall(request).execute()

        if (!response.isSuccessful) {
            RaltaraLogUtils.e("BirdSongsManager", "downloadAudio failed: ${response.code}")
            // The response is closed here because the use block below is never reached on this
            // path.
            response.close()
            trySend(false)
            cancel()
            return
        }

        val responseBody: ResponseBody? = response.body
        if (responseBody == null) {
            RaltaraLogUtils.e("BirdSongsManager", "downloadAudio failed: response body is null")
            trySend(false)
            cancel()
            return
        }

        responseBody.contentLength()

        // This is set before the file is opened, so an exception while writing deletes the partial
        // file.
        writingFile = true
        response.use { FileOutputStream(filePath).use { fos ->
            responseBody.byteStream().use { inputStream ->
                val buffer = ByteArray(8192)
                var bytes: Int
                while (inputStream.read(buffer).also { bytes = it } != -1) {
                    fos.write(buffer, 0, bytes)
                }
            }
        } }

        RaltaraLogUtils.i(
            "BirdSongsManager", "downloadAudio success: $filePath")
        trySend(true)
    } catch (e: Exception) {
        RaltaraLogUtils.e("BirdSongsManager", "downloadAudio error: ${e.message}")
        if (writingFile) File(filePath).delete()
        trySend(false)
    }
    awaitClose { cancel() }
}
