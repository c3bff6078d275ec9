/*
 * Adapts a per-device content-type lambda into an index-based lookup by reading the device at that
 * position in the captured list.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

import com.prinodex.drarilia.features.album.api.AlbumDeviceInfo

private class AlbumDeviceFilterContentTypeAt(
    private val contentType: (AlbumDeviceInfo) -> Any?,
    private val items: List<AlbumDeviceInfo>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
