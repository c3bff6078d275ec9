/*
 * Ignores whatever item it gets and always returns null, for use as a default key function.
 */
package com.prinodex.drarilia.features.album.impl.ui.album_screen

private object AlbumDeviceFilterDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
