/*
 * Carries one album photo or video: where it lives, its type, date label and sort order, plus
 * optional size, owner and thumbnail data.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

import com.prinodex.drarilia.features.album.api.AlbumMediaType

data class AlbumMediaItem(
    val id: String,
    val name: String,
    val path: String,
    val uri: String,
    val type: AlbumMediaType,
    val dateText: String,
    val sortOrder: Long,
    val sizeBytes: Long = 0L,
    val userId: String? = null,
    val deviceId: String? = null,
    val thumbnailPath: String? = null,
)
