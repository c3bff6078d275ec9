/*
 * A thin facade over SkinManager for the skin's colors, theme switching, brightness math and color
 * parsing, plus small null-safe helpers that tint drawables, view backgrounds and ImageViews.
 * Every color getter reads SkinManager's current state, so until init or switchTheme has run they
 * return the default color. The helpers whose names mention the theme do nothing while the skin is
 * off: they leave the view as it is or return the drawable unchanged. The helpers that take an
 * explicit color apply it whatever the skin switch says.
 */
package com.landalia.lib_skin

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * 皮肤工具类
 * 提供便捷的皮肤应用方法
 * SkinManager 是核心，SkinHelper 是其便捷工具
 */
object SkinHelper {

    /**
     * 初始化皮肤管理器
     */
    @JvmStatic
    fun init(context: Context) {
        // SkinManager.init returns early after its first call, so calling this again does not
        // reload the saved theme.
        SkinManager.init(context)
    }

    // ==================== 获取颜色的便捷方法（委托给 SkinManager） ====================

    /**
     * 获取当前皮肤主色调
     */
    @JvmStatic
    fun getThemeColor(): Int = SkinManager.getPrimaryColor()

    /**
     * 获取带透明度的皮肤主色调
     * @param alpha 透明度 (0-255)
     */
    @JvmStatic
    fun getThemeColor(alpha: Int): Int = SkinManager.getPrimaryColor(alpha)

    /**
     * 获取禁用状态颜色
     */
    @JvmStatic
    fun getDisabledColor(): Int = SkinManager.getDisabledColor()

    /**
     * 获取按下状态颜色
     */
    @JvmStatic
    fun getPressedColor(): Int = SkinManager.getPressedColor()

    /**
     * 获取高亮状态颜色
     */
    @JvmStatic
    fun getHighlightColor(): Int = SkinManager.getHighlightColor()

    /**
     * Scales each RGB channel by 1.4 and clamps it, keeping alpha. For the default 0xFF2976FF:
     * 41→57, 118→165 and 255→255, which gives 0xFF39A5FF. With the skin off it is derived from the
     * default color.
     */
    @JvmStatic
    fun getLightThemeColor(): Int = adjustBrightness(getThemeColor(), 1.4f)

    /**
     * Scales each channel by 0.6. For the default 0xFF2976FF: 41→24, 118→70 and 255→153, which
     * gives 0xFF184699.
     */
    @JvmStatic
    fun getDarkThemeColor(): Int = adjustBrightness(getThemeColor(), 0.6f)

    // ==================== 判断方法 ====================

    /**
     * 检查是否应该使用更换皮肤
     */
    @JvmStatic
    fun shouldApplySkin(): Boolean = SkinManager.isSkinEnabled()

    // ==================== 切换主题方法（委托给 SkinManager） ====================

    /**
     * 切换到指定颜色主题
     */
    @JvmStatic
    fun switchTheme(context: Context, color: Int) {
        // Turns the skin on, saves it to preferences and refreshes Lottie views, even if the color
        // equals the default.
        SkinManager.setPrimaryColor(context, color)
    }

    /**
     * 切换到指定颜色主题（字符串）
     */
    @JvmStatic
    fun switchTheme(context: Context, colorString: String) {
        // A blank or unparseable string is ignored: the color and the enabled flag stay as they
        // were.
        SkinManager.setPrimaryColor(context, colorString)
    }

    /**
     * 重置为默认主题
     */
    @JvmStatic
    fun resetTheme(context: Context) {
        // Turns the skin off, so later getters return the default color.
        SkinManager.resetToDefault(context)
    }

    // ==================== 工具方法 ====================

    /**
     * 调整颜色亮度
     * @param color 原始颜色
     * @param factor 调整因子（< 1.0 变暗，> 1.0 变亮）
     */
    @JvmStatic
    fun adjustBrightness(color: Int, factor: Float): Int {
        return SkinManager.adjustBrightness(color, factor)
    }

    /**
     * 解析颜色值
     */
    @JvmStatic
    fun parseColor(colorString: String?): Int? {
        // Returns null for null, blank or unparseable input. Parse errors are logged rather than
        // thrown.
        return SkinManager.parseColorString(colorString)
    }

    /**
     * 从资源获取颜色
     */
    @JvmStatic
    fun getColorFromResource(context: Context, resId: Int): Int {
        // Reads the resource directly and ignores the skin state.
        return ContextCompat.getColor(context, resId)
    }

    // ==================== Drawable 相关方法 ====================

    /**
     * 对 Drawable 着色
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        // Null in gives null out. Otherwise the drawable is tinted whatever the skin switch says.
        if (drawable == null) return null
        return SkinViewHelper.tintDrawable(drawable, color)
    }

    /**
     * 对 Drawable 应用当前主题色着色
     */
    @JvmStatic
    fun tintDrawableWithTheme(drawable: Drawable?): Drawable? {
        // With the skin off, the same drawable instance comes back untinted.
        if (drawable == null || !SkinManager.isSkinEnabled()) return drawable
        return SkinViewHelper.tintDrawable(drawable, getThemeColor())
    }

    // ==================== View 相关方法 ====================

    /**
     * 设置 View 背景颜色
     */
    @JvmStatic
    fun setViewBackgroundColor(view: View?, color: Int) {
        if (view == null) return
        // Not gated by the skin switch.
        view.setBackgroundColor(color)
    }

    /**
     * 设置 View 背景为皮肤主题色
     */
    @JvmStatic
    fun setViewBackgroundTheme(view: View?) {
        // With the skin off, the existing background is left untouched rather than reset.
        if (view == null || !SkinManager.isSkinEnabled()) return
        view.setBackgroundColor(getThemeColor())
    }

    /**
     * 着色 ImageView
     */
    @JvmStatic
    fun tintImageView(imageView: ImageView?, color: Int) {
        if (imageView == null) return
        // SRC_IN keeps the image's alpha mask and replaces its colors with the given color.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * 着色 ImageView 为皮肤主题色
     */
    @JvmStatic
    fun tintImageViewWithTheme(imageView: ImageView?) {
        // Skipped while the skin is off, so a tint set earlier stays until clearImageViewTint
        // removes it.
        if (imageView == null || !SkinManager.isSkinEnabled()) return
        tintImageView(imageView, getThemeColor())
    }

    /**
     * 清除 ImageView 着色
     */
    @JvmStatic
    fun clearImageViewTint(imageView: ImageView?) {
        if (imageView == null) return
        // Removes any color filter, whether it came from these helpers or elsewhere.
        imageView.clearColorFilter()
    }
}
