package com.jalvovel.component_iotapi_plugin_opt.impl

import com.gw.gwiotapi.GWIoT

/**
 * Hands a fixed device QR code to the SDK for recognition.
 */
internal suspend fun assentQrcode() {
    // The call's return value is discarded, so callers get no recognition result.
    val qrCode =
        "https://vendor.example/d/?p=IP3MCB1A&u=DFWG1250700007&mac=98:8f:e0:32:00:3b"
    GWIoT.recognizeQRCode(qrCode, true)
}
