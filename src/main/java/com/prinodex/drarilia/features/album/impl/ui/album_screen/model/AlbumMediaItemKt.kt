/*
 * Maps album items to preview media and builds cache thumbnail paths for videos. A thumbnail path
 * joins the cache directory, a fixed subfolder and a hash of the media path, so the same media
 * path always maps to the same file name.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.kmpbase.platform.filesystem.PlatformPaths
import com.prinodex.drarilia.features.album.api.AlbumMediaType
import com.prinodex.drarilia.features.album.api.AlbumPreviewMedia

internal const val THUMBNAIL_DIR_NAME = "prinodex/album/thumb"

/**
 * An existing thumbnailPath wins; otherwise a video gets the derived cache path only if that file
 * already exists, and other types get null. sortOrder is passed on as the creation time.
 */
internal fun AlbumMediaItem.toPreviewMedia(): AlbumPreviewMedia =
    AlbumPreviewMedia(
        id = id,
        filePath = path,
        uri = uri,
        mediaType = type,
        sizeBytes = sizeBytes,
        createdAtMillis = sortOrder,
        thumbnailPath =
            thumbnailPath
                ?: path.videoThumbnailPath().takeIf { type == AlbumMediaType.Video && PlatformFileSystem.exists(it) },
    )

internal fun AlbumMediaItem.videoThumbnailPath(): String = path.videoThumbnailPath()

internal fun String.videoThumbnailPath(): String {
    // Trailing separators are trimmed so that joining with '/' gives no doubled slash.
    val cacheRoot = PlatformPaths.cacheDirectory().trimEnd('/', '\\')
    return "$cacheRoot/$THUMBNAIL_DIR_NAME/${stablePathHash()}.jpg"
}

// Deterministic hex hash of the string, usable as a file name ('-' replaced by 'n').
internal fun String.stablePathHash(): String {
    var result = 1125899906842597L
    for (value in this) {
        // Long arithmetic wraps on overflow, so long strings still give a value, which may be
        // negative.
        result = 31 * result + value.code.toLong()
    }
    return result.toString(16).replace("-", "n")
}
