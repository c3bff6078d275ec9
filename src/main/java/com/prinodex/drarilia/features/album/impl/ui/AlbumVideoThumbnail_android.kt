/*
 * Reads a local video with Android's MediaMetadataRetriever to save one frame as a JPEG thumbnail
 * and to get the duration in milliseconds. Each public function makes a new retriever, and the
 * private helpers release it in a finally block, so each retriever serves a single read. Errors
 * are logged and returned as false or 0 instead of being thrown.
 */
package com.prinodex.drarilia.features.album.impl.ui

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.prinodex.kmpbase.logger.GWLog
import java.io.File
import java.io.FileOutputStream

suspend fun generateVideoThumbnail(
    videoPath: String,
    thumbnailPath: String,
): Boolean {
    return runCatching {
        val thumbnailFile = File(thumbnailPath)
        // Creates missing parent folders so FileOutputStream can open the file; a path with no
        // parent skips this.
        thumbnailFile.parentFile?.mkdirs()
        // If the retriever yields no frame, nothing is written and the result is false.
        MediaMetadataRetriever().useFrame(videoPath)?.let { bitmap ->
            FileOutputStream(thumbnailFile).use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, THUMBNAIL_QUALITY, output)
            }
            bitmap.recycle()
            true
        } ?: false
    }.onFailure { error ->
        GWLog.e(LOG_TAG, "generate thumbnail failed, path=$videoPath, error=${error.message}")
    }.getOrDefault(false)
}

suspend fun readVideoDurationMs(videoPath: String): Long {
    return runCatching {
        // A missing or non-numeric duration string becomes 0, the same value returned when an
        // exception is caught.
        MediaMetadataRetriever().useMetadata(
            videoPath = videoPath,
            keyCode = MediaMetadataRetriever.METADATA_KEY_DURATION,
        ).orEmpty().toLongOrNull() ?: 0L
    }.onFailure { error ->
        GWLog.e(LOG_TAG, "read duration failed, path=$videoPath, error=${error.message}")
    }.getOrDefault(0L)
}

private fun MediaMetadataRetriever.useFrame(videoPath: String): Bitmap? {
    return try {
        setDataSource(videoPath)
        // Asks for the sync frame closest to one second, since FRAME_TIME_US is in microseconds; a
        // null result falls back to the retriever's default frame.
        getFrameAtTime(FRAME_TIME_US, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            ?: getFrameAtTime()
    } finally {
        release()
    }
}

private fun MediaMetadataRetriever.useMetadata(
    videoPath: String,
    keyCode: Int,
): String? {
    return try {
        setDataSource(videoPath)
        extractMetadata(keyCode)
    } finally {
        release()
    }
}

private const val LOG_TAG = "AlbumVideoThumbnail"
private const val THUMBNAIL_QUALITY = 82
private const val FRAME_TIME_US = 1_000_000L
