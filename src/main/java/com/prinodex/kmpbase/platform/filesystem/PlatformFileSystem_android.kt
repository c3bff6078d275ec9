package com.prinodex.kmpbase.platform.filesystem

import com.prinodex.kmpbase.platform.platformContext
import java.io.File
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.io.use

private const val TAG = "PlatformFileSystem"

private const val ASSET_SCHEME = "asset://"

private const val SNAPSHOT_DIR_NAME = "snapshot"
private const val RECORD_DIR_NAME = "record"
private const val PICTURE_ROOT_DIR_NAME = "picture"
private const val VIDEO_ROOT_DIR_NAME = "video"
private const val HEAD_DIR_NAME = "head"
private const val PRESET_DIR_NAME = "preset"
private const val DOWNLOAD_DIR_NAME = "download"

/**
 * Any failure, such as a missing asset, gives 0 instead of throwing, and use closes the stream
 * either way.
 */
internal fun assetSize(relativePath: String): Long = runCatching {
    platformContext.application.assets.open(relativePath).use { it.available().toLong() }
}.getOrDefault(0L)

internal fun assetsList(relativePath: String): List<String> =
    platformContext.application.assets.list(relativePath)?.toList() ?: emptyList()

internal fun String.isAssetPath(): Boolean = startsWith(ASSET_SCHEME)

/**
 * Trailing slashes on the documents path are trimmed first, so "/docs/" with picture, snapshot,
 * u1, d1 gives "/docs/picture/snapshot/u1/d1".
 */
internal fun mediaDirectory(rootName: String, typeName: String, userId: String, deviceId: String): String =
    "${PlatformPaths.documentsDirectory().trimEnd('/')}/$rootName/$typeName/$userId/$deviceId"

/**
 * A name with no dot gets an empty extension and the octet-stream fallback; case is ignored, so
 * "A.JPG" maps to image/jpeg.
 */
internal fun mimeTypeFromPath(path: String): String {
    val extension = path.substringAfterLast('.', "").lowercase()
    return when (extension) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "gif" -> "image/gif"
        "bmp" -> "image/bmp"
        "mp4" -> "video/mp4"
        "mov" -> "video/quicktime"
        "avi" -> "video/x-msvideo"
        "m4v" -> "video/x-m4v"
        "webp" -> "image/webp"
        else -> "application/octet-stream"
    }
}

internal fun String.toAssetPath(): String = ASSET_SCHEME + this

internal fun String.toAssetRelativePath(): String = removePrefix(ASSET_SCHEME).trimStart('/')

internal fun Long.toLocalDateTime(): LocalDateTime =
    Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Directories report size 0.
 */
internal fun File.toPlatformFileInfo(): PlatformFileInfo = PlatformFileInfo(
    name,
    absolutePath,
    toURI().toString(),
    if (isFile) length() else 0L,
    lastModified(),
    isDirectory,
)
