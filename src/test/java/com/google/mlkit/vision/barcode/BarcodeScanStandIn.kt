package com.google.mlkit.vision.barcode

import android.content.ContentProvider
import android.content.Context
import android.net.Uri
import android.graphics.Bitmap
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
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
import org.robolectric.annotation.RealObject
import java.lang.reflect.Proxy
import javax.imageio.ImageIO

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

/**
 * ML Kit's start (its init provider) under tests: ML Kit keeps one context per process, and the
 * tests of one class start the application several times in one process, so a later start keeps
 * the context the first made instead of failing.
 */
@Implements(className = "com.google.mlkit.common.internal.MlKitInitProvider", isInAndroidSdk = false)
class MlKitStartStandIn {
    @RealObject
    private lateinit var provider: ContentProvider

    @Implementation
    fun onCreate(): Boolean = false.also { MlKitContext.initializeIfNeeded(provider.context!!) }
}

/**
 * An image file as ML Kit takes it in: Robolectric's graphics decode a file to a blank bitmap, so
 * the file's pixels are read with the JDK's image reader.
 */
@Implements(className = "com.google.mlkit.vision.common.InputImage", isInAndroidSdk = false)
class ImageFileStandIn {
    companion object {
        @JvmStatic @Implementation
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val file = context.contentResolver.openInputStream(uri)!!.use { ImageIO.read(it) }
            val pixels = file.getRGB(0, 0, file.width, file.height, null, 0, file.width)
            return InputImage.fromBitmap(Bitmap.createBitmap(pixels, file.width, file.height, Bitmap.Config.ARGB_8888), 0)
        }
    }
}
