/*
 * Data class for one page of PlaybackNode items plus page index and total.
 */
package com.peldelia.iotplugin.entity

data class PlaybackFileList(
    val pageIndex: Long,
    val totalPage: Long,
    val items: MutableList<PlaybackNode>
)
