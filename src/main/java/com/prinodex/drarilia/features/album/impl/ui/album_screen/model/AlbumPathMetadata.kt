/*
 * Reads the owner id, device id and capture time from an album file path. toAlbumPathMetadata
 * splits the path into segments, finds the last picture or video root folder and takes the owner
 * and device from fixed positions after it. toAlbumFileTimestampMillis then parses the time from a
 * file name that starts with the device id. A path without the expected layout yields null, while
 * a bad file name only leaves the timestamp null.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

internal data class AlbumPathMetadata(
    val userId: String,
    val deviceId: String,
    val timestampMillis: Long?,
)

internal const val VIDEO_ROOT_DIR_NAME = "video"
internal const val PICTURE_ROOT_DIR_NAME = "picture"
internal const val SNAPSHOT_DIR_NAME = "snapShot"
internal const val RECORD_DIR_NAME = "record"

internal fun String.toAlbumPathMetadata(): AlbumPathMetadata? {
    val segments = replace('\\', '/')
        .split('/')
        .filter { it.isNotEmpty() }

    // Using the last match means a deeper picture or video folder wins over one higher up.
    val rootIndex = segments.indexOfLast { it == PICTURE_ROOT_DIR_NAME || it == VIDEO_ROOT_DIR_NAME }.takeIf { it >= 0 } ?: return null
    // At least four segments must follow the root; for "picture/x/u/d/f.jpg" the root is at 0 and
    // there are five segments, so the owner is "u", the device is "d", and "x" is skipped.
    if (segments.size <= rootIndex + 4) return null

    val ownerId = segments.getOrNull(rootIndex + 2) ?: return null
    val deviceId = segments.getOrNull(rootIndex + 3) ?: return null
    val fileName = segments.last()

    val capturedAtMillis = fileName.toAlbumFileTimestampMillis(deviceId = deviceId)

    return AlbumPathMetadata(
        ownerId,
        deviceId,
        capturedAtMillis,
    )
}

internal fun String.toAlbumFileTimestampMillis(deviceId: String): Long? {
    val fileNameWithoutExtension = substringBeforeLast('.')
    val prefix = "${deviceId}_"
    if (!fileNameWithoutExtension.startsWith(prefix)) return null

    val parts = fileNameWithoutExtension
        .removePrefix(prefix)
        .split('-', '_')

    // For "d_1-2-3-4-5-6.jpg" with device "d" this gives six parts; any extra '-' or '_' in the
    // name rejects it.
    if (parts.size != 6) return null

    val year = parts[0].toIntOrNull() ?: return null
    val month = parts[1].toIntOrNull() ?: return null
    val day = parts[2].toIntOrNull() ?: return null
    val hour = parts[3].toIntOrNull() ?: return null
    val minute = parts[4].toIntOrNull() ?: return null
    val second = parts[5].toIntOrNull() ?: return null

    // Invalid date/time values make the constructor throw; treat them as "no timestamp".
    return runCatching {
        // The fields are read in the system's current default time zone, so the same name can give
        // different millis on devices set to other zones.
        LocalDateTime(
            year,
            month,
            day,
            hour,
            minute,
            second,
        ).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    }.getOrNull()
}
