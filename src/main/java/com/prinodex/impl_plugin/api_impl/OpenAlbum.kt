/*
 * Opens the GWIoT album for a device ID, tagged JALVOVEL.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.GWIoT

internal suspend fun openAlbumPage(deviceId: String) {
    val albumDevice = AlbumDevice(deviceId)
    GWIoT.openAlbum(albumDevice)
}
