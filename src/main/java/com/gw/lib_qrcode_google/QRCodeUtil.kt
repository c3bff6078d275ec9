/*
 * A singleton entry point for QR work: each override calls the IQRCodeEncode or IQRCodeDecode
 * default through super. Encoding and decoding therefore behave as those interfaces define, and
 * the object holds no state.
 */
package com.gw.lib_qrcode_google

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.mlkit.vision.barcode.common.Barcode

object QRCodeUtil:IQRCodeEncode,IQRCodeDecode {
    override suspend fun createQRCode(content: String, width: Int, height: Int, bitmap: Bitmap?): Bitmap? {
        return super.createQRCode(content, width, height, bitmap)
    }

    override suspend fun decode(context: Context, bitmap: Bitmap): Map<String, Barcode>? {
        return super.decode(context, bitmap)
    }

    override suspend fun decode(context: Context, uri: Uri): Map<String, Barcode>? {
        return super.decode(context, uri)
    }
}
