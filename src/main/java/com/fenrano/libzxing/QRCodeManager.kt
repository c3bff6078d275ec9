package com.fenrano.libzxing

import android.graphics.Bitmap
import com.peldania.lib_qrcode.IQRCodeEncode
import kotlinx.coroutines.runBlocking

class QRCodeManager private constructor() : IQRCodeEncode {

    companion object {
        private val instance by lazy { QRCodeManager() }

        @JvmStatic
        fun getInstance(): QRCodeManager = instance
    }

    fun createQRCode(content: String, width: Int, height: Int): Bitmap? =
        runBlocking { createQRCode(content, width, height, null) }
}
