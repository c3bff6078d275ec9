/*
 * Captures camera frames with CameraX. start checks the camera permission, replaces the
 * single-thread analysis executor and, if the status is CAMERA_CLOSED, calls startCamera.
 * startCamera loads the ProcessCameraProvider asynchronously and, on the main executor, binds an
 * ImageAnalysis use case to the lifecycle owner. For each frame, LuminosityAnalyzer copies the
 * first plane and passes it to a lambda that logs its size and unbinds the camera once the status
 * is CAMERA_CLOSED. mCameraStatus is shared by start, stop, switchCamera and that lambda, and
 * bindLifecycleOwner must be called before start.
 */
package com.landalia.iotvideo.player.video_call

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Size

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.constant.VideoOrientation

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 如果需要使用CameraX采集，可通过VideoCall.setVideoCapture(IVideoCapture)来设置
 */
internal class VideoCaptureCameraXProxy(private val context: Context) : IVideoCapture {
    private companion object {
        const val TAG = "VideoCaptureProxy"

        const val SAVE_CAMERA_DATA = true

        /**
         * Fallback size used by chooseVideoSize and startCamera while mFmt is null.
         */
        const val DEFAULT_VIDEO_FRAME_WIDTH = 480
        const val DEFAULT_VIDEO_FRAME_HEIGHT = 360
        const val DEFAULT_VIDEO_FRAME_RATE = 15
    }


    /**
     * 相机状态
     */
    internal enum class CameraStatus {
        /**
         * The methods here only test for CAMERA_CLOSED; any other value counts as open.
         */
        CAMERA_OPENED, RECORDING, PREVIEWING, CAMERA_CLOSED
    }


    private var displayRotation: Int = 0


    private var mVideoSize: Size? = null

    private var lifecycleOwner: LifecycleOwner? = null

    private var lensFacing = CameraSelector.LENS_FACING_FRONT

    /**
     * Written on the caller's thread by start and stop, and read by the analyzer lambda on
     * cameraExecutor.
     */
    private var mCameraStatus: CameraStatus = CameraStatus.CAMERA_CLOSED

    private var cameraExecutor: ExecutorService? = null

    private var imageAnalysis: ImageAnalysis? = null


    private var rotationDegree = 90
    private var screenDirection = VideoOrientation.PORTRAIT

    private var mFmt: VideoFormat? = null

    private var mListener: IVideoCapture.Listener? = null

    private var yuvFile: File? = null

    private var yuvFileOutputStream: FileOutputStream? = null


    /**
     * Picks the narrowest size whose width and height both exceed the larger side of the target.
     * With the 480x360 default the target is 480, and from 640x480, 1280x720 and 320x240 only
     * 1280x720 qualifies. With no qualifying size the last choice is used; null or empty input
     * returns null.
     */
    private fun chooseVideoSize(choices: Array<Size>?): Size? {
        if (choices == null || choices.isEmpty()) {
            return null
        }


        val w = mFmt?.width ?: DEFAULT_VIDEO_FRAME_WIDTH
        val h = mFmt?.height ?: DEFAULT_VIDEO_FRAME_HEIGHT
        val target = w.coerceAtLeast(h)

        var result: Size? = null
        for (size in choices) {
            if (size.width > target && size.height > target) {
                if (result == null) {
                    result = size
                    continue
                }
                if (result.width > size.width) {
                    result = size
                }
            }
        }
        if (result == null) {
            result = choices[choices.size - 1]
        }

        RaltaraLogUtils.i(TAG, "chooseVideoSize width:${result.width} height:${result.height}")
        return result
    }

    private fun isAutoRotate(): Boolean {
        val screenDirection = try {
            Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
        } catch (e: Settings.SettingNotFoundException) {
            RaltaraLogUtils.e(
                TAG,
                "isAutoRotate obtain rotate setting error:${e.message}"
            )
            0
        }
        return screenDirection == 1
    }


