/*
 * Copies the bundled model archive from the app's assets into assetsFile and returns the number of
 * bytes copied. Both streams are closed when the copy ends, even if it fails.
 */
package com.landalia.impl_monitor.ai_model

import android.content.Context

import java.io.File

/**
 * Copy model file.
 */
internal fun Context.copyModelAsset(assetsFile: File): Long {
    return assets.open("aisr_android_v1_18_8.7z").use { input ->
        assetsFile.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}
