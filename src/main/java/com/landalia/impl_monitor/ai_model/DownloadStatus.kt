/*
 * Models each state of a download as a sealed set: none, in progress with a 0–1 fraction, failed
 * with its error, or done with two paths.
 */
package com.landalia.impl_monitor.ai_model

import androidx.annotation.FloatRange

sealed interface DownloadStatus{
    data class Downloading(@FloatRange(0.0,1.0) val progress:Float) : DownloadStatus
    data object None : DownloadStatus
    data class DownloadFail(val e:Throwable) : DownloadStatus
    data class Downloaded(val thirdPartyDIR: String, val modelPath: String) : DownloadStatus
}
