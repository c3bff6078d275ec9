/*
 * Renders text into a QR code Bitmap with ZXing at the requested pixel size, painting each matrix
 * cell black or white. It can then scale a logo onto the center with a Canvas. createQRCode builds
 * the plain image first and only then hands it to addLogo. Empty content or any exception yields
 * null.
 */
package com.peldania.lib_qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.raltara.loglibs.RaltaraLogUtils
import java.util.EnumMap

interface IQRCodeEncode {
    companion object {
        private const val TAG = "IQRCodeEncode"
    }

    /**
     * 创建二维码图片
     * @param content 二维码内容
     * @param widthPix 二维码图片宽
     * @param heightPix 二维码图片高
     * @param logoBm logo图片
     * @return Bitmap?
     */
    suspend fun createQRCode(
            content: String,
            widthPix: Int,
            heightPix: Int,
            logoBm: Bitmap?
    ): Bitmap? {
        try {
            if (content == "") {
                return null
            }

            // 配置参数
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = Charsets.UTF_8

            // 容错级别 这里选择M级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M

            // 空白边距
            hints[EncodeHintType.MARGIN] = 0

            // 图像数据转换，使用了矩阵转换
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
            // The buffer is row-major: cell (x, y) lands at y * widthPix + x, so with widthPix 200
            // the cell (3, 2) sits at index 403.
            val pixels = IntArray(widthPix * heightPix)

            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    // bitMatrix is indexed as [x, y], column first, which is the reverse of the
                    // pixel buffer's row-first layout.
                    pixels[y * widthPix + x] = if (bitMatrix[x, y]) {
                        0xff000000.toInt()
                    } else {
                        0xffffffff.toInt()
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888).apply {
                // The stride widthPix matches the row-major buffer filled above.
                setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            }
            return if (logoBm != null) {
                addLogo(bitmap, logoBm)
            } else {
                bitmap
            }

        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "createQRCode", e)
            return null
        }
    }


    /**
     * 添加图片到二维码中
     * @param src Bitmap
     * @param logo Bitmap
     * @return Bitmap?
     */
    private fun addLogo(
            src: Bitmap,
            logo: Bitmap
    ): Bitmap? {
        val srcWidth: Int = src.width
        val srcHeight: Int = src.height
        val logoWidth: Int = logo.width
        val logoHeight: Int = logo.height
        // A zero-sized source gives null, while a zero-sized logo returns the source unchanged
        // without drawing anything.
        if (srcWidth == 0 || srcHeight == 0) {
            return null
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src
        }

        //logo大小为二维码整体大小的1/5
        val scaleFactor = srcWidth * 1.0F / 5 / logoWidth
        // Drawing goes onto a fresh bitmap, so the plain code bitmap passed in is not modified.
        val bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bitmap)
            // The code is drawn before the canvas is scaled, so only the logo is affected by the
            // scale.
            canvas.drawBitmap(src, 0F, 0F, null)
            // The logo is scaled about the canvas center by srcWidth / 5 / logoWidth, so a
            // 500-pixel code and a 250-pixel logo give 0.4 and a 100-pixel-wide logo. The height
            // uses the same factor, which keeps the logo's aspect ratio.
            canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
            canvas.drawBitmap(logo, ((srcWidth - logoWidth) / 2).toFloat(), ((srcHeight - logoHeight) / 2).toFloat(), null)
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "addLogo", e)
            return null
        }
        return bitmap
    }
}
