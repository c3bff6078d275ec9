/*
 * Builds a coroutine block that opens the SDK's QR scan page with built-in handling on, logging
 * the detected code type from the callback and the call's return value.
 */
package com.jalvovel.component_iotapi_plugin_opt.impl

import android.util.Log

import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the SDK's scan page with built-in handling and logs the result.
 */
internal fun openScanQRCodePageBlock(): suspend CoroutineScope.() -> Unit = {
    GWIoT.openScanQRCodePage(
        ScanQRCodeOptions().apply { enableBuiltInHandling = true },
        fun(type: QRCodeType, _) {
            // The callback's second argument is ignored; only the type is logged.
            Log.i("GWIotOptImpl", "openScanQRCodePage.type=$type")
        }).also {
        // Logs the value returned by openScanQRCodePage without altering it.
        Log.i("GWIotOptImpl", "ret=$it")
    }
}
