/*
 * Events the preview screen reacts to: closing, or jumping to a page index.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

sealed interface AlbumPreviewUiEvent {
    data object Close : AlbumPreviewUiEvent
    data class ScrollToPage(val page: Int) : AlbumPreviewUiEvent
}
