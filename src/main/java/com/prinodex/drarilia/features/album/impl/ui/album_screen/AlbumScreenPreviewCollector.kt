/*
 * Collects album UI events and, on an OpenPreview event, stores its request in the shared mutable
 * state so that the composition observing it can show the preview.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import androidx.compose.runtime.MutableState

import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest
import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumUiEvent

import kotlinx.coroutines.flow.FlowCollector

private class AlbumScreenPreviewCollector(
    private val previewRequest: MutableState<AlbumPreviewRequest?>,
) : FlowCollector<AlbumUiEvent> {
    override suspend fun emit(value: AlbumUiEvent) {
        when (value) {
            is AlbumUiEvent.OpenPreview -> previewRequest.value = value.request
        }
    }
}
