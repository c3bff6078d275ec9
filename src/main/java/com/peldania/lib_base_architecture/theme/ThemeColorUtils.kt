/*
 * Turns the colour strings in ThemeColorConfig into Android colour ints. Each getter checks a
 * single config field. If that field is null or empty, the getter returns a resource colour
 * through the given Context. Otherwise the string gets a leading # if needed and is parsed with
 * Color.parseColor. Fields are read on every call, so a change to ThemeColorConfig shows up in the
 * next lookup.
 */
package com.peldania.lib_base_architecture.theme

import android.content.Context
import android.graphics.Color
import com.peldania.resource.R

/**
 * 主题色管理
 */
object ThemeColorUtils {

    /**
     * Adds a # only when the value lacks one, so "FF0000" becomes "#FF0000" while "#FF0000" is
     * returned as is. Null or empty input comes back as an empty string, though the getters never
     * pass such values.
     */
    private fun ensureColorPrefix(color: String?): String {
        return when {
            color.isNullOrEmpty() -> color ?: ""
            color.startsWith("#") -> color
            else -> "#$color"
        }
    }

    /** 获取或默认App色 */
    fun getAppThemeColor(context: Context): Int {
        return if (ThemeColorConfig.brand.isNullOrEmpty()) {
            context.resources.getColor(R.color.color_2ca74d)
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad config value fails here instead of falling back to the resource colour.
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.brand))
        }
    }

    /** 获取或默认App辅色 */
    fun getAppSecondThemeColor(context: Context): Int {
        return if (ThemeColorConfig.brand2.isNullOrEmpty()) {
            context.resources.getColor(R.color.color_279645)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.brand2))
        }
    }

    /** 获取或默认主背景色 */
    fun getMainBackground(context: Context): Int {
        return if (ThemeColorConfig.mainBackground.isNullOrEmpty()) {
            context.resources.getColor(R.color.color_f2f3f6)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.mainBackground))
        }
    }

    /** 获取或默认次要背景色 */
    fun getSecondaryBackground(context: Context): Int {
        return if (ThemeColorConfig.secondaryBackground.isNullOrEmpty()) {
            context.resources.getColor(R.color.color_000000_5)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.secondaryBackground))
        }
    }

    /** 获取或默认点亮色 */
    fun getLightTextColor(context: Context): Int {
        return if (ThemeColorConfig.lightText.isNullOrEmpty()) {
            context.resources.getColor(R.color.color_ffffff)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.lightText))
        }
    }

    /** 获取或默认可用文本色 */
    fun getTextEnableColor(context: Context): Int {
        return if (ThemeColorConfig.text.isNullOrEmpty()) {
            context.resources.getColor(R.color.btn_text_color_enable)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.text))
        }
    }

    /** 获取或默认次要文本色 */
    fun getSecondaryTextColor(context: Context): Int {
        return if (ThemeColorConfig.secondaryText.isNullOrEmpty()) {
            context.resources.getColor(R.color.btn_dev_upgrade_stroke_color)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.secondaryText))
        }
    }

    /** 获取或默认参考文本色 */
    fun getTertiaryTextColor(context: Context): Int {
        return if (ThemeColorConfig.tertiaryText.isNullOrEmpty()) {
            context.resources.getColor(R.color.btn_dev_upgrade_solid_color)
        } else {
            Color.parseColor(ensureColorPrefix(ThemeColorConfig.tertiaryText))
        }
    }
}
