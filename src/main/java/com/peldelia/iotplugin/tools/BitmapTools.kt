/*
 * Decodes image files with a chosen subsampling factor, and writes bitmaps to files in a chosen
 * compression format and quality.
 */
package com.peldelia.iotplugin.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.FileOutputStream
import java.io.IOException

/**
 * Bitmap工具类
 */
object BitmapTools {
    /**
     * 解码
     * @param path 路径
     * @param sampleSize 采样率
     * @return 处理之后的Bitmap
     */
    fun decodeSampleBitmap(path: String, sampleSize: Int): Bitmap{
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this pass only fills the size fields of options and returns
        // no pixels, so its result is discarded.
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = sampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * 保存并压缩bitmap
     * @param bitmap bitmap
     * @param format 压缩格式
     * @param quality 压缩质量
     * @param outPath 输出路径
     */
    fun saveCompressBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int,
                           outPath: String):Boolean{
        var isSuccess = false
        try {
            val fileOutputStream = FileOutputStream(outPath)
            // The result is whatever compress reports. An IOException, including failure to open
            // outPath, is printed and leaves the result false.
            isSuccess = bitmap.compress(format, quality, fileOutputStream)
            fileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return isSuccess
    }
}
