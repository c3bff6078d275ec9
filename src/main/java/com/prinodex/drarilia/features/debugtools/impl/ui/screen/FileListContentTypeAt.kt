/*
 * Maps a file list index to its item's content type via items[index]; an out-of-range index
 * throws.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.screen

import com.prinodex.kmpbase.platform.filesystem.PlatformFileInfo

class FileListContentTypeAt(
    val contentType: Function1<Any?, Any?>,
    val items: List<PlatformFileInfo>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
