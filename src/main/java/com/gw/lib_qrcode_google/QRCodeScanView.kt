/*
 * Hosts a QR scanner view at full size and forwards its IScanView calls to it, while turning
 * touches into scanner actions. Every touch is intercepted and fed to a GestureDetector. A
 * confirmed single tap maps to click, a double tap to doubleClick, and a two-finger spread or
 * squeeze to zoomUp or zoomOut. The gesture callbacks share the pinch state in lastDistance and
 * currentDistance.
 */
package com.gw.lib_qrcode_google

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.mlkit.vision.barcode.common.Barcode
import com.gw.lib_qrcode_google.impl.QRCodeGoogle
import kotlin.math.sqrt

class QRCodeScanView@JvmOverloads constructor(context: Context,  attrs:AttributeSet?=null,):FrameLayout(context ,attrs),
    IScanView {

    companion object {

        private const val TAG = "QRCodeScanView"

        // 二维码扫描实现方式
        private const val GOOGLE = 1 // 谷歌
        private const val HUAWEI = 2 // 华为

    }

    /**
     * A value of 0 means no pinch baseline yet. A new touch or a fling resets it, so the next pinch
     * starts a new baseline.
     */
    private var lastDistance = 0f
    private var currentDistance = 0f

    // 监听器需在 init 之前初始化，供 GestureDetector 使用
    private val onGestureListener  = object : GestureListenerAdapter() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            currentDistance = 0f
            lastDistance = 0f
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // Without both events there is nothing to measure, so the scroll is reported as not
            // handled.
            if (e1 == null  || e2 == null)
                return false

            // Only pointers 0 and 1 are measured; any further finger is ignored.
            if (e2.pointerCount >= 2) { // 多点触控
                val x = e2.getX(0) - e2.getX(1)
                val y = e2.getY(0) - e2.getY(1)
                // This is the straight-line distance between the two fingers; for example, offsets
                // of 30 and 40 pixels give 50.
                currentDistance = sqrt((x * x + y * y).toDouble()).toFloat()
                if (lastDistance == 0f) {
                    lastDistance = currentDistance
                } else {
                    // The baseline moves only when a zoom step fires, so small moves add up. From
                    // a baseline of 200, a distance of 206 does nothing, but 211 calls zoomUp and
                    // becomes the new baseline. A change of exactly 10 does nothing.
                    if (currentDistance - lastDistance > 10f) {
                        zoomUp()
                        lastDistance = currentDistance
                    } else if (lastDistance - currentDistance > 10f) {
                        zoomOut()
                        lastDistance = currentDistance
                    }
                }
            }
            return true
        }

        override fun onDown(e: MotionEvent?): Boolean {
            lastDistance = 0f
            // Returning true makes the detector report ACTION_DOWN as handled, which Android
            // requires before it delivers the rest of the gesture to this view.
            return true
        }

        override fun onShowPress(e: MotionEvent?) {

        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent?) {

        }
    }

    private val onDoubleTapListener = object : GestureDetector.OnDoubleTapListener {

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // This fires only once the detector knows no second tap follows, so a double tap never
            // also triggers click.
            click(event)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean { //连续2次单击表示双击
            doubleClick()
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return true
        }
    }

    private val qrImpl: Int

    private val scanView: IScanView

    private val mGestureDetector: GestureDetector

    init {
        context.obtainStyledAttributes(attrs, R.styleable.QRCodeScanView).apply {
            // Falls back to GOOGLE when the layout sets no qr_impl; the TypedArray must be
            // recycled once read.
            qrImpl = getInteger(R.styleable.QRCodeScanView_qr_impl, GOOGLE)
            recycle()
        }

        scanView = if(qrImpl == GOOGLE) {
            QRCodeGoogle(context)
        }else {
            QRCodeGoogle(context)
        }

        // The cast requires the scanner to also be a View, or it throws; it fills the whole
        // layout.
        addView(scanView as View ,LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT))

        mGestureDetector = GestureDetector(context ,onGestureListener).also {
            it.setOnDoubleTapListener(onDoubleTapListener)
        }
    }

    override fun click(event: MotionEvent) {
        scanView.click(event)
    }

    override fun doubleClick() {
        scanView.doubleClick()
    }

    override fun isFlashModelOpen(): Boolean? {
        return scanView.isFlashModelOpen()
    }

    override fun isLive(): Boolean {
        return scanView.isLive()
    }

    override fun observerCameraLive(): LiveData<PreviewView.StreamState> {
        return scanView.observerCameraLive()
    }

    override fun onInit(owner: LifecycleOwner) {
        scanView.onInit(owner)
    }

    override fun onScanResult(block: (Map<String, Barcode>) -> Unit) {
        scanView.onScanResult(block)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }

    override fun openFlashModel(open: Boolean) {
        scanView.openFlashModel(open)
    }

    fun release() {
        // After this, single and double taps no longer reach click or doubleClick, but pinch zoom
        // through onScroll still runs.
        mGestureDetector.setOnDoubleTapListener(null)
    }

    override fun setResultModel(model: ResultModel) {
        scanView.setResultModel(model)
    }

    override fun zoomOut() {
        scanView.zoomOut()
    }

    override fun zoomUp() {
        scanView.zoomUp()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Claiming every event means the child scanner never gets touches directly; it receives
        // taps only through click and doubleClick.
        return true
    }
}
