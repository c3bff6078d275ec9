/*
 * Renders the grouped album list entry at one index: a date header shows its formatted date text,
 * and a media row becomes a grid row that gets the shared select mode, the selected ids and the
 * click and long-press callbacks.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumListEntry

private class AlbumGroupedItem(
    private val items: List<AlbumListEntry>,
    private val isSelectMode: Boolean,
    private val selectedIds: Set<String>,
    private val onMediaClick: (String) -> Unit,
    private val onMediaLongPress: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (val entry = items[index]) {
            is AlbumListEntry.DateHeader -> AlbumDateHeader(toAlbumDateDisplayText(entry.dateText))
            is AlbumListEntry.MediaRow -> MediaGridRow(
                items = entry.items,
                isFirstRowInGroup = entry.rowIndex == 0,
                isLastRow = entry.isLastInGroup,
                isSelectMode = isSelectMode,
                selectedIds = selectedIds,
                onItemClick = onMediaClick,
                onItemLongClick = onMediaLongPress,
            )
        }
    }
}
