package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

/**
 * userId and deviceId are required; timestampMillis may be null.
 */
internal data class AlbumPathMetadata(
    val userId: String,
    val deviceId: String,
    val timestampMillis: Long?,
)
