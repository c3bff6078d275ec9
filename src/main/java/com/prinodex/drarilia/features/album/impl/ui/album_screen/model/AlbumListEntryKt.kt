package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

// Flattens each date group into a header followed by rows of up to three items.
internal fun List<AlbumDateGroup>.toAlbumListEntries(): List<AlbumListEntry> =
    flatMap { group ->
        buildList {
            // The header is added even for a group with no items, which then has no rows.
            add(AlbumListEntry.DateHeader(group.dateText))
            // The last row may be short, e.g. 7 items give rows of 3, 3 and 1.
            val rows = group.items.chunked(3)
            rows.forEachIndexed { index, rowItems ->
                add(
                    AlbumListEntry.MediaRow(
                        dateText = group.dateText,
                        rowIndex = index,
                        isLastInGroup = index == rows.lastIndex,
                        items = rowItems,
                    ),
                )
            }
        }
    }
