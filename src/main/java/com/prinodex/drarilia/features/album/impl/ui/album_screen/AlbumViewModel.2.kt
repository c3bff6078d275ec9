package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.kmpbase.platform.filesystem.listFilesRecursively
import com.prinodex.drarilia.features.album.api.AlbumMediaType
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumMediaItem
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.videoThumbnailPath
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.toAlbumPathMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal const val ALBUM_DATE_UNKNOWN = "__album_date_unknown__"

private const val LOG_TAG = "AlbumViewModel"

// The last "picture" (or "video") segment must be followed by "snapShot" (or "record").
private fun String.isAlbumMediaPath(mediaType: AlbumMediaType): Boolean {
    // Backslashes become slashes so both separator styles split alike. Empty segments from leading
    // or doubled slashes are dropped.
    val segments = replace('\\', '/')
        .split('/')
        .filter { segment -> segment.isNotEmpty() }
    val parentName = when (mediaType) {
        AlbumMediaType.Photo -> "picture"
        AlbumMediaType.Video -> "video"
    }
    val childName = when (mediaType) {
        AlbumMediaType.Photo -> "snapShot"
        AlbumMediaType.Video -> "record"
    }
    val parentIndex = segments.indexOfLast { segment -> segment == parentName }
    // The parent name must match exactly, but the child name ignores case. If the parent is the
    // last segment, getOrNull gives null and the check is false.
    return parentIndex >= 0 && segments.getOrNull(parentIndex + 1).equals(childName, ignoreCase = true)
}

internal suspend fun loadAlbumMediaItems(): List<AlbumMediaItem> {
    return withContext(Dispatchers.IO) {
        val directories = (
                PlatformFileSystem.snapshotPictureDirectories() +
                        PlatformFileSystem.recordVideoDirectories()
                )
            .distinct()
        GWLog.i(LOG_TAG, "scan directories=${directories.joinToString()}")

        directories
            .flatMap { directory ->
                val result = runCatching {
                    PlatformFileSystem.listFilesRecursively(directory).also { files ->
                        GWLog.i(
                            LOG_TAG,
                            "scan directory=$directory, files=${files.size}",
                        )
                    }
                }
                result.onFailure { error ->
                    GWLog.e(
                        LOG_TAG,
                        "scan directory failed: dir=$directory, error=${error.message}",
                    )
                }
                // A directory that fails to list adds nothing, and the other directories are still
                // scanned.
                result.getOrDefault(emptyList())
            }
            .sortedByDescending { file -> file.modifiedAtMillis }
            .mapNotNull { file -> file.toAlbumMediaItem() }
            .distinctBy { item -> item.path }
            .sortedByDescending { item -> item.sortOrder }
    }
}

private fun Long.toAlbumDateText(): String {
    // Zero or negative millis give the sentinel, and the item is logged but still kept.
    if (this <= 0L) return ALBUM_DATE_UNKNOWN
    val dateTime = Instant.fromEpochMilliseconds(this)
        .toLocalDateTime(TimeZone.currentSystemDefault())
    val month = dateTime.monthNumber.toString().padStart(2, '0')
    val day = dateTime.dayOfMonth.toString().padStart(2, '0')
    // Uses the local time zone, so month 3 and day 5 give "-03-05".
    return "${dateTime.year}-$month-$day"
}

private fun PlatformFileInfo.toAlbumMediaItem(): AlbumMediaItem? {
    val mediaType = path.toAlbumMediaType() ?: return null
    if (!path.isAlbumMediaPath(mediaType)) return null
    val metadata = path.toAlbumPathMetadata()
    // The path timestamp wins only when it is positive; otherwise the file's modification time is
    // used.
    val sortOrderMillis = metadata?.timestampMillis?.takeIf { value -> value > 0L } ?: modifiedAtMillis
    val dateText = sortOrderMillis.toAlbumDateText()
    if (dateText == ALBUM_DATE_UNKNOWN) {
        GWLog.e(
            LOG_TAG,
            "unknown album media date, " +
                "name=$name, " +
                "path=$path, " +
                "modifiedAtMillis=$modifiedAtMillis, " +
                "metadataUserId=${metadata?.userId.orEmpty()}, " +
                "metadataDeviceId=${metadata?.deviceId.orEmpty()}, " +
                "metadataTimestampMillis=${metadata?.timestampMillis}",
        )
    }
    val thumbnailPath = if (mediaType == AlbumMediaType.Video) {
        // A thumbnail is set only if the file already exists.
        videoThumbnailPath(path).takeIf(PlatformFileSystem::exists)
    } else {
        null
    }
    return AlbumMediaItem(
        id = path,
        name = name,
        path = path,
        uri = uri,
        mediaType = mediaType,
        dateText = dateText,
        sortOrder = sortOrderMillis,
        sizeBytes = sizeBytes,
        userId = metadata?.userId,
        deviceId = metadata?.deviceId,
        thumbnailPath = thumbnailPath,
    )
}

private fun String.toAlbumMediaType(): AlbumMediaType? {
    // Only the text after the last dot counts, in any case. A path with no dot gives "" and no
    // media type.
    return when (substringAfterLast('.', "").lowercase()) {
        "jpg",
        "jpeg",
        "png",
        "webp",
        "bmp",
        "gif",
        -> AlbumMediaType.Photo

        "mp4",
        "avi",
        "mov",
        "m4v",
        -> AlbumMediaType.Video

        else -> null
    }
}
