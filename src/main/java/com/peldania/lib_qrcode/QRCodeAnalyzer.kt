/*
 * Runs ML Kit barcode scanning on each CameraX frame, restricted to QR and Aztec codes, and
 * forwards the codes it finds to the callback held by QRCodeGoogle. The scanner is built once in
 * init, optionally with ML Kit zoom suggestions that are passed back to QRCodeGoogle.setZoom. When
 * the supplied lifecycle is destroyed, the scanner is closed and dropped, and analyze ignores
 * frames after that. In FILTER_REPEAT mode it compares each frame's set of raw values with the
 * previous set and suppresses identical ones.
 */
package com.peldania.lib_qrcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.peldania.lib_qrcode.impl.QRCodeGoogle
import java.lang.ref.SoftReference

class QRCodeAnalyzer(
        lifecycle: Lifecycle,
        private val qrCodeGoogle: QRCodeGoogle,
        private val enableZoom: Boolean = true
) : ImageAnalysis.Analyzer {
    companion object {
        /**
         * This is the upper zoom ratio given to ML Kit when the camera's zoom state cannot be read
         * at construction time.
         */
        private const val DEFAULT_MAX_ZOOM = 5F
    }

    /** 缩放选项 */
    private val zoomSuggestionOptions: ZoomSuggestionOptions
    /** 扫描选项 */
    private val options: BarcodeScannerOptions
    /** 扫描器 */
    private var scanner: BarcodeScanner?
    /** 上一次扫描结果 */
    private var lastResults: SoftReference<Map<String, Barcode>?>

    init {
        // 缩放建议回调
        val zoomCallback = ZoomSuggestionOptions.ZoomCallback { zoomRatio ->
            qrCodeGoogle.setZoom(zoomRatio)
        }
        // The zoom limit is read only once here, so a camera bound or changed later does not
        // update it.
        val maxZoomRatio = qrCodeGoogle.getCamera().get()?.cameraInfo?.zoomState?.value?.maxZoomRatio
                ?: DEFAULT_MAX_ZOOM
        // 创建缩放建议选项
        zoomSuggestionOptions =
                ZoomSuggestionOptions.Builder(zoomCallback).setMaxSupportedZoomRatio(maxZoomRatio).build()

        // 创建扫描选项
        // 设置要检测的格式：二维码和AZTEC码
        val optionsBuilder = BarcodeScannerOptions.Builder().setBarcodeFormats(
            Barcode.FORMAT_QR_CODE,
            Barcode.FORMAT_AZTEC // AZTEC码格式是一种二维条码标准
        )

        // 是否开启缩放
        if (enableZoom) {
            optionsBuilder.setZoomSuggestionOptions(zoomSuggestionOptions)
        }

        options = optionsBuilder.build()

        // 创建扫描器
        scanner = BarcodeScanning.getClient(options)

        // Starts empty. Because this is a soft reference, the garbage collector may clear it, and
        // the next frame is then treated as new and delivered.
        lastResults = SoftReference(null)

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Closing and nulling the scanner here makes later analyze calls return at their
                // first line.
                scanner?.close()
                scanner = null
            }
        })
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val scanner = scanner ?: return
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            // Each ImageProxy is closed, here and in both task listeners, because CameraX stops
            // delivering further frames until it is.
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        val result = scanner.process(image)
        result.addOnSuccessListener { barcodes ->
            // Task completed successfully
            imageProxy.close()
            val hashMap = HashMap<String, Barcode>()
            barcodes.forEach { barcode ->
                barcode.rawValue?.let { rawValue ->
                    hashMap[rawValue] = barcode
                }
            }
            // 过滤掉重复的结果
            if (qrCodeGoogle.getResultModel() == ResultModel.FILTER_REPEAT) {
                val keys = lastResults.get()?.keys
                // Key sets are equal when each contains the other. A previous {A} with a current
                // {A} is skipped, while a current {A, B} is delivered and stored. An empty frame
                // after a non-empty one is delivered, so the callback can receive empty maps.
                if (keys != null && hashMap.keys.containsAll(keys) && keys.containsAll(hashMap.keys)) {
                    return@addOnSuccessListener
                }
                lastResults = SoftReference(hashMap)
            }
            // Outside FILTER_REPEAT, every successful frame is delivered, including frames with no
            // codes.
            qrCodeGoogle.getOnScanResultCallback().invoke(hashMap)
        }.addOnFailureListener {
            imageProxy.close()
        }
    }
}
