/*
 * Defines the one-shot events the album screen emits, here a request to open a media preview.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest

sealed interface AlbumUiEvent {
    data class OpenPreview(
        val request: AlbumPreviewRequest,
    ) : AlbumUiEvent
}
