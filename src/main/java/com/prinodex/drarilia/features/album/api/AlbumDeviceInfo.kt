/*
 * Pairs a device's id with its display name, as returned by getAlbumDeviceList.
 */
package com.prinodex.drarilia.features.album.api

data class AlbumDeviceInfo(
    val deviceId: String,
    val deviceName: String
)
