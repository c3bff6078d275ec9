/*
 * Contract for a camera scan view: zoom, tap and flash controls, a result-filtering mode, and a
 * callback that receives decoded codes keyed by raw text.
 */
package com.peldania.lib_qrcode

import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.common.Barcode

interface IScanView {
    fun setResultModel(model: ResultModel)

    fun doubleClick()

    fun zoomUp()

    fun zoomOut()

    fun singleClick(event: MotionEvent)

    fun onScanResult(block: (Map<String, Barcode>) -> Unit)

    fun openFlashModel(open: Boolean)

    fun isFlashModelOpen(): Boolean?

    fun onInit(owner: LifecycleOwner)
}
