/*
 * Opens the GWIoT QR scan page with built-in handling on, logs each scan type the callback
 * reports, then logs the call's return value.
 */
package com.prinodex.impl_plugin.api_impl

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.raltara.loglibs.RaltaraLogUtils

suspend fun scanQrCodePage() {
    val options = ScanQRCodeOptions()
    options.enableBuiltInHandling = true
    val ret = GWIoT.openScanQRCodePage(options) { type, _ ->
        RaltaraLogUtils.i(
            "PluginApiImpl",
            "openGwiotScanQRCodePage.type=$type"
        )
    }
    RaltaraLogUtils.i("PluginApiImpl", "openGwiotScanQRCodePage.ret=$ret")
}
