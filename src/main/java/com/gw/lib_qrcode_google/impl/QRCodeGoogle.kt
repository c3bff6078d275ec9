/*
 * A FrameLayout that shows a back-camera CameraX preview and scans QR, Aztec and Code 128 codes
 * with ML Kit, handing results to a callback as maps keyed by raw value. onInit must be called
 * first: it gets the camera provider and binds preview plus image analysis to the owner's
 * lifecycle. The bound camera is kept in a SoftReference that the zoom, focus and torch methods
 * all read, and each of them does nothing or returns a default once it is cleared. Frames go to
 * the inner analyzer, which delivers results per frame or in 500 ms batches depending on
 * resultModel, and only between the owner's onResume and onStop.
 */
package com.gw.lib_qrcode_google.impl

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.gw.lib_qrcode_google.IScanView
import com.gw.lib_qrcode_google.R
import com.gw.lib_qrcode_google.ResultModel
import com.raltara.loglibs.RaltaraLogUtils

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements ZoomCallback so that ML Kit's zoom suggestions from the analyzer arrive at setZoom on
 * this view.
 */
class QRCodeGoogle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    IScanView,
    ZoomSuggestionOptions.ZoomCallback {

    companion object {
        private const val TAG = "QRCodeGoogle"
        /**
         * Used both as the length of the result batching window and as the duration of the zoom
         * animation.
         */
        private const val ANIM_DURATION = 500L
        /**
         * Passed to ML Kit as the maximum supported zoom ratio, so suggested zooms are capped at
         * 2x.
         */
        private const val DEFAULT_MAX_ZOOM = 2f
    }

    private val previewView by lazy {
        findViewById<PreviewView>(R.id.preview_view)
    }
    /**
     * Until onScanResult replaces it, results are only logged.
     */
    private var onScanResultCallback: (Map<String, Barcode>) -> Unit =
        { scanData ->
            RaltaraLogUtils.d(TAG, "scanData:$scanData")
        }

    private var resultModel: ResultModel = ResultModel.FILTER_REPEAT

    /**
     * Holds a one-shot torch request: null means nothing pending, and the observer resets it to
     * null after use so a newly attached observer is not handed an old request again.
     */
    private val flashModel = MutableLiveData<Boolean?>()
    private var camera: SoftReference<Camera?> = SoftReference(null)

    init {
        // Must run before previewView is first read, since the lazy lookup finds preview_view
        // inside this inflated layout.
        inflate(context, R.layout.layout_qrcode_camerax, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindPreview(cameraProvider: ProcessCameraProvider, owner: LifecycleOwner) {
        val lifecycleScope = owner.lifecycleScope
        val lifecycle = owner.lifecycle

        val preview: Preview = Preview.Builder()
            .build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val imageAnalyzer = bindImageAnalysis(lifecycleScope, lifecycle)

        //解绑所有的
        cameraProvider.unbindAll()
        val camera = cameraProvider.bindToLifecycle(
            owner,
            cameraSelector,
            imageAnalyzer,
            preview
        )
        val cameraControl = camera.cameraControl
        this.camera = SoftReference(camera)

        // Dropping old observers keeps a rebind from leaving several observers that would each
        // toggle the torch.
        flashModel.removeObservers(owner)
        flashModel.observe(owner) {
            if (it == null) {
                return@observe
            }
            this.flashModel.value = null
            val info = camera.cameraInfo
            // Without a flash unit the request is consumed and silently dropped.
            if (!info.hasFlashUnit()) {
                return@observe
            }
            cameraControl.enableTorch(it)
        }
    }

    /**
     * With KEEP_ONLY_LATEST, frames that arrive while one is being analysed are dropped and only
     * the newest waits.
     */
    private fun bindImageAnalysis(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle
    ): ImageAnalysis {
        // 图片识别
        val imageAnalyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Each analysis task is launched in the owner's lifecycle scope on the IO dispatcher, so
        // once that scope is cancelled, new tasks no longer run.
        imageAnalyzer.setAnalyzer({
            lifecycleScope.launch(Dispatchers.IO) {
                it.run()
            }
        }, QRCodeAnalyzer(lifecycle, DEFAULT_MAX_ZOOM, WeakReference(this)))
        return imageAnalyzer
    }

    /**
     * Inner so that it reads the view's resultModel and onScanResultCallback at the moment each
     * result arrives.
     */
    inner class QRCodeAnalyzer(
        lifecycle: Lifecycle,
        maxZoom: Float,
        zoomCallback: WeakReference<ZoomSuggestionOptions.ZoomCallback>
    ) : ImageAnalysis.Analyzer {

        private val zoomSuggestionOptions =
            ZoomSuggestionOptions.Builder(ZoomSuggestionOptions.ZoomCallback {
                val camera = zoomCallback.get()
                // Returning false tells ML Kit the zoom was not applied, as happens when the
                // reference is cleared or setZoom refuses.
                camera?.setZoom(it) ?: false
            }).setMaxSupportedZoomRatio(maxZoom).build()

        private val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC,
                Barcode.FORMAT_CODE_128
            )
            .setZoomSuggestionOptions(zoomSuggestionOptions)
            .build()

        /**
         * Nullable so onDestroy can close it, after which analyze returns at once.
         */
        private var scanner: BarcodeScanner? = BarcodeScanning.getClient(options)
        /**
         * Starts false, so nothing is delivered until the lifecycle reaches onResume.
         */
        private var canCallback: Boolean = false
        /**
         * Zero means no batching window is open; a nonzero value marks one in progress.
         */
        private var lastCallbackTime = 0L
        private var scanResult: MutableMap<String, Barcode> = mutableMapOf()

        /**
         * In FILTER_REPEAT mode hits are batched: the first successful frame opens a window of
         * ANIM_DURATION (500 ms), and when it ends the collected map is delivered once, then
         * cleared so the next frame opens a new window.
         */
        private val countDownTimer = object : CountDownTimer(ANIM_DURATION, ANIM_DURATION) {
            override fun onFinish() {
                if (canCallback) {
                    // A copy is passed so that the clear below cannot change the map the callback
                    // received.
                    onScanResultCallback.invoke(scanResult.toMap())
                }
                scanResult.clear()
                lastCallbackTime = 0L
            }

            override fun onTick(millisUntilFinished: Long) {
                // do nothing
            }

        }

        init {
            // LifecycleRegistry brings a new observer up to the current state, so if the owner is
            // already resumed, onResume fires here and enables delivery.
            lifecycle.addObserver(object : DefaultLifecycleObserver {

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    canCallback = false
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    canCallback = true
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    scanner?.close()
                    scanner = null
                }
            })
        }

        /**
         * Cancel-then-start restarts the 500 ms window from now.
         */
        private fun sendResultDelay500() {
            countDownTimer.cancel()
            countDownTimer.start()
        }

        @SuppressLint("UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            val scanner = scanner ?: return
            val mediaImage = imageProxy.image
            // A frame without an image is closed right away, since CameraX sends no further frames
            // to the analyzer until the current proxy is closed.
            if (mediaImage == null) {
                imageProxy.close()
                return
            }
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val result = scanner.process(image)
            // The proxy is closed only when ML Kit finishes, on success or failure, so with
            // KEEP_ONLY_LATEST at most one frame is in analysis at a time.
            result.addOnSuccessListener { code ->
                imageProxy.close()
                // Frames finished while not resumed are discarded, not queued.
                if (!canCallback) {
                    return@addOnSuccessListener
                }
                // NO_FILTER returns each frame's codes directly, without the 500 ms batch below.
                if (resultModel == ResultModel.NO_FILTER) {
                    // associateBy keeps the last barcode when one frame holds several with the
                    // same raw value.
                    val found = code.filter { it.rawValue != null }.associateBy { it.rawValue!! }
                    if (found.isNotEmpty()) onScanResultCallback.invoke(found)
                    return@addOnSuccessListener
                }
                // Example: a frame with "A" opens a window; frames within the next 500 ms add "B"
                // and "A" again; at the end the callback gets {A, B} once. Frames with no codes
                // never open a window.
                if (lastCallbackTime == 0L && code.isNotEmpty()) {
                    lastCallbackTime = System.currentTimeMillis()
                    sendResultDelay500()
                }
                code.forEach { barcode ->
                    val rawValue = barcode.rawValue
                    // Within a window the first barcode seen for a raw value is kept and later
                    // ones are ignored.
                    if (rawValue != null && !scanResult.containsKey(rawValue)) {
                        scanResult[rawValue] = barcode
                    }
                }
            }.addOnFailureListener {
                //当处理一些的时候发生了异常
                imageProxy.close()
            }


        }
    }


    override fun click(event: MotionEvent) {
        focusCam(event)
    }

    override fun doubleClick() {
        val camera = camera.get()
        val zoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
        val minZoomRatio = this.camera.get()?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1f
        // Example: with a minimum of 1.0 and a current ratio of 1.0, this goes to the linear
        // midpoint 0.5; any ratio above the minimum resets to linear 0.
        if (zoomRatio > minZoomRatio) {
            this.camera.get()?.cameraControl?.setLinearZoom(0f)
        } else {
            this.camera.get()?.cameraControl?.setLinearZoom(0.5f)
        }
    }


    private fun focusCam(event: MotionEvent) {
        val x = event.x
        val y = event.y
        // Tap coordinates are in preview view space and are mapped to the sensor by the view's factory.
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        val action = FocusMeteringAction.Builder(point).build()
        camera.get()?.cameraControl?.startFocusAndMetering(action)
    }

    override fun isFlashModelOpen(): Boolean? {
        // Null means the answer is unknown, with no camera or no flash unit; an unset torch state
        // counts as off.
        val camera = camera.get() ?: return null
        val info = camera.cameraInfo
        if (!info.hasFlashUnit()) {
            return null
        }
        val value = info.torchState.value
        return value == TorchState.ON
    }

    override fun isLive(): Boolean {
        return previewView.previewStreamState.value === PreviewView.StreamState.STREAMING
    }

    override fun observerCameraLive(): LiveData<PreviewView.StreamState> {
        return previewView.previewStreamState
    }


    override fun onInit(owner: LifecycleOwner) {
        val applicationContext = context.applicationContext
        val cameraProviderFuture = ProcessCameraProvider.getInstance(applicationContext)

        val lifecycleScope: LifecycleCoroutineScope = owner.lifecycleScope
        // The listener is dispatched through the owner's scope on Main, since CameraX binding must
        // happen on the main thread; if that scope is already cancelled, binding never happens.
        cameraProviderFuture.addListener({
            // The listener runs only after the future completes, so get() returns without waiting.
            val cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider, owner)
        }, {
            lifecycleScope.launch(Dispatchers.Main) {
                it.run()
            }
        })
    }

    override fun onScanResult(block: (Map<String, Barcode>) -> Unit) {
        onScanResultCallback = block
    }

    override fun openFlashModel(open: Boolean) {
        // postValue makes this callable from any thread; the observer then applies it on the main
        // thread once the camera is bound.
        flashModel.postValue(open)
    }


    override fun setResultModel(model: ResultModel) {
        // Takes effect from the next frame whose analysis succeeds.
        resultModel = model
    }

    override fun setZoom(zoomRatio: Float): Boolean {
        // Returns false while there is no camera or it is not open, so ML Kit's suggestion counts
        // as not applied.
        val state = camera.get()?.cameraInfo?.cameraState?.value ?: return false
        if (CameraState.Type.OPEN != state.type) {
            //相机还没初始化呢,不需要回调
            return false
        }
        //随时都有可能回收, 拿一份持使用
        val info = camera.get()?.cameraInfo?.zoomState?.value
        val fromZoom = info?.zoomRatio ?: 1f
        // Animates from the current ratio to the target over 500 ms, re-reading the soft reference
        // at each step in case the camera was cleared meanwhile.
        val animator =
            ValueAnimator.ofFloat(fromZoom, zoomRatio).setDuration(ANIM_DURATION)
        animator.addUpdateListener {
            val currentZoom = it.animatedValue as Float
            camera.get()?.cameraControl?.setZoomRatio(currentZoom)
        }
        animator.start()
        return true
    }

    override fun zoomOut() {
        val info = camera.get()?.cameraInfo?.zoomState?.value
        val currentZoom = info?.zoomRatio ?: 1f
        // Steps down by 0.1 from the current ratio, e.g. 1.5 to 1.4; with no zoom state known the
        // base is 1.0.
        camera.get()?.cameraControl?.setZoomRatio(currentZoom - 0.1f)
    }

    override fun zoomUp() {
        val info = camera.get()?.cameraInfo?.zoomState?.value
        val currentZoom = info?.zoomRatio ?: 1f
        // Steps up by 0.1 from the current ratio, e.g. 1.0 to 1.1.
        camera.get()?.cameraControl?.setZoomRatio(currentZoom + 0.1f)
    }
}
