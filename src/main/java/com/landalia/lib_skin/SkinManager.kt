/*
 * Holds the process-wide skin state (a primary color and an on/off flag) and saves both to a
 * private SharedPreferences file. init loads them once. The setters change the fields, save them
 * and refresh Lottie views through LottieThemeHelper. All color getters go through
 * getPrimaryColor, which falls back to the default while the flag is off. The disabled, pressed
 * and highlight colors are therefore derived from the default too. Brightness and alpha changes
 * work on packed ARGB ints one channel at a time.
 */
package com.landalia.lib_skin

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.core.content.edit
import com.raltara.loglibs.RaltaraLogUtils

/**
 * Skin Manager
 * 负责皮肤更换配置、状态管理和颜色处理
 */
object SkinManager {

    private const val SKIN_PREFS_NAME = "skin_prefs"
    private const val KEY_PRIMARY_COLOR = "primary_color"
    private const val KEY_IS_SKIN_ENABLED = "is_skin_enabled"

    // 默认主题色，皮肤未启用时作为兜底值。
    // 注意：皮肤是否生效请通过 isSkinEnabled() 判断，不要依赖 primaryColor 是否等于本常量。
    const val DEFAULT_PRIMARY_COLOR = 0xFF2976FF.toInt()

    // 当前主题色（仅在 isSkinEnabled() == true 时有效）
    @Volatile
    private var primaryColor: Int = DEFAULT_PRIMARY_COLOR

    // 皮肤更换总开关：false 表示未启用任何自定义皮肤
    @Volatile
    private var isSkinEnabled: Boolean = false

    /**
     * Set only after both fields are loaded. resetToDefault never clears it, so init does not
     * reload after a reset.
     */
    private var initialized = false

    // ==================== 状态查询 ====================

    /**
     * 检查皮肤更换是否生效（是否启用了自定义皮肤色）
     */
    @JvmStatic
    fun isSkinEnabled(): Boolean = isSkinEnabled

    /**
     * 获取当前皮肤主色调
     * 仅在 isSkinEnabled() == true 时应视为"皮肤色"，
     * 未启用时返回默认兜底色 DEFAULT_PRIMARY_COLOR，由调用方自行决定是否使用
     */
    @JvmStatic
    fun getPrimaryColor(): Int {
        // While disabled, the default is returned even if a custom color is still stored.
        return if (isSkinEnabled) primaryColor else DEFAULT_PRIMARY_COLOR
    }

    @JvmStatic
    fun getDefaultPrimaryColor(): Int = DEFAULT_PRIMARY_COLOR

    /**
     * 获取带透明度的皮肤主色调
     * @param alpha 透明度 (0-255)
     */
    @JvmStatic
    fun getPrimaryColor(alpha: Int): Int {
        val baseColor = getPrimaryColor()
        val safeAlpha = alpha.coerceIn(0, 255)
        // Masks off the old alpha byte and puts the clamped alpha in the top byte. alpha 300
        // becomes 255 and -5 becomes 0. With the default color and alpha 0x4C, the result is
        // 0x4C2976FF.
        return (baseColor and 0x00FFFFFF) or (safeAlpha shl 24)
    }

    /**
     * 获取禁用状态颜色
     */
    @JvmStatic
    fun getDisabledColor(): Int {
        // 0x4C is 76 of 255, roughly 30%.
        return getPrimaryColor(alpha = 0x4C)  // 30% 透明度
    }

    /**
     * 获取按下状态颜色
     */
    @JvmStatic
    fun getPressedColor(): Int {
        // Scales each channel by 0.8. For the default, 41→32, 118→94 and 255→204, which gives
        // 0xFF205ECC.
        return adjustBrightness(getPrimaryColor(), 0.8f)
    }

    /**
     * 获取高亮状态颜色
     */
    @JvmStatic
    fun getHighlightColor(): Int {
        // Scales each channel by 1.2. For the default, 41→49, 118→141, and 255→306 is clamped to
        // 255, which gives 0xFF318DFF.
        return adjustBrightness(getPrimaryColor(), 1.2f)
    }

