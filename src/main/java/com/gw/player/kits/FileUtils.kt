/*
 * Copies bytes from one stream to another, and from an app's bundled assets into a file on disk.
 * copyAssetsFile opens the asset, creates the destination's parent folders, opens the destination,
 * then hands both streams to copy and closes them itself, input first. A failure at each step is
 * logged and reported as false.
 */
package com.gw.player.kits

import android.content.Context

import com.raltara.loglibs.RaltaraLogUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    private val TAG = "FileUtils"

    public final const val PAGE_SIZE = 4096

    /**
     * Reads into the buffer and writes that many bytes until read returns a non-positive count,
     * flushing after each chunk; for example, 2500 bytes with the default buffer take writes of
     * 1024, 1024 and 452. Neither stream is closed here. A throwing read or write returns false
     * and leaves the bytes already written in place.
     */
    public fun copy(inputStream: InputStream,
               outputStream: OutputStream,
               bufferSize: Int = 1024): Boolean {
        var isOk = true
        // This line is outside the try, so a negative bufferSize throws to the caller; a zero size
        // reads 0 and returns true with nothing copied.
        val buffer = ByteArray(bufferSize)
        try {
            var ret = inputStream.read(buffer, 0, bufferSize)
            while (ret > 0) {
                outputStream.write(buffer, 0, ret)
                outputStream.flush()
                ret = inputStream.read(buffer, 0, bufferSize)
            }
        } catch (e: Exception) {
            isOk = false
            RaltaraLogUtils.e(TAG, "copy(..), exception occurred: ${e.message}")
        }
        return isOk
    }

    /**
     * Returns true only when the copy succeeded and both streams closed without error.
     */
    public fun copyAssetsFile(context: Context,
                         srcAssetsPath: String,
                         dst: File,
                         bufferSize: Int = 1024): Boolean {
        var isOk = true
        val inputStream: InputStream = try {
            context.assets.open(srcAssetsPath)
        } catch (e: IOException) {
            RaltaraLogUtils.e(TAG, "open assets/curl_ca failed: ${e.message}")
            return false
        }

        // Only a SecurityException counts as failure here; if the folder still does not exist,
        // opening the output below fails instead.
        try {
            dst.parentFile?.mkdirs()
        } catch (e: SecurityException) {
            isOk = false
            RaltaraLogUtils.e(TAG, "mkdirs() of ${dst.absolutePath} failed: ${e.message}")
            // The already open input is closed before returning, and a failing close also yields
            // false.
            return try {
                inputStream.close()
                isOk
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "close inputStream failed: ${e.message}")
                false
            }
        }

        // FileOutputStream truncates an existing dst, so it is overwritten rather than appended
        // to.
        val outputStream: OutputStream = try {
            FileOutputStream(dst)
        } catch (e: Exception) {
            isOk = false
            RaltaraLogUtils.e(TAG, "outputStream() of ${dst.absolutePath} failed: ${e.message}")
            return try {
                inputStream.close()
                isOk
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "close inputStream failed: ${e.message}")
                false
            }
        }

        isOk = copy(inputStream, outputStream, bufferSize)

        try {
            inputStream.close()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "close outputStream failed: ${e.message}")
            // The input failed to close, but the output is still closed so it is not left open;
            // the result is false either way.
            return try {
                outputStream.close()
                false
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "close inputStream failed: ${e.message}")
                false
            }
        }

        return try {
            outputStream.close()
            isOk
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "close outputStream failed: ${e.message}")
            false
        }

    }

}
