/*
 * Describes one previewable item; size and creation time default to 0, and the thumbnail to null.
 */
package com.prinodex.drarilia.features.album.api

data class AlbumPreviewMedia(
    val id: String,
    val filePath: String,
    val uri: String,
    val mediaType: AlbumMediaType,
    val sizeBytes: Long = 0L,
    val createdAtMillis: Long = 0L,
    val thumbnailPath: String? = null
)
