/*
 * Defines the album list's two entry kinds, a date header and a row of media, each with a key and
 * content type for the list.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen.model

internal sealed class AlbumListEntry(
    val key: String,
    val contentType: String,
) {
    class DateHeader(
        val dateText: String,
    ) : AlbumListEntry(
        key = "date:$dateText",
        contentType = "date",
    )

    /**
     * The key joins date, row index and item ids, so a row whose items change gets a new key.
     */
    class MediaRow(
        val dateText: String,
        val rowIndex: Int,
        val isLastInGroup: Boolean,
        val items: List<AlbumMediaItem>,
    ) : AlbumListEntry(
        key = "row:$dateText:$rowIndex:${items.joinToString("|") { item -> item.id }}",
        contentType = "mediaRow",
    )
}
