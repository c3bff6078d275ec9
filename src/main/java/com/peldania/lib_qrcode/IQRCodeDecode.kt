/*
 * Decodes QR and Aztec codes from an image at a content Uri with ML Kit. It bridges ML Kit's
 * callback-based task into a suspend call through a one-slot channel. The result maps each code's
 * raw text to its Barcode, or is an empty map on any failure.
 */
package com.peldania.lib_qrcode

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.channels.Channel

interface IQRCodeDecode {
    companion object {
        private const val TAG = "IQRCodeDecode"
    }

    suspend fun decode(context: Context, uri: Uri): Map<String, Barcode> {
        var codeScanner: BarcodeScanner? = null
        try {
            // Capacity 1 lets the listener's trySend store its single result without suspending,
            // and receive below then picks it up.
            val channel: Channel<Map<String, Barcode>> = Channel(1)

            // 只检测二维码和AZTEC码
            val options = BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(
                            Barcode.FORMAT_QR_CODE,
                            Barcode.FORMAT_AZTEC
                    ).build()

            codeScanner = BarcodeScanning.getClient(options)
            val image = InputImage.fromFilePath(context, uri)
            codeScanner.process(image)
                    .addOnSuccessListener {
                        val resultMap = HashMap<String, Barcode>()
                        // Codes without a raw value are dropped, and codes with the same text
                        // collapse to the last one seen.
                        it.forEach { code ->
                            code.rawValue?.let { result ->
                                resultMap[result] = code
                            }
                        }
                        channel.trySend(resultMap)
                    }
                    .addOnFailureListener {
                        channel.trySend(mapOf())
                    }
            // Suspends until one listener fires, and the finally block closes the scanner only
            // after this returns.
            return channel.receive()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "decode(uri:${uri})", e)
            return mapOf()
        } finally {
            codeScanner?.close()
        }
    }
}
