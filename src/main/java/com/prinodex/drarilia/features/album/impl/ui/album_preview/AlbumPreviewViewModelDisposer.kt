/*
 * When its DisposableEffect leaves composition, dispose clears the preview view model, tying the
 * view model's lifetime to that effect.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import androidx.compose.runtime.DisposableEffectResult

internal class AlbumPreviewViewModelDisposer(
    private val viewModel: AlbumPreviewViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clear()
    }
}
