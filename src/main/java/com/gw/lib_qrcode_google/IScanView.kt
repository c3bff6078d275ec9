/*
 * Declares the controls a camera scanning view exposes: lifecycle setup, preview stream state, a
 * barcode result callback, result mode, flash, zoom and touch gestures.
 */
package com.gw.lib_qrcode_google

import android.view.MotionEvent
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.mlkit.vision.barcode.common.Barcode

interface IScanView {
    fun onInit(owner: LifecycleOwner)

    fun isLive(): Boolean

    fun observerCameraLive(): LiveData<PreviewView.StreamState>

    /**
     * Results use the same raw-value-keyed map type that the decoders return.
     */
    fun onScanResult(block: (Map<String, Barcode>) -> Unit)

    fun setResultModel(model: ResultModel)

    fun isFlashModelOpen(): Boolean?

    fun openFlashModel(open: Boolean)

    fun zoomUp()

    fun zoomOut()

    fun click(event: MotionEvent)

    fun doubleClick()
}
