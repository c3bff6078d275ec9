/*
 * Holds one date label and the album media items shown under it.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

data class AlbumDateGroup(
    val dateText: String,
    val items: List<AlbumMediaItem>,
)
