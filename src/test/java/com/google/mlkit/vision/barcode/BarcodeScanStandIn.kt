package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Stands in for ML Kit's barcode scanner, whose detector is a native library built for Android
 * devices only: the client it gives reads the QR code in the image's bitmap with ZXing (served),
 * so a code in an image the run supplies is recognized for real. Registered for every test in
 * robolectric.properties.
 */
@Implements(className = "com.google.mlkit.vision.barcode.BarcodeScanning", isInAndroidSdk = false)
class BarcodeScanStandIn {
    companion object {
        @JvmStatic @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner =
            Proxy.newProxyInstance(BarcodeScanner::class.java.classLoader, arrayOf(BarcodeScanner::class.java)) { _, method, args ->
                if (method.name == "process") Tasks.forResult(read((args[0] as InputImage).bitmapInternal!!)) else null
            } as BarcodeScanner

        private fun read(image: Bitmap): List<Barcode> {
            val pixels = IntArray(image.width * image.height)
            image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
            val text = try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))),
                    mapOf(DecodeHintType.PURE_BARCODE to true)).text
            } catch (e: ReaderException) {
                return emptyList()
            }
            val source = Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
                when (method.name) {
                    "getRawValue", "getDisplayValue" -> text
                    "getFormat" -> Barcode.FORMAT_QR_CODE
                    "getValueType" -> Barcode.TYPE_TEXT
                    else -> null
                }
            } as BarcodeSource
            return listOf(Barcode(source))
        }
    }
}
