/*
 * Receives scanned QR text plus whether it came from the album.
 */
package com.gw.cp_config_net.api.interfaces

interface IScanQRCodeVM {
    fun analysisScanResult(scanResult: String, fromAlbum: Boolean)
}
