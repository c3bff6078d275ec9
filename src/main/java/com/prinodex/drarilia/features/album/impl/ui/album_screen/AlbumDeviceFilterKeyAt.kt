/*
 * Turns a per-device key lambda into an index-based key lookup over the captured device list.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo

private class AlbumDeviceFilterKeyAt(
    private val key: (AlbumDeviceInfo) -> Any,
    private val items: List<AlbumDeviceInfo>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
