/*
 * Holds the media to preview and the index to show first, which defaults to 0.
 */
package com.prinodex.drarilia.features.album.api

data class AlbumPreviewRequest(
    val mediaList: List<AlbumPreviewMedia>,
    val initialIndex: Int = 0
)
