/*
 * Turns each preview UI event into a screen action: Close runs the back callback, and ScrollToPage
 * jumps the pager to that page without animation, suspending until it lands.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

internal class AlbumPreviewEventCollector(
    private val onBack: () -> Unit,
    private val pagerState: PagerState
) : FlowCollector<AlbumPreviewUiEvent> {
    override suspend fun emit(value: AlbumPreviewUiEvent) {
        when (value) {
            AlbumPreviewUiEvent.Close -> onBack()
            is AlbumPreviewUiEvent.ScrollToPage -> pagerState.scrollToPage(value.page)
        }
    }
}
