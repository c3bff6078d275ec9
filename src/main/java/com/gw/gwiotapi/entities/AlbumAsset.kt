/*
 * Album media item tied to its device.
 */
package com.gw.gwiotapi.entities

/**
 * 相册资源
 */
data class AlbumAsset(
    val device: IDevice,
    val type: MediaType,
    val path: String,
    val timestamp: Double? = null,
    var cameraId: Int? = null,

    ) {
    /**
     * Copied once at construction, so later device.solution changes aren't reflected.
     */
    val solution = device.solution
}