    // ==================== 初始化 ====================

    /**
     * 初始化皮肤管理器（从缓存恢复主题配置）
     */
    @JvmStatic
    fun init(context: Context) {
        // Later calls do nothing, even with a different context.
        if (initialized) return

        val prefs = context.getSharedPreferences(SKIN_PREFS_NAME, Context.MODE_PRIVATE)
        // A fresh install has neither key, so the default color is loaded with the skin off.
        primaryColor = prefs.getInt(KEY_PRIMARY_COLOR, DEFAULT_PRIMARY_COLOR)
        isSkinEnabled = prefs.getBoolean(KEY_IS_SKIN_ENABLED, false)
        initialized = true
    }

    // ==================== 设置方法 ====================

    /**
     * 设置主题色（启用皮肤更换）
     * 自动保存到 SharedPreferences
     */
    @JvmStatic
    fun setPrimaryColor(context: Context, color: Int) {
        // The fields are set before savePrefs because savePrefs writes the current field values,
        // not arguments.
        primaryColor = color
        isSkinEnabled = true
        savePrefs(context)
        LottieThemeHelper.refreshAll()
    }

    /**
     * 设置主题色（支持字符串格式，启用皮肤更换）
     */
    @JvmStatic
    fun setPrimaryColor(context: Context, colorString: String) {
        val parsedColor = parseColorString(colorString)
        if (parsedColor != null) {
            // Only a successfully parsed color turns the skin on.
            setPrimaryColor(context, parsedColor)
        }
    }

    /**
     * 重置为默认主题（关闭皮肤更换）
     */
    @JvmStatic
    fun resetToDefault(context: Context) {
        primaryColor = DEFAULT_PRIMARY_COLOR
        // Lottie views refresh while the skin is still on, as refreshAll skips them once it is
        // off, so they take the default color.
        LottieThemeHelper.refreshAll()
        // The flag is cleared only after the refresh, and only then saved, so the stored state
        // matches memory.
        isSkinEnabled = false
        savePrefs(context)
    }

    private fun savePrefs(context: Context) {
        // With the default commit=false, the core-ktx edit block applies asynchronously.
        context.getSharedPreferences(SKIN_PREFS_NAME, Context.MODE_PRIVATE)
            .edit {
                putInt(KEY_PRIMARY_COLOR, primaryColor)
                putBoolean(KEY_IS_SKIN_ENABLED, isSkinEnabled)
            }
    }

    // ==================== 颜色处理 ====================

    /**
     * 调整颜色亮度
     * @param color 原始颜色
     * @param factor 调整因子（< 1.0 变暗，> 1.0 变亮）
     */
    @JvmStatic
    fun adjustBrightness(color: Int, factor: Float): Int {
        // shr is arithmetic, so each byte must be masked with 0xFF to drop sign bits. Alpha is
        // kept as is.
        val a = (color shr 24) and 0xFF
        // toInt truncates toward zero, then the value is clamped. A factor of 0 or less gives 0,
        // and a large factor saturates at 255.
        val r = ((color shr 16) and 0xFF).let {
            (it * factor).toInt().coerceIn(0, 255)
        }
        val g = ((color shr 8) and 0xFF).let {
            (it * factor).toInt().coerceIn(0, 255)
        }
        val b = (color and 0xFF).let {
            (it * factor).toInt().coerceIn(0, 255)
        }
        // Repacks the channels into ARGB order.
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * 安全解析颜色字符串
     * 支持格式：#RRGGBB, #AARRGGBB 及颜色名称
     */
    @JvmStatic
    fun parseColorString(colorString: String?): Int? {
        // Null, empty or whitespace-only input returns null without calling the parser.
        if (colorString.isNullOrBlank()) return null
        return try {
            // Color.parseColor throws IllegalArgumentException for unknown names or bad hex
            // lengths. That is caught, logged, and null is returned.
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            RaltaraLogUtils.e("parseColorString", e)
            null
        }
    }
}
