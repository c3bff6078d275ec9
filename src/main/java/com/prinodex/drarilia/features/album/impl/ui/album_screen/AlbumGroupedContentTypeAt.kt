/*
 * Turns a per-entry content-type lambda into an index-based lookup over the captured grouped album
 * entries.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumListEntry

private class AlbumGroupedContentTypeAt(
    private val contentType: (AlbumListEntry) -> Any?,
    private val items: List<AlbumListEntry>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
