/*
 * Declares a component API for media file locations. It covers watermark overlay paths sized to
 * the video, deletion of that overlay, screenshot paths per user and device or per id, and record
 * download paths.
 */
package com.landalia.api_monitor.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(
    apiImplPath = "com.landalia.impl_monitor.api_impl.SnapRecordDownloadUtilsApiImpl"
)
interface ISnapRecordDownloadUtilsApi :IBaseCompoApi {
    /**
     * snapWaterMask and the video width and height are passed so the overlay path can depend on
     * them.
     */
    fun getWaterOverlayPath(snapWaterMask: Boolean,
                            videoWidth: Int, videoHeight: Int, deviceId: String): String
    fun deleteWaterOverlayImg()
    fun getScreenshotPath(userId: String, deviceId: String): String
    /**
     * An overload that returns paths keyed by Long ids instead of a single path.
     */
    fun getScreenshotPath(deviceId: String): Map<Long, String>
    fun getRecordDownloadPath(deviceId: String, cloudPlayer: Boolean = false): String
}
