/*
 * One page of playback files, with equality and hashing based on the array's contents.
 */
package com.landalia.iotvideo.player.playback.entity

data class PlaybackPage(
    val pageIndex: Long,
    val totalPage: Long,
    val items: Array<PlaybackFile>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaybackPage

        if (pageIndex != other.pageIndex) return false
        if (totalPage != other.totalPage) return false
        // Compares array elements in order rather than array references, so two null arrays are
        // equal.
        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageIndex.hashCode()
        result = 31 * result + totalPage.hashCode()
        // Hashes the array contents, which keeps the hash consistent with equals.
        result = 31 * result + items.contentHashCode()
        return result
    }
}
