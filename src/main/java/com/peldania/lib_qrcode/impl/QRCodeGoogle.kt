/*
 * A FrameLayout that shows a back-camera CameraX preview, passes its frames to a QRCodeAnalyzer,
 * and exposes zoom, tap-to-focus and torch controls through IScanView. onInit fetches the camera
 * provider asynchronously and runs bindPreview on the main thread. bindPreview binds the preview
 * and analysis, keeps the Camera in a soft reference and connects torch requests. Every control
 * method reads that reference and does nothing, or returns false or null, until binding has
 * happened or if the reference has been cleared.
 */
package com.peldania.lib_qrcode.impl

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData

import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.peldania.lib_qrcode.IScanView
import com.peldania.lib_qrcode.QRCodeAnalyzer
import com.peldania.lib_qrcode.R
import com.peldania.lib_qrcode.ResultModel
import com.raltara.loglibs.RaltaraLogUtils

import java.lang.ref.SoftReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Scan view backed by a CameraX preview with ML Kit barcode analysis.
 */
@Suppress("DEPRECATION")
class QRCodeGoogle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IScanView, ZoomSuggestionOptions.ZoomCallback {
    companion object {
        private const val TAG = "QRCodeGoogle"
        private const val ANIM_DURATION = 500L
    }

    private val previewView: PreviewView by lazy { findViewById(R.id.preview_view) }
    /**
     * The default only logs the scan map; setOnScanResultCallback and onScanResult both replace
     * it.
     */
    private var onScanResultCallback: (scanData: Map<String, Barcode>) -> Unit = {
        RaltaraLogUtils.d(TAG, "scanData:$it")
    }
    /**
     * Stored here and returned by getResultModel; nothing in this class acts on it.
     */
    private var resultModel: ResultModel = ResultModel.FILTER_REPEAT
    /**
     * Holds a pending torch request. The observer in bindPreview consumes it and resets it to
     * null.
     */
    private val flashModel: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Soft, so the Camera can be collected; every reader must handle get() returning null.
     */
    private var camera: SoftReference<Camera> = SoftReference(null)

