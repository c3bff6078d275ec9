/*
 * Declares the QR code component: it opens a scan page with an optional callback that gets the
 * recognized type and a function, recognizes a string value, and gives a device's code or null.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions

interface IQRCodeComponent : IComponent {

    suspend fun openScanQRCodePage(
        opts: ScanQRCodeOptions,
        recognized: ((QRCodeType, () -> Unit) -> Unit)? = null
    ): GWResult<Unit>

    suspend fun recognizeQRCode(
        value: String,
        enableBuiltInHandling: Boolean = true
    ): GWResult<QRCodeType>

    suspend fun getDeviceQrCode(device: IDevice): String?
}