    private fun startCamera() {
        // Without an owner nothing is bound and the status stays unchanged, yet start still
        // returns 0.
        if (lifecycleOwner == null) {
            RaltaraLogUtils.e(
                TAG,
                "start camera failure:please set lifecycle owner firstly before start " +
                        "camera record"
            )
            return
        }


        // The camera is marked open before binding completes, so a second start is refused while
        // the provider is still loading.
        mCameraStatus = CameraStatus.CAMERA_OPENED

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        cameraProviderFuture.addListener({ // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()


            val imageAnalyzer = ImageAnalysis.Builder()
                    .setTargetResolution(Size(mFmt?.width ?: DEFAULT_VIDEO_FRAME_WIDTH,
                                              mFmt?.height ?: DEFAULT_VIDEO_FRAME_HEIGHT))
                    .build()
                    .also {
                        // cameraExecutor!! relies on start having created the executor before
                        // startCamera runs.
                        it.setAnalyzer(cameraExecutor!!, LuminosityAnalyzer { luma ->
                            if (mCameraStatus == CameraStatus.CAMERA_CLOSED) {
                                // stop only changes the status, so the camera is unbound when the
                                // next frame reaches this check.
                                cameraProvider.unbindAll()
                            }
                            RaltaraLogUtils.d(TAG, "Average luminosity: ${luma.size}")
                        })
                    }


            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            // unbindAll leaves only this analysis use case bound; a binding error is logged, and
            // the status stays CAMERA_OPENED.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    lifecycleOwner!!, cameraSelector, imageAnalyzer
                )


            } catch (exc: Exception) {
                RaltaraLogUtils.e(TAG, "Use case binding failed", exc)
            }

        }, ContextCompat.getMainExecutor(context))
    }


    class LuminosityAnalyzer(private val listener: (data: ByteArray) -> Unit) :
            ImageAnalysis.Analyzer {

        private fun ByteBuffer.toByteArray(): ByteArray {
            rewind()    // Rewind the buffer to zero
            // After rewind, remaining() covers position 0 to the limit, so the whole plane is
            // copied.
            val data = ByteArray(remaining())
            get(data)   // Copy the buffer into a byte array
            return data // Return the byte array
        }

        override fun analyze(image: ImageProxy) {
            val buffer = image.planes[0].buffer
            val data = buffer.toByteArray()
            listener(data)
            // Closing the image after the lambda lets ImageAnalysis deliver the next frame.
            image.close()
        }
    }


    override fun bindLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    override fun setListener(listener: IVideoCapture.Listener?) {
        mListener = listener
    }

    fun setRotationDegree(rotationDegree: Int) {
        this.rotationDegree = rotationDegree
    }

    fun setScreenDirection(direction: VideoOrientation) {
        screenDirection = direction
    }

    override fun setVideoFormat(format: VideoFormat) {
        mFmt = format
    }

    override fun isCapturing(): Boolean {
        return true
    }

    @SuppressLint("MissingPermission")
    override fun start(): Int {
        if (context.checkSelfPermission(Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            RaltaraLogUtils.e(TAG, "no camera permission")
            return -1
        }


        // The executor is replaced before the status check, so this also happens when -1 is
        // returned below.
        if (cameraExecutor != null) {
            cameraExecutor!!.shutdownNow()
        }
        cameraExecutor = Executors.newSingleThreadExecutor()

        if (mCameraStatus == CameraStatus.CAMERA_CLOSED) {
            startCamera()
        } else {
            return -1
        }

        return 0
    }

    override fun stop(): Int {
        if (cameraExecutor != null) {
            // shutdown lets queued analysis tasks finish; the camera itself is unbound later by
            // the analyzer lambda.
            cameraExecutor!!.shutdown()
        }
        if (mCameraStatus == CameraStatus.CAMERA_CLOSED) {
            return -1
        }

        mCameraStatus = CameraStatus.CAMERA_CLOSED
        return 0
    }

    override fun switchCamera(): Int {
        if (mCameraStatus == CameraStatus.CAMERA_CLOSED) {
            return -1
        }
        // stop sets CAMERA_CLOSED so that the following start passes its check. A front lens then
        // becomes back, and start's code is returned.
        stop()
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        return start()
    }


    fun isCameraOpen(): Boolean {
        return true
    }

}
