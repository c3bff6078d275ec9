/*
 * Decodes QR, Aztec and Code 128 barcodes from a bitmap or from a Uri with ML Kit, suspending
 * until the scanner's asynchronous task reports back. Each overload builds a scanner client and
 * registers success and failure listeners that push one map into a one-slot channel. It then
 * suspends on that channel and closes the scanner on every exit path. Results are keyed by raw
 * value, so a failed scan gives an empty map. Coroutine cancellation is rethrown rather than
 * turned into an empty result.
 */
package com.gw.lib_qrcode_google

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

/**
 * 二维码解码
 */
interface IQRCodeDecode {

    companion object {
        private const val TAG = "IQRCodeDecode"
    }

    suspend fun decode(context: Context, bitmap: Bitmap): Map<String, Barcode>? {
        // Capacity 1 lets a listener's single send complete even before the coroutine reaches
        // receive.
        val channel = Channel<Map<String, Barcode>>(1)
        var scanner: BarcodeScanner? = null
        try {
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC, Barcode.FORMAT_CODE_128).build()
            scanner = BarcodeScanning.getClient(options)

            val image: InputImage =
                InputImage.fromBitmap(bitmap, 0)

            val result = scanner.process(image)
            result.addOnSuccessListener { barcodes ->
                RaltaraLogUtils.i(TAG, "process success:$barcodes")
                val codeMap = HashMap<String, Barcode>()
                // Barcodes without a raw value are dropped, and two barcodes with the same text
                // leave one entry, the later one.
                for (barcode in barcodes) {
                    val rawValue = barcode.rawValue
                    if (rawValue != null) {
                        codeMap[rawValue] = barcode

                    }
                }
                // The listener is not a suspend function, so the blocking variant is used; with a
                // free one-slot buffer it returns at once.
                channel.trySendBlocking(codeMap)
            }
                .addOnFailureListener { e ->
                    RaltaraLogUtils.e(TAG, "process error:$e")
                    channel.trySendBlocking(emptyMap())
                }
            // Suspends until either listener has sent its map.
            return channel.receive()
        } catch (e: Exception) {
            // Rethrown so cancellation keeps propagating instead of being reported as an empty
            // scan.
            if (e is CancellationException) throw e
            RaltaraLogUtils.e(TAG, "decode error", e)
            // Feed an empty result through the channel so the caller still gets a map
            channel.trySendBlocking(emptyMap())
            return channel.receive()
        } finally {
            // Runs after a result was received, an error was caught or the caller was cancelled,
            // so the scanner is closed mid-process only when nobody waits for the result.
            scanner?.close()
        }
    }

    /**
     * Same flow as the bitmap overload, but the image is loaded from the Uri, which can fail
     * before any scanning starts.
     */
    suspend fun decode(context: Context, uri: Uri): Map<String, Barcode>? {
        val channel = Channel<Map<String, Barcode>>(1)
        var scanner: BarcodeScanner? = null
        try {
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC, Barcode.FORMAT_CODE_128).build()
            scanner = BarcodeScanning.getClient(options)
            val image: InputImage =
                InputImage.fromFilePath(context, uri)

            val result = scanner.process(image)
            result.addOnSuccessListener { barcodes ->
                RaltaraLogUtils.i(TAG, "process success:$barcodes")
                val codeMap = HashMap<String, Barcode>()
                for (barcode in barcodes) {
                    val rawValue = barcode.rawValue
                    if (rawValue != null) {
                        codeMap[rawValue] = barcode

                    }
                }
                channel.trySendBlocking(codeMap)
            }
                .addOnFailureListener { e ->
                    RaltaraLogUtils.e(TAG, "process error:$e")
                    channel.trySendBlocking(emptyMap())
                }
            return channel.receive()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            RaltaraLogUtils.e(TAG, "decode(uri:$uri)", e)
        } finally {
            scanner?.close()
        }
        // Reached only after a non-cancellation exception was caught.
        return emptyMap()

    }

}