    init {
        inflate(context, R.layout.peldania_lib_qrcode_layout_qrcode_camerax, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindPreview(
        cameraProvider: ProcessCameraProvider,
        lifecycleOwner: LifecycleOwner
    ) {
        val lifecycleScope = lifecycleOwner.lifecycleScope
        val lifecycle = lifecycleOwner.lifecycle
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Unbinding first makes a repeated bind replace the use cases already bound to this
        // provider rather than add to them.
        cameraProvider.unbindAll()
        val camera = cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector, imageAnalysis, preview
        )
        val cameraControl = camera.cameraControl
        this@QRCodeGoogle.camera = SoftReference(camera)

        // Each analysis runnable is launched on Dispatchers.IO in the owner's lifecycle scope, so
        // runnables submitted after that scope is cancelled never run.
        imageAnalysis.setAnalyzer(
            {
                lifecycleScope.launch(Dispatchers.IO) {
                    it.run()
                }
            },
            QRCodeAnalyzer(lifecycle, this)
        )
        // Clearing old observers stops a re-bind from leaving an extra observer that would still
        // drive an earlier camera's torch.
        flashModel.removeObservers(lifecycleOwner)
        flashModel.observe(lifecycleOwner) {
            it ?: return@observe
            // Resetting to null keeps a later observer from replaying the same request. The null
            // this emits is then ignored by the check above.
            flashModel.value = null
            // Without a flash unit, the request is dropped silently.
            if (camera.cameraInfo.hasFlashUnit()) {
                cameraControl.enableTorch(it)
            }
        }
    }

    /**
     * Cycles the zoom through half of the zoom range, then the maximum, then the minimum. With a
     * minimum of 1 and a maximum of 8, the halfway value is 3.5. A current zoom of 2 goes to 3.5,
     * a zoom of 5 goes to 8, and a zoom of 8 goes to 1. Other values change nothing.
     */
    override fun doubleClick() {
        val camera = camera.get() ?: return
        val value = camera.cameraInfo.zoomState.value
        val zoomRatio = value?.zoomRatio ?: return
        val minZoomRatio = value.minZoomRatio
        val maxZoomRatio = value.maxZoomRatio
        val medianRatio = (maxZoomRatio - minZoomRatio) / 2
        when (zoomRatio) {
            in (Float.MIN_VALUE..<medianRatio) -> setZoom(medianRatio)
            in (medianRatio..<maxZoomRatio) -> setZoom(maxZoomRatio)
            maxZoomRatio -> setZoom(minZoomRatio)
        }
    }

    fun getOnScanResultCallback(): (Map<String, Barcode>) -> Unit {
        return onScanResultCallback
    }

    fun setOnScanResultCallback(value: (Map<String, Barcode>) -> Unit) {
        onScanResultCallback = value
    }

    fun getResultModel(): ResultModel {
        return this.resultModel
    }

    /**
     * setCamera replaces the reference that every control method reads.
     */
    fun getCamera(): SoftReference<Camera> {
        return camera
    }

    fun setCamera(value: SoftReference<Camera>) {
        camera = value
    }

    /**
     * Returns null when there is no camera or no flash unit; otherwise reports whether the torch
     * state is ON.
     */
    override fun isFlashModelOpen(): Boolean? {
        val camera = camera.get() ?: return null
        val cameraInfo = camera.cameraInfo
        if (!cameraInfo.hasFlashUnit()) {
            return null
        }
        return cameraInfo.torchState.value == TorchState.ON
    }

    override fun onInit(owner: LifecycleOwner) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context.applicationContext)
        // The listener's executor launches on Dispatchers.Main in the owner's scope. So
        // bindPreview runs on the main thread and is skipped if that scope is already cancelled.
        owner.lifecycleScope.let { lifecoroutine ->
            cameraProviderFuture.addListener({
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                bindPreview(cameraProvider, owner)
            }, { runnable ->
                lifecoroutine.launch(Dispatchers.Main) { runnable.run() }
            })
        }
    }

    override fun onScanResult(block: (scanData: Map<String, Barcode>) -> Unit) {
        onScanResultCallback = block
    }

    /**
     * postValue lets callers use any thread. A request made before binding stays in the LiveData
     * and is applied once bindPreview observes it.
     */
    override fun openFlashModel(open: Boolean) {
        flashModel.postValue(open)
    }

    override fun setResultModel(model: ResultModel) {
        resultModel = model
    }

    /**
     * Works only while the camera is OPEN. It animates from the current ratio, or 1 if that is
     * unknown, to the target over 500 ms, for example from 1 to 3.5. It returns true as soon as
     * the animation starts, not when the target zoom is reached.
     */
    override fun setZoom(zoomRatio: Float): Boolean {
        val camera = camera.get() ?: return false
        if (camera.cameraInfo.cameraState.value?.type != CameraState.Type.OPEN) {
            return false
        }
        val zoomState = camera.cameraInfo.zoomState.value
        val animator =
            ValueAnimator.ofFloat(zoomState?.zoomRatio ?: 1F, zoomRatio)
        animator.duration = ANIM_DURATION
        animator.addUpdateListener {
            val cameraControl = camera.cameraControl
            cameraControl.setZoomRatio(it.animatedValue as Float)
        }
        animator.start()
        return true
    }

    /**
     * Focuses and meters at the tapped point, using the builder's default metering modes.
     */
    override fun singleClick(event: MotionEvent) {
        val camera = camera.get() ?: return
        val x = event.x
        val y = event.y
        // Touch coordinates are in preview view space and are mapped to the sensor by the view's factory.
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        val action = FocusMeteringAction.Builder(
            point,
        ).build()
        camera.cameraControl.startFocusAndMetering(action)
    }

    /**
     * Steps 0.1 below the current ratio, or below 1 if that is unknown. No clamping is done here.
     */
    override fun zoomOut() {
        val camera = camera.get() ?: return
        val currentZoomRatio: Float =
            camera.cameraInfo.zoomState.value?.zoomRatio ?: 1f
        camera.cameraControl.setZoomRatio(currentZoomRatio - 0.1f)
    }

    /**
     * Steps 0.1 above the current ratio, or above 1 if that is unknown, with no clamping.
     */
    override fun zoomUp() {
        val camera = camera.get() ?: return
        val currentZoomRatio: Float =
            camera.cameraInfo.zoomState.value?.zoomRatio ?: 1f
        camera.cameraControl.setZoomRatio(currentZoomRatio + 0.1f)
    }
}
