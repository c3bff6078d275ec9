/*
 * Every field defaults to null, so openAlbum's default request carries no device or dates.
 */
package com.prinodex.drarilia.features.album.api

data class AlbumOpenRequest(
    val deviceId: String? = null,
    val startDateMillis: Long? = null,
    val endDateMillis: Long? = null
)
