/*
 * Holds the preview's media list and selected index, and derives on every read the current item, a
 * one-based counter such as "3/5" for index 2 of five items, and the size text.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import com.prinodex.drarilia.features.album.api.AlbumPreviewMedia

data class AlbumPreviewUiState(
    val mediaList: List<AlbumPreviewMedia> = emptyList(),
    val currentIndex: Int = 0
) {
    val currentMedia: AlbumPreviewMedia?
        get() = mediaList.getOrNull(currentIndex)

    val countText: String
        get() = if (mediaList.isEmpty()) "0/0" else "${currentIndex + 1}/${mediaList.size}"

    val sizeText: String
        get() = currentMedia?.sizeBytes?.toReadableSize().orEmpty()
}
