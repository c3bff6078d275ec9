/*
 * One page of collected album items, with storage capacity, used size, end-of-pages flag and
 * thumbnail URL suffix.
 */
package com.peldelia.iotplugin.entity

data class AiAlbumCollectData(
        var capacity: Int,
        var usedSize: Int,
        var pageEnd: Boolean,
        var thumbUrlSuffix: String,
        var list: MutableList<AiAlbumCollectItem> = ArrayList()
)
