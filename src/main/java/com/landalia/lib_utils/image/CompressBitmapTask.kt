/*
 * Shrinks an image file into a JPEG no larger than a target size on a background coroutine, and
 * reports the result through a callback. compress first reads only the image bounds. It then
 * decodes with the power-of-two sample size from calculateSampleSize and fits the bitmap into the
 * maxWidth by maxHeight box with scaleBitmap. Last, compressToTargetSize rewrites the output file
 * at falling quality until it fits. The setters return the same instance for chaining, and the
 * coroutine reads the fields when it runs.
 */
package com.landalia.lib_utils.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.raltara.loglibs.RaltaraLogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CompressBitmapTask {
    private var targetSizeKB = 100
    private var maxWidth = 1024 //默认最大宽度
    private var maxHeight = 768  //默认最大高度
    private var quality = 80    // 初始压缩质量（0-100）
    private var minQuality = 5 // 最低压缩质量下限

    private fun calculateSampleSize(width: Int, height: Int): Int {
        // For a 4000x3000 image and the default 1024x768 box, 2000 >= 1024 gives 2, then 1000 and
        // 750 are both under the box, so the image decodes at 2000x1500.
        var sampleSize = 1
        // Doubles only while the halved image still reaches the box on one side, so scaleBitmap
        // brings it down to fit the box instead of it ending up below the box.
        while ((width / (sampleSize * 2)) >= maxWidth || (height / (sampleSize * 2)) >= maxHeight) {
            sampleSize *= 2
        }
        return sampleSize
    }

    // 迭代压缩直到达到目标大小或无法再压缩
    private fun compressToTargetSize(bitmap: Bitmap, outputPath: String) : Pair<Boolean,Int> {
        // A local copy, so the field keeps its starting quality for later calls.
        var quality = quality
        var compressSuccess : Boolean
        do {
            val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                val file = File(outputPath)
                file.parentFile?.mkdirs()
                // Each attempt overwrites the file, so on failure it holds the lowest-quality try.
                file.writeBytes(outputStream.toByteArray())
                // Integer division floors the size: 102399 bytes is 99 KB and passes a 100 KB
                // target.
                compressSuccess =  file.length() / 1024 <= targetSizeKB
            if(compressSuccess) {
                return Pair(true, quality)
            }
            // With the defaults it tries 80, 75 and so on down to 5, sixteen writes, and the
            // failure pair then carries 0.
            quality -= 5
            outputStream.reset()
        }  while (quality >=minQuality  && (!compressSuccess))
        return Pair(false, quality)
    }

    // 缩放图片到最大尺寸
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        // A 2000x1500 bitmap gives 0.512 on both axes and comes out 1024x768.
        val widthRatio = maxWidth.toFloat() / bitmap.width
        val heightRatio = maxHeight.toFloat() / bitmap.height

        // Both axes use the smaller ratio so the image fits inside maxWidth x maxHeight with its
        // aspect ratio kept. Images already inside the box are left as they are.
        val ratio = minOf(widthRatio, heightRatio)
        if (ratio >= 1f) return bitmap

        val matrix = Matrix().apply {
            postScale(ratio, ratio)
        }

        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
    }


    // 紧凑型回调接口
    interface CompressCallback {
        fun onSuccess(outputPath: String,finalQuality: Int)
        fun onFailure(errorMsg: String)
    }

    fun compress(inputPath: String, outputPath: String, callback: CompressCallback) {
        val scope = MainScope()
        // Dispatchers.IO overrides MainScope's main dispatcher, so both callbacks run on a worker
        // thread, not the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                // 读取图片边界
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are decoded.
                BitmapFactory.decodeFile(inputPath, options)
                options.inPreferredConfig = Bitmap.Config.RGB_565
                options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight)
                options.inJustDecodeBounds = false
                val rawBitmap = BitmapFactory.decodeFile(inputPath, options)
                // An unreadable file leaves outWidth at -1, which gives a sample size of 1 and a
                // null decode here.
                if (rawBitmap == null) {
                    callback.onFailure("compress error decode file")
                    return@launch
                } else {
                    // 进行边界缩放（先于质量压缩）
                    val scaledBitmap = scaleBitmap(rawBitmap)
                    // 开始实际压缩
                    val result = compressToTargetSize(scaledBitmap, outputPath)
                    scaledBitmap.recycle()
                    if (result.first) {
                        callback.onSuccess(outputPath, result.second)
                    } else {
                        callback.onFailure("compress error compress not reach target size:$targetSizeKB KB")
                    }
                    return@launch
                }

            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "compress error: ${e.message}")
                // Exceptions such as a failed file write are reported here too, and a null message
                // becomes the fixed text.
                callback.onFailure(e.message?:"errorMsg")
                return@launch
            }
        }
    }

    // 最大宽高
    fun setMaxSize(width: Int, height: Int) : CompressBitmapTask{
        // With a side of 0, the loop condition in calculateSampleSize would always hold, so each
        // side is kept at least 1.
        this.maxWidth = width.coerceAtLeast(1)
        this.maxHeight = height.coerceAtLeast(1)
        return this
    }
    // 最大文件大小 kb
    fun setTargetSize(kilobytes: Int): CompressBitmapTask {
        this.targetSizeKB = kilobytes.coerceAtLeast(1)
        return this
    }

    companion object {
        private const val TAG = "CompressBitmapTask"
    }

}
