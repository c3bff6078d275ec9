/*
 * A FrameLayout that hosts a camera scan view chosen by a layout attribute, forwards every
 * IScanView call to it, and turns touches into tap and zoom commands. Touches are taken from the
 * child and fed to a GestureDetector. Single and double taps reach singleClick and doubleClick. A
 * two-finger scroll that widens or narrows by more than 10 pixels calls zoomUp or zoomOut. In the
 * layout editor, an object whose methods do nothing takes the scanner's place, so the preview
 * renders without a camera.
 */
package com.peldania.lib_qrcode

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.common.Barcode
import com.peldania.lib_qrcode.impl.QRCodeGoogle
import kotlin.math.sqrt

/**
 * 二维码相机扫码集成
 *
 * 集成了缩放，闪光灯的功能
 */
class JalvovelQRCodeScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IScanView {

    companion object {
        private const val TAG = "JalvovelQRCodeScanView"
        private const val GOOGLE = 1
        private const val HUAWEI = 2
    }

    /**
     * Read from the rq_qr_impl attribute, and GOOGLE when the attribute is absent.
     */
    private val qrImpl: Int
    /**
     * Fixed at construction, and every IScanView method of this class delegates to it.
     */
    private val scanView: IScanView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JalvovelQRCodeScanView)
        qrImpl = typedArray.getInteger(R.styleable.JalvovelQRCodeScanView_rq_qr_impl, GOOGLE)
        typedArray.recycle()
        // The editor preview has no camera, so no child view is added here.
        if (isInEditMode) {
            //编辑预览模式
            scanView = object : IScanView {
                override fun onInit(owner: LifecycleOwner) {
                }

                override fun isFlashModelOpen(): Boolean? {
                    // In preview there is no flash, so callers get null rather than an on or off
                    // state.
                    return null
                }

                override fun onScanResult(block: (Map<String, Barcode>) -> Unit) {
                }

                override fun openFlashModel(open: Boolean) {
                }

                override fun singleClick(event: MotionEvent) {
                }

                override fun doubleClick() {
                }

                override fun zoomUp() {
                }

                override fun zoomOut() {
                }

                override fun setResultModel(model: ResultModel) {
                }
            }
        } else {
            scanView = if (qrImpl == GOOGLE) {
                QRCodeGoogle(context)
            } else {
                QRCodeGoogle(context)
            }
            // The cast needs the implementation to be a View. It fills this layout so the camera
            // image covers it.
            addView(scanView as View,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun onInit(owner: LifecycleOwner) {
        scanView.onInit(owner)
    }

    override fun isFlashModelOpen(): Boolean? {
        return scanView.isFlashModelOpen()
    }

    override fun onScanResult(block: (Map<String, Barcode>) -> Unit) {
        scanView.onScanResult(block)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true keeps every touch from the child, so all events come to onTouchEvent here
        // and the gesture detector.
        return true
    }

    override fun openFlashModel(open: Boolean) {
        scanView.openFlashModel(open)
    }

    override fun singleClick(event: MotionEvent) {
        scanView.singleClick(event)
    }

    override fun doubleClick() {
        scanView.doubleClick()
    }

    override fun zoomUp() {
        scanView.zoomUp()
    }

    override fun zoomOut() {
        scanView.zoomOut()
    }


    /**
     * Keeps pinch distances between onScroll calls, and a lastDistance of 0 means no baseline yet.
     */
    private val onGestureListener = object : GestureListenerAdapter() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            Log.i(TAG, "onSingleTapConfirmed")
            singleClick(event)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.i(TAG, "onDoubleTap")
            doubleClick()
            return true
        }

        private var lastDistance = 0f
        private var currentDistance = 0f

        // A new gesture starts from a fresh pinch baseline.
        override fun onDown(e: MotionEvent?): Boolean {
            lastDistance = 0f
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            Log.i(TAG, "onScroll")
            if (e1 == null || e2 == null) return false
            val count = e2.pointerCount
            // Only multi-finger scrolls count as a pinch. One-finger drags change nothing but are
            // still consumed.
            if (count >= 2) {
                val x = e2.getX(0) - e2.getX(1)
                val y = e2.getY(0) - e2.getY(1)
                // The distance between the first two pointers: a dx of 120 and a dy of 160 give
                // 200.
                currentDistance = sqrt(x * x + y * y)
                if (lastDistance == 0f) {
                    // The first pinch step only sets the baseline and does not zoom.
                    lastDistance = currentDistance
                } else {
                    // The baseline moves only when a step fires: 200 to 215 zooms up, and 200,
                    // 205, 211 zooms up at 211.
                    if (currentDistance - lastDistance > 10) {
                        //手指放大
                        zoomUp()
                        lastDistance = currentDistance
                    } else if (lastDistance - currentDistance > 10) {
                        //手指缩小时缩小
                        zoomOut()
                        lastDistance = currentDistance
                    }
                }
            }
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            Log.i(TAG, "onFling")
            // Clears the baseline so the next pinch starts from its own first distance.
            currentDistance = 0f
            lastDistance = 0f
            return true
        }
    }
    /**
     * Must come after onGestureListener, since property initializers run in declaration order.
     */
    private val mGestureDetector = GestureDetector(context, onGestureListener)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event goes to FrameLayout's default handling. Any other event is consumed or not
        // as the detector reports.
        return if (event == null) super.onTouchEvent(event) else mGestureDetector.onTouchEvent(event)
    }

    fun release() {
        // With no double-tap listener, GestureDetector stops delivering onSingleTapConfirmed and
        // onDoubleTap. Taps then no longer reach singleClick or doubleClick, but pinch zoom still
        // works.
        mGestureDetector.setOnDoubleTapListener(null)
    }

    override fun setResultModel(model: ResultModel) {
        scanView.setResultModel(model)
    }
}
