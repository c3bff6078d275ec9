/*
 * Generates a random code string, stores it as singleton state and renders it into a bitmap with
 * background dots, individually styled characters and wave lines. createBitmap is the only place
 * that sets generatedCode, and getCode returns whatever the most recent call produced. Callers
 * must render before checking input, and every render replaces the earlier answer. The state is
 * shared by the whole process, so two images on screen at once share one expected code.
 */
package com.landalia.verification_dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.ContextCompat
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R as R_2
import kotlin.random.Random

/**
 * 验证码工具类，用于生成验证码字符串、将其绘制为位图，并添加干扰元素（如噪点和干扰线）。
 */
object VerificationCodeUtils {

    /** 可用的验证码字符集 */
    private val chars = listOf(
        '2', '3', '4', '5', '7', '8', 'a', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
        'm', 'n', 'p', 'r', 's', 'u', 'v', 'w', 'x', 'y', 'z', 'A', 'B', 'D',
        'E', 'F', 'H', 'J', 'K', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
        'W', 'X', 'Y', 'Z'
    )

    /**
     * These defaults apply only when createBitmap is called without arguments; the values are raw
     * pixels, not dp.
     */
    private const val defaultCodeLength = 4 // 默认验证码长度
    private const val defaultFontSize = 25 // 默认字体大小
    private const val charSpacing = 10 // 默认字符间距
    private const val defaultWidth = 100 // 默认位图宽度
    private const val defaultHeight = 40 // 默认位图高度
    private const val defaultLineNumber = 3 // 默认干扰线数量
    private const val backgroundDotCount = 20 // 背景干扰点数量

    /** 存储当前生成的验证码 */
    private var generatedCode: String = ""

    /** 获取验证码内容 */
    fun getCode(): String = generatedCode

    /**
     * 生成指定长度的验证码字符串。
     * @param codeLength 验证码长度
     * @return 随机生成的验证码字符串
     */
    private fun generateCode(codeLength: Int): String {
        // Each character is picked independently, so repeats can occur; a length of 0 or less
        // gives an empty range and an empty string.
        return (1..codeLength)
            .map { chars.random() }
            .joinToString("")
    }

    /**
     * 生成随机颜色。
     * @param rate 用于调整颜色亮度的比例（数值越大越暗）
     * @return 随机 RGB 颜色
     */
    private fun randomColor(rate: Int = 1): Int {
        // Integer division darkens the colour: rate 2 caps each channel at 127. With the default
        // rate of 1, very light colours close to the white background are possible.
        return Color.rgb(
            Random.nextInt(256) / rate,
            Random.nextInt(256) / rate,
            Random.nextInt(256) / rate
        )
    }

    /**
     * 绘制背景干扰点。
     * @param canvas 当前画布
     * @param width 画布宽度
     * @param height 画布高度
     */
    private fun drawBackgroundDots(canvas: Canvas, width: Int, height: Int) {
        // The colour is resolved through the application context held by AppEnv.APP.
        val dotPaint = Paint().apply {
            color = ContextCompat.getColor(AppEnv.APP, R_2.color.color_5D676C) // 深灰色
            style = Paint.Style.FILL
        }

        // Draws 20 dots of 4 px radius at random positions; Random.nextInt throws if width or
        // height is 0 or less.
        repeat(backgroundDotCount) {
            canvas.drawCircle(
                Random.nextInt(width).toFloat(),
                Random.nextInt(height).toFloat(),
                4f, // 点半径
                dotPaint
            )
        }
    }

