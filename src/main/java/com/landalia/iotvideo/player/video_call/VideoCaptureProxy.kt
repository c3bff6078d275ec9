/*
 * Captures camera frames with Camera2 and hands them to a weakly held listener as planar YUV
 * AVData. start() checks permission and state, registers a display listener and starts a
 * background handler thread. It then takes the open/close semaphore, picks a camera and an output
 * size, and opens the camera asynchronously. onOpened returns the permit, builds an ImageReader
 * and a capture session whose repeating request feeds imageAvailableListener, which flattens each
 * image into one reused AVData. stop() tears this down under the same semaphore and joins the
 * thread; switchCamera() is stop, flip the index between 0 and 1, then start.
 */
package com.landalia.iotvideo.player.video_call

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.Settings
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.lifecycle.LifecycleOwner
import com.gw.player.codec.AVData
import com.gw.player.kits.ImageConverter
import com.raltara.loglibs.RaltaraLogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * The listener is held through a WeakReference, so once it is garbage collected, frames are
 * silently not delivered.
 */
class VideoCaptureProxy(private val context: Context, private var mListener: WeakReference<IVideoCapture.Listener>? = null) : IVideoCapture {

    private companion object {
        const val TAG = "VideoCaptureProxy"

        const val SAVE_CAMERA_DATA: Boolean = false

        //default expect video frame width
        const val DEFAULT_VIDEO_FRAME_WIDTH: Int = 480

        //default expect video frame height
        const val DEFAULT_VIDEO_FRAME_HEIGHT: Int = 360

        //default expect video frame rate
        const val DEFAULT_VIDEO_FRAME_RATE: Float = 15f

    }

    /**
     * start() only proceeds from CAMERA_CLOSED; onOpened sets CAMERA_OPENED, and disconnect, error
     * and stop set it back to CAMERA_CLOSED.
     */
    enum class CameraStatus {
        CAMERA_OPENED, RECORDING, PREVIEWING, CAMERA_CLOSED
    }

    private var mFmt: VideoFormat? = null
    private var mCameraStatus: CameraStatus = CameraStatus.CAMERA_CLOSED

    /**
     * An index into cameraManager.cameraIdList, not a camera id string; an index past the list's
     * end throws inside start's try, so start returns -1.
     */
    private var mCurrentCameraId = 1
    /**
     * One permit: start takes it before openCamera, and a state callback returns it, so stop's
     * acquire waits for an open that is still in flight.
     */
    private val mCameraOpenCloseLock = Semaphore(1)
    private var mCameraDevice: CameraDevice? = null
    private var cameraManager: CameraManager? = null
    /**
     * Callbacks run on mBackgroundHandler, because that handler is passed to openCamera.
     */
    private val mStateCallback = object : CameraDevice.StateCallback() {

        override fun onOpened(camera: CameraDevice) {
            RaltaraLogUtils.i(TAG, "camera is opened")

            mCameraDevice = camera

            mCameraStatus = CameraStatus.CAMERA_OPENED

            // The permit taken in start is returned only after the device is stored, so a waiting
            // stop() sees a non-null device to close.
            mCameraOpenCloseLock.release()

            // The reader must exist before createPreviewSession, which takes its only output
            // surface from mImageReader; in the other order the session would get no target.
            prepareImageReader()

            createPreviewSession()
        }

        // Disconnect and error both close the device, drop it and return to CAMERA_CLOSED, so a
        // later start() can reopen.
        override fun onDisconnected(cameraDevice: CameraDevice) {
            mCameraOpenCloseLock.release()
            cameraDevice.close()
            mCameraDevice = null
            mCameraStatus = CameraStatus.CAMERA_CLOSED
            RaltaraLogUtils.i(TAG, "camera is closed")
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            RaltaraLogUtils.i(TAG, "camera error $error")
            mCameraOpenCloseLock.release()
            cameraDevice.close()
            mCameraDevice = null
            mCameraStatus = CameraStatus.CAMERA_CLOSED
        }
    }

