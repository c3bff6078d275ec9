/*
 * Drives an album preview pager by holding the media list and selected index in a state flow, with
 * every index clamped into range. One-off scroll or close events go out through a buffered
 * channel. Sharing and deletion act on the current media, and deletion changes state only after
 * the file call succeeds. Byte counts are also formatted for display.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_preview

import com.prinodex.kmpbase.architecture.BaseViewModel
import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.drarilia.features.album.api.AlbumPreviewMedia
import com.prinodex.drarilia.features.album.api.AlbumPreviewRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumPreviewViewModel(
    request: AlbumPreviewRequest
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(request.toPreviewUiState())
    val uiState: StateFlow<AlbumPreviewUiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<AlbumPreviewUiEvent>(Channel.BUFFERED)
    val events: Flow<AlbumPreviewUiEvent> = eventChannel.receiveAsFlow()

    fun onPageChanged(page: Int) {
        val current = _uiState.value
        // Out-of-range pages are clamped, so page 7 with 3 items becomes 2, and state is replaced
        // only when the index changes.
        val normalizedPage = page.coercePreviewIndex(current.mediaList)
        if (normalizedPage != current.currentIndex) {
            _uiState.value = current.copy(currentIndex = normalizedPage)
        }
    }

    fun shareCurrent() {
        val currentMedia = _uiState.value.currentMedia ?: return
        viewModelScope.launch {
            PlatformFileSystem.shareFile(currentMedia.filePath)
        }
    }

    fun deleteCurrent() {
        val currentMedia = _uiState.value.currentMedia ?: return
        viewModelScope.launch {
            val deleted = withContext(Dispatchers.IO) {
                // A thrown exception counts the same as a false result, so the list stays
                // untouched.
                runCatching { PlatformFileSystem.delete(currentMedia.filePath) }.getOrDefault(false)
            }
            if (!deleted) return@launch

            // State is reread after the suspending call because page changes may have happened
            // meanwhile.
            val current = _uiState.value
            val updatedItems = current.mediaList.filterNot { it.id == currentMedia.id }
            if (updatedItems.isEmpty()) {
                // Nothing left to preview, so the screen is closed.
                _uiState.value = current.copy(mediaList = emptyList(), currentIndex = 0)
                eventChannel.send(AlbumPreviewUiEvent.Close)
            } else {
                // Keeping the old index shows the following item, but deleting the last of 5 items
                // clamps index 4 to 3.
                val nextIndex = current.currentIndex.coercePreviewIndex(updatedItems)
                _uiState.value = current.copy(
                    mediaList = updatedItems,
                    currentIndex = nextIndex
                )
                eventChannel.send(AlbumPreviewUiEvent.ScrollToPage(nextIndex))
            }
        }
    }
}

private fun AlbumPreviewRequest.toPreviewUiState(): AlbumPreviewUiState {
    return AlbumPreviewUiState(
        mediaList = mediaList,
        currentIndex = initialIndex.coercePreviewIndex(mediaList)
    )
}

private fun Int.coercePreviewIndex(mediaList: List<AlbumPreviewMedia>): Int {
    // coerceIn would throw on the empty range 0..-1, so an empty list returns 0 instead.
    if (mediaList.isEmpty()) return 0
    return coerceIn(mediaList.indices)
}

internal fun Long.toReadableSize(): String {
    // Zero or negative sizes render as an empty string.
    if (this <= 0L) return ""
    val units = listOf("B", "KB", "MB", "GB")
    var size = toDouble()
    var unitIndex = 0
    // Dividing stops below 1024 or at GB, so 1536 becomes 1.5 KB.
    while (size >= 1024 && unitIndex < units.lastIndex) {
        size /= 1024
        unitIndex++
    }
    return if (unitIndex == 0) {
        "${size.toLong()} ${units[unitIndex]}"
    } else {
        // This truncates rather than rounds, so 1.99 KB shows as 1.9 KB.
        val rounded = (size * 10).toLong() / 10.0
        "$rounded ${units[unitIndex]}"
    }
}
