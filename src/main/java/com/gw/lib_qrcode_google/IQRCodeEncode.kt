/*
 * Renders a string as a black-on-white QR code bitmap with ZXing, using UTF-8, error correction
 * level M and no margin. It can optionally stamp a logo in the centre. createQRCode turns the bit
 * matrix into an ARGB pixel array, builds the bitmap and passes it to addLogo. Encoding errors are
 * logged and give null, and logo problems fall back to the plain code.
 */
package com.gw.lib_qrcode_google

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.raltara.loglibs.RaltaraLogUtils
import java.util.EnumMap
import kotlin.text.Charsets

/**
 * 二维码编码逻辑
 */
interface IQRCodeEncode {

    companion object {
        private const val TAG = "IQRCodeEncode"
    }
     /**
      * Draws the logo centred and scaled to one fifth of the source width. It returns null for an
      * empty source and the source unchanged for an empty logo or a drawing error.
      */
     private fun addLogo(src: Bitmap, logo: Bitmap): Bitmap? {
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        if (srcWidth == 0 || srcHeight == 0) {
            return null
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src
        }
        // E.g. a 500 px code and a 200 px logo give 500 / 5 / 200 = 0.5, so the logo is drawn 100
        // px wide.
        val scaleSize = srcWidth * 1.0f / 5 / logoWidth
        val bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(src, 0f, 0f, null)
            // The scale pivots on the centre, so a logo placed centred in unscaled coordinates
            // stays centred after shrinking.
            canvas.scale(scaleSize, scaleSize, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
            canvas.drawBitmap(
                logo, ((srcWidth - logoWidth) / 2).toFloat(), ((srcHeight
                        - logoHeight) / 2).toFloat(), null
            )
            canvas.save()
            canvas.restore()
            return bitmap
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "addLogo", e)
            return src
        }
    }

    /**
     * 生成二维码
     */
    suspend fun createQRCode(
        content: String, widthPix: Int, heightPix: Int, logoBm: Bitmap?
    ): Bitmap? {
        try {
            // Empty content returns null before ZXing is called.
            if (content.isEmpty()) {
                return null
            }
            val hst = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hst[EncodeHintType.CHARACTER_SET] = Charsets.UTF_8
            // 容错率
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
            // 空白边距
            hst[EncodeHintType.MARGIN] = 0

            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst)
            // Only the requested widthPix by heightPix area of the matrix is read into the array.
            val pixels = IntArray(widthPix * heightPix)
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    if (matrix[x, y]) {
                        // Row-major index: in a 300 px wide code, pixel (10, 2) goes to 2 * 300 +
                        // 10 = 610; set modules are opaque black, others opaque white.
                        pixels[y * widthPix + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff.toInt()
                    }
                }
            }

            val bitmap = Bitmap.createBitmap(
                widthPix, heightPix, Bitmap.Config.ARGB_8888
            ).apply { setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix) }

            if (logoBm != null) {
                val bt = addLogo(bitmap, logoBm)
                // addLogo returns null only for a zero-sized source, and then the plain code is
                // used.
                if (bt != null) return bt
                else return bitmap
            } else {
                return bitmap
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "createQRCode", e)
        }
        return null
    }
}