    private var mPreviewBuilder: CaptureRequest.Builder? = null
    private var mPreviewSession: CameraCaptureSession? = null
    private var mImageReader: ImageReader? = null
    private var avDataBuffer: AVData? = null
    private var mBackgroundThread: HandlerThread? = null
    private var mBackgroundHandler: Handler? = null
    private var mVideoFilePath: String? = null
    private var mVideoSize: Size? = null //camera resolution
    private var yuvFile: File? = null
    private var yuvFileOutputStream: FileOutputStream? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private var displayManager: DisplayManager? = null
    private var displayRotation: Int = 0
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            RaltaraLogUtils.i(TAG, "onDisplayAdded id:$displayId")
        }

        override fun onDisplayRemoved(displayId: Int) {
            RaltaraLogUtils.i(TAG, "onDisplayRemoved id:$displayId")
        }

        // The listener is registered on mainHandler, so this runs on the main thread; the rotation
        // difference is only logged, and the capture session is rebuilt with a new request.
        override fun onDisplayChanged(displayId: Int) {
            RaltaraLogUtils.i(TAG, "onDisplayChanged id:$displayId")
            if (displayManager != null) {
                val i = displayManager!!.getDisplay(displayId).rotation - displayRotation
                displayRotation = displayManager!!.getDisplay(displayId).rotation
                RaltaraLogUtils.i(TAG, "onDisplayChanged:$i")
            }
            createPreviewSession()
        }
    }

    override fun bindLifecycleOwner(owner: LifecycleOwner) {

    }

    val videoFilePath: String?
        get() = mVideoFilePath

    /**
     * True from onOpened until stop, disconnect or error clears mCameraDevice, not from the moment
     * start() returns 0.
     */
    override fun isCapturing(): Boolean {
        return mCameraDevice != null
    }

    override fun setListener(listener: IVideoCapture.Listener?) {
        // A null listener is still wrapped, so get() yields null and frames are dropped rather
        // than failing.
        mListener = WeakReference(listener)
    }

    override fun setVideoFormat(format: VideoFormat) {
        mFmt = format
        RaltaraLogUtils.i(TAG, "setVideoFormat $mFmt")
    }

    @SuppressLint("MissingPermission")
    override fun start(): Int {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            RaltaraLogUtils.e(TAG, "no camera permission")
            // Every failure path of start returns -1; 0 means an open was requested, not that the
            // camera is ready.
            return -1
        }

        // Any state but CAMERA_CLOSED means a camera is already open, so a second start is
        // refused.
        if (mCameraStatus != CameraStatus.CAMERA_CLOSED) {
            return -1
        }

        if (displayManager == null) {
            displayManager = context.applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        }
        displayManager!!.registerDisplayListener(displayListener, mainHandler)
        startBackgroundThread()

        var locked = false
        try {
            cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            if (cameraManager == null) {
                RaltaraLogUtils.e(TAG, "can not get camera service")
                releaseStartResources()
                return -1
            }

            RaltaraLogUtils.d(TAG, "tryAcquire")
            // Waits up to 2.5 s for a previous open or close to hand back the permit.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                RaltaraLogUtils.e(TAG, "Time out waiting to lock camera opening")
                releaseStartResources()
                return -1
            }
            // Records that the permit is held, so the catch block returns it only in that case.
            locked = true

            val cameraIdList = cameraManager?.cameraIdList
            val cameraId = cameraIdList?.get(mCurrentCameraId)

            // With no id the permit and resources are released, yet 0 is returned, as on success.
            if (cameraId == null) {
                mCameraOpenCloseLock.release()
                releaseStartResources()
                return 0
            }

            val map = cameraManager!!.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

            if (map == null) {
                RaltaraLogUtils.e(TAG, "Cannot get available preview/video sizes")
                mCameraOpenCloseLock.release()
                releaseStartResources()
                return -1
            }

            // The chosen size also sizes the ImageReader in prepareImageReader; null there falls
            // back to the default 480x360.
            mVideoSize = chooseVideoSize(map.getOutputSizes(ImageFormat.YUV_420_888))
            // openCamera returns at once; the permit stays held until mStateCallback releases it.
            cameraManager?.openCamera(cameraId, mStateCallback, mBackgroundHandler)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openCamera error:${e.message}")
            if (locked) {
                mCameraOpenCloseLock.release()
            }
            releaseStartResources()
            return -1
        }

        return 0
    }

    override fun stop(): Int {
        // Returns -1 only when both the camera is closed and no background thread remains, so a
        // half-finished start can still be torn down.
        if (mCameraStatus == CameraStatus.CAMERA_CLOSED && mBackgroundThread == null) {
            RaltaraLogUtils.w(TAG, "camera is not work")
            return -1
        }
        try {
            // Blocks without a timeout until any pending open has released the permit.
            mCameraOpenCloseLock.acquire()
            mCameraDevice?.close()
            mCameraDevice = null

            if (mImageReader != null) {
                // Detaching the listener stops frame callbacks from reaching the listener after
                // the device closes.
                mImageReader!!.setOnImageAvailableListener(null, null)
            }
        } catch (e: InterruptedException) {
            RaltaraLogUtils.e(TAG, "Interrupted while trying to lock camera closing.")
        } finally {
            // Runs even when acquire was interrupted, releasing a permit in that case too.
            mCameraOpenCloseLock.release()
            closeFile()
        }
        mCameraStatus = CameraStatus.CAMERA_CLOSED
        displayManager?.unregisterDisplayListener(displayListener)
        // Cleared before the thread stops so queued session work is dropped rather than run
        // against a closed device.
        closePreviewSession()
        stopBackgroundThread()
        return 0
    }

    override fun switchCamera(): Int {
        if (mCameraStatus == CameraStatus.CAMERA_CLOSED) {
            return -1
        }
        stop()
        // Flips the index: 1 becomes 0, and 0 becomes 1.
        mCurrentCameraId = 1 - mCurrentCameraId
        return start()
    }

    val isCameraOpen: Boolean
        get() = mCameraDevice != null

    /**
     * Picks the narrowest size whose width and height both reach needSize; with equal widths the
     * later entry wins. Example, default 480x360: needSize is 480, so 640x480 and 720x480 qualify,
     * 640x360 does not, and 640x480 is chosen.
     */
    private fun chooseVideoSize(choices: Array<Size>?): Size? {
        if (choices == null || choices.isEmpty()) {
            return null
        }

        val expectWidth = mFmt?.width ?: DEFAULT_VIDEO_FRAME_WIDTH
        val expectHeight = mFmt?.height ?: DEFAULT_VIDEO_FRAME_HEIGHT
        // The larger requested side is applied to both dimensions, so a 480x360 request needs a
        // height of at least 480.
        val needSize = max(expectWidth.toDouble(), expectHeight.toDouble()).toInt()
        var bestSize: Size? = null
        for (size in choices) {
            if ((size.width < needSize) || (size.height < needSize)) {
                continue
            }

            if ((bestSize == null) || (bestSize.width >= size.width)) {
                bestSize = size
            }
        }

        if (bestSize == null) {
            // If nothing is large enough, the last offered size is used whatever its dimensions.
            bestSize = choices[choices.size - 1]
        }

        RaltaraLogUtils.i(TAG, "chooseVideoSize width:${bestSize.width} height:${bestSize.height}")

        return bestSize
    }

    private fun closeFile() {
        try {
            yuvFileOutputStream?.apply {
                close()
                // Cleared only after close succeeds; if close throws, the field keeps the stream.
                yuvFileOutputStream = null
            }
        } catch (e: IOException) {
            RaltaraLogUtils.e(TAG, "close file stream failure:${e.message}")
        }
    }

    private fun closePreviewSession() {
        RaltaraLogUtils.i(TAG, "closePreviewSession")
        // Drops every pending message on the background handler, including queued session and
        // image callbacks.
        mBackgroundHandler?.removeCallbacksAndMessages(null)

        mPreviewSession?.close()
        mPreviewSession = null
    }

    /**
     * copy camera yuv image data to avbuffer
     * @param srcBytesData image data
     * @param avDataBF avbuffer which copy to
     * @param timeStamp image timeStamp
     * @return a boolean of whether the copy was successful
     */
    private fun copyDataFromBytes(srcBytesData: ByteArray, avDataBF: AVData, timeStamp: Long): Boolean {
        // Needs w*h*3/2 bytes; for 480x360 that is 259200: 172800 for Y and 43200 for each chroma
        // plane.
        if (srcBytesData.size < avDataBF.width * avDataBF.height * 3 / 2) {
            RaltaraLogUtils.e(TAG, "copyDataFromBytes failure:src data length < buffer need length")
            return false
        }

        //y, u, v
        avDataBF.size = avDataBF.width * avDataBF.height
        avDataBF.size1 = avDataBF.width * avDataBF.height / 4
        avDataBF.size2 = avDataBF.width * avDataBF.height / 4

        var srcPos = 0
        avDataBF.data?.position(0)
        avDataBF.data?.put(srcBytesData, srcPos, avDataBF.size)
        // Each buffer is rewound after put so the consumer reads the plane from its start.
        avDataBF.data?.position(0)

        srcPos += avDataBF.size
        avDataBF.data1?.position(0)
        avDataBF.data1?.put(srcBytesData, srcPos, avDataBF.size1)
        avDataBF.data1?.position(0)

        srcPos += avDataBF.size1
        avDataBF.data2?.position(0)
        avDataBF.data2?.put(srcBytesData, srcPos, avDataBF.size2)
        avDataBF.data2?.position(0)
        avDataBF.pts = timeStamp
        avDataBF.dts = avDataBF.pts //timeStamp

        try {
            // A write failure is only logged; the copy still reports success.
            yuvFileOutputStream?.write(srcBytesData, 0, srcBytesData.size)
        } catch (e: IOException) {
            RaltaraLogUtils.e(TAG, "write yuv data error:${e.message}")
        }
        return true
    }

    /**
     * Builds a fresh preview request aimed at the ImageReader surface; it runs on open and again
     * on every display change.
     */
    private fun createPreviewSession() {
        if (mCameraDevice == null) {
            RaltaraLogUtils.e(TAG, "mCameraDevice is null")
            return
        }
        try {
            mPreviewBuilder = mCameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "createCaptureRequest error:${e.message}")
        }

        if (mPreviewBuilder == null) {
            return
        }

        val surfaceLists = ArrayList<Surface>()

        if (mImageReader != null) {
            val cameraSurface: Surface = mImageReader!!.surface
            surfaceLists.add(cameraSurface)
            mPreviewBuilder!!.addTarget(cameraSurface)
        }

        openPreviewSession(surfaceLists)
    }

    private fun initAVBuffer(frameWidth: Int, frameHeight: Int) {
        RaltaraLogUtils.i(TAG, "initAVBuffer frameWidth:$frameWidth frameHeight:$frameHeight")

        // Reuses the buffer when the frame dimensions have not changed, avoiding new direct
        // allocations per frame.
        if (avDataBuffer != null && (avDataBuffer!!.width == frameWidth && avDataBuffer!!.height == frameHeight)) {
            return
        }

        //y, u, v
        avDataBuffer = AVData().apply {
            // Plane capacities match copyDataFromBytes: for 640x480 that is 307200 bytes for Y and
            // 76800 for each chroma plane.
            linesize = frameWidth * frameHeight
            linesize1 = frameWidth * frameHeight / 4
            linesize2 = frameWidth * frameHeight / 4

            data = ByteBuffer.allocateDirect(this.linesize)
            data1 = ByteBuffer.allocateDirect(this.linesize1)
            data2 = ByteBuffer.allocateDirect(this.linesize2)
            width = frameWidth
            height = frameHeight
            format = 201
        }
    }

    private fun isAutoRotate(): Boolean {
        var result = 0
        try {
            result = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Settings.SettingNotFoundException) {
            RaltaraLogUtils.e(TAG, "isAutoRotate obtain rotate setting error:${e.message}")
        }
        // A missing setting is logged and treated as off; only the value 1 counts as auto-rotate.
        return result == 1
    }

    private fun openPreviewSession(surfaces: List<Surface>) {
        RaltaraLogUtils.i(TAG, "openPreviewSession ${surfaces.size}")

        try {
            // Session callbacks run on the background handler; frames flow only after onConfigured
            // stores the session and updatePreview starts the repeating request.
            mCameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    mPreviewSession = cameraCaptureSession
                    RaltaraLogUtils.i(TAG, "openPreviewSession onConfigured")
                    updatePreview()
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    // Failure is only logged; no session is stored, so no frames arrive.
                    RaltaraLogUtils.e(TAG, "onConfigureFailed $cameraCaptureSession")
                }
            }, mBackgroundHandler)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openPreviewSession createCaptureSession error:${e.message}")
        }
    }

    private fun prepareImageReader() {
        // Any previous reader is closed first, so a reopen never leaves two readers in use.
        mImageReader?.close()
        mImageReader =
            ImageReader.newInstance(mVideoSize?.width ?: DEFAULT_VIDEO_FRAME_WIDTH, mVideoSize?.height ?: DEFAULT_VIDEO_FRAME_HEIGHT, ImageFormat.YUV_420_888, 2)

        mImageReader?.setOnImageAvailableListener(imageAvailableListener, mBackgroundHandler)

        closeFile()
    }

    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)

        // The frame rate is truncated: 15.0 gives 15 and 29.97 gives 29.
        val expectFrameRate: Int = (mFmt?.frameRate ?: DEFAULT_VIDEO_FRAME_RATE).toInt()

        // for camera 0 at 10 fps or below, widen the upper fps bound to 11
        var fpsRange: Range<Int> = Range(expectFrameRate, expectFrameRate)
        if (mCurrentCameraId == 0 && expectFrameRate <= 10) {
            fpsRange = Range(expectFrameRate, 11)
        }
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)
    }

    /**
     * Undoes what start() set up before openCamera: the display listener and the background
     * thread.
     */
    private fun releaseStartResources() {
        displayManager?.unregisterDisplayListener(displayListener)
        stopBackgroundThread()
    }

    private fun startBackgroundThread() {
        mBackgroundThread = HandlerThread("CameraBackground").also {
            it.start()
            mBackgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        // A no-op when the thread was never started or has already ended.
        if (mBackgroundThread == null || !mBackgroundThread!!.isAlive) {
            return
        }

        // quitSafely lets already queued messages finish, and join waits for them; the fields are
        // cleared only after join returns, so an interrupt leaves them set.
        mBackgroundThread!!.quitSafely()
        try {
            mBackgroundThread!!.join()
            mBackgroundThread = null
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            RaltaraLogUtils.e(TAG, "stopBackgroundThread error:${e.message}")
        }
    }

    private fun updatePreview() {
        // Skips the request when a session is configured after stop() or after an error, so no
        // repeating capture starts on a closed camera.
        if (mCameraDevice == null || mCameraStatus == CameraStatus.CAMERA_CLOSED) {
            return
        }
        try {
            if (mPreviewBuilder == null) {
                return
            }

            setUpCaptureRequestBuilder(mPreviewBuilder!!)

            mPreviewSession?.setRepeatingRequest(mPreviewBuilder!!.build(), null, mBackgroundHandler)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "updatePreview error:${e.message}")
        }
    }

    /**
     * Runs on the background handler; acquireLatestImage skips older queued frames, and use()
     * closes the image so the reader can refill its two slots.
     */
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        try {
            reader.acquireLatestImage()?.use { image ->
                if ((avDataBuffer == null) ||
                    (avDataBuffer!!.width != image.width) ||
                    (avDataBuffer!!.height != image.height)
                ) {
                    initAVBuffer(image.width, image.height)
                }
                // The same AVData object goes to the listener on every frame, so the listener must
                // use or copy it before the next frame overwrites it.
                avDataBuffer?.apply {
                    // Convert YUV_420_888 Image format to byte array
                    val imageBytes = ImageConverter.imageToByteArray(image)
                    pts = image.timestamp
                    // Copy image data to AVData buffer
                    copyDataFromBytes(imageBytes!!, this, image.timestamp)
                    //deliver avdata
                    mListener?.get()?.onRcvCaptureData(this)
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "Error processing image: ${e.message}", e)
        }
    }

}
