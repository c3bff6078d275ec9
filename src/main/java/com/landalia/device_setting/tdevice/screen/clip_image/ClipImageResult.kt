/*
 * Typed outcome of a clip: the saved file path, or an optional exception.
 */
package com.landalia.device_setting.tdevice.screen.clip_image

import java.io.Serializable

sealed interface ClipImageResult : Serializable {
    data class Success(val path : String) : ClipImageResult
    data class Error(val e : Exception? = null) : ClipImageResult
}
