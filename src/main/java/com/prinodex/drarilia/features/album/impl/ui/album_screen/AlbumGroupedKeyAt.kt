/*
 * Turns a per-entry key lambda into an index-based key lookup over the captured grouped album
 * entries.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.drarilia.features.album.impl.ui.album_screen.model.AlbumListEntry

private class AlbumGroupedKeyAt(
    private val key: (AlbumListEntry) -> Any,
    private val items: List<AlbumListEntry>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