    /**
     * 绘制干扰线（波浪线）。
     * @param canvas 当前画布
     * @param paint 用于绘制的画笔
     * @param width 画布宽度
     * @param height 画布高度
     */
    private fun drawWaveLine(canvas: Canvas, paint: Paint, width: Int, height: Int) {
        paint.color = randomColor()
        paint.strokeWidth = 2f
        paint.style = Paint.Style.STROKE

        val path = Path()
        // The wave starts and ends each curve on the vertical midline.
        val startY = (height / 2).toFloat()
        path.moveTo(0f, startY)

        // The amplitude is 10 dp converted to pixels, measured above and below the midline.
        val waveHeightArc = DensityUtil.dip2px(AppEnv.APP, 10f) // 波浪高度
        val segmentWidth = width.toFloat()

        // Each of the three curves spans one full bitmap width, so only the first one, from 0 to
        // width, lies inside the canvas.
        for (i in 0..2) {
            val startX = i * segmentWidth
            // Even i bends up and then down, odd i the reverse; with height 40 and amplitude 10
            // the control y values are 10 and 30, and each curve ends at 20.
            path.cubicTo(
                startX + segmentWidth / 4, if (i % 2 == 0) startY - waveHeightArc else startY + waveHeightArc,
                startX + 3 * segmentWidth / 4, if (i % 2 == 0) startY + waveHeightArc else startY - waveHeightArc,
                startX + segmentWidth, startY
            )
        }

        canvas.drawPath(path, paint)
    }

    /**
     * 设置每个字符的随机样式：颜色、粗细、斜体。
     * @param paint 用于绘制的画笔
     */
    private fun applyRandomTextStyle(paint: Paint) {
        // This mutates the shared paint, so the colour, bold and skew carry over until the next
        // character or wave line sets them again.
        paint.color = randomColor()
        paint.isFakeBoldText = Random.nextBoolean()
        paint.textSkewX = Random.nextDouble(-1.0, 1.0).toFloat()
    }

    /**
     * 创建验证码图像。
     * @param codeLength 验证码字符数
     * @param width 图像宽度
     * @param height 图像高度
     * @param fontSize 字体大小
     * @param lineNumber 干扰线条数
     * @param spacing 字符间距
     * @return 绘制完成的验证码图像
     */
    fun createBitmap(
        codeLength: Int = defaultCodeLength,
        width: Int = defaultWidth,
        height: Int = defaultHeight,
        fontSize: Int = defaultFontSize,
        lineNumber: Int = defaultLineNumber,
        spacing: Int = charSpacing
    ): Bitmap {
        // Bitmap.createBitmap throws if width or height is 0 or less.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 生成验证码字符串
        val code = generateCode(codeLength)
        // The code is stored before drawing, so getCode already reflects it even if a later
        // drawing step fails.
        generatedCode = code

        // The background must be painted first, because everything else draws on top of it.
        canvas.drawColor(Color.WHITE)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = fontSize.toFloat()

        drawBackgroundDots(canvas, width, height)

        val fm = paint.fontMetrics
        // fontMetrics ascent is negative: with height 40, ascent -23 and descent 6, the text
        // height is 29 and the baseline is (40-29)/2+23 = 28.5.
        val baseLine = (height - (fm.descent - fm.ascent)) / 2 - fm.ascent // 文本垂直居中
        // Centres the whole string using the unstyled paint; for example, width 100, text 60 and 3
        // gaps of 5 give (100-75)/2 = 12.5.
        var startX = (width - (paint.measureText(code) + (code.length - 1) * spacing)) / 2f

        // 绘制验证码字符
        for (charItem in code) {
            // The style is applied before measuring so that each advance uses that character's own
            // bold setting.
            applyRandomTextStyle(paint)
            val charWidth = paint.measureText(charItem.toString())
            canvas.drawText(charItem.toString(), startX, baseLine, paint)
            startX += charWidth + spacing
        }

        // 绘制干扰线
        repeat(lineNumber) {
            // Lines are drawn after the text so they cross the characters; drawWaveLine switches
            // the shared paint to stroke style.
            drawWaveLine(canvas, paint, width, height)
        }

        canvas.save()
        canvas.restore()
        // The returned bitmap pairs with the code now held in generatedCode.
        return bitmap
    }
}
