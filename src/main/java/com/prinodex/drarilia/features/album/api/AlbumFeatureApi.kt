/*
 * Declares the album entry points: opening the album, opening a media preview, and fetching a
 * user's devices.
 */
package com.prinodex.drarilia.features.album.api

interface AlbumFeatureApi {
    fun openAlbum(request: AlbumOpenRequest = AlbumOpenRequest())
    fun openPreview(request: AlbumPreviewRequest)
    /**
     * Suspends, so callers need a coroutine.
     */
    suspend fun getAlbumDeviceList(userId: String): List<AlbumDeviceInfo>
}
