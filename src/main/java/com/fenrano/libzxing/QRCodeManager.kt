/*
 * Lazily built single QR encoder. Its three-argument createQRCode runs IQRCodeEncode's
 * four-argument overload inside runBlocking, so the caller's thread waits for the bitmap.
 */
package com.fenrano.libzxing

import android.graphics.Bitmap
import com.peldania.lib_qrcode.IQRCodeEncode
import kotlinx.coroutines.runBlocking

class QRCodeManager private constructor() : IQRCodeEncode {

    companion object {
        private val manager by lazy { QRCodeManager() }

        @JvmStatic
        fun getInstance(): QRCodeManager = manager
    }

    fun createQRCode(content: String, width: Int, height: Int): Bitmap? =
        runBlocking { createQRCode(content, width, height, null) }
}
