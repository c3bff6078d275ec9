/*
 * Saves a bitmap into the shared MediaStore image collection, first by inserting a row and writing
 * JPEG bytes through a content stream, then, if that path yields null, through the older
 * insertImage call.
 */
package com.peldania.lib_utils.ktx

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.raltara.loglibs.RaltaraLogUtils

private const val TAG = "_Bitmap"

@RequiresApi(Build.VERSION_CODES.Q)
private fun Bitmap.minStart29(context: Context): Boolean? {
    val resolver = context.applicationContext.contentResolver

    val contentValues = ContentValues()

    try {
        val fileContentUrl: Uri? = resolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        if (fileContentUrl != null) {
            resolver.openOutputStream(fileContentUrl, "rw")?.use {
                // Quality 100 is the JPEG maximum; compress's success flag is returned from inside
                // use, so the stream is closed before the caller sees it.
                return compress(Bitmap.CompressFormat.JPEG, 100/* quality */, it)
            }
        }
    } catch (e: Exception) {
        RaltaraLogUtils.e(TAG, "minStart29", e)
    }
    return null
}

@Suppress("DEPRECATION")
private fun Bitmap.saveMaxTo29(context: Context): Boolean? {
    val resolver = context.applicationContext.contentResolver

    try {
        val fileContentUrl = MediaStore.Images.Media.insertImage(resolver, this, "", "")
        // A null URI string gives null here, which saveTo passes on unchanged.
        return fileContentUrl?.isNotEmpty()
    } catch (e: Exception) {
        RaltaraLogUtils.e(TAG, "saveMaxTo29", e)
    }
    return null
}

fun Bitmap.saveTo(context: Context): Boolean? {
    return minStart29(context) ?: saveMaxTo29(context)
}
