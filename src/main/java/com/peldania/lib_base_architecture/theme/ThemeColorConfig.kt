/*
 * Holds app-wide theme colour strings in one shared, mutable object, with every field starting as
 * null. ThemeColorUtils reads some of these fields. It falls back to bundled resource colours when
 * a field is null or empty, and adds a missing leading # before parsing.
 */
package com.peldania.lib_base_architecture.theme

/**
 * 主题色配置
 */
object ThemeColorConfig {
    // App主色
    var brand: String? = null
    // App辅色
    var brand2: String? = null
    // 按钮可用文字颜色
    var lightText: String? = null
    // 普通文字
    var text: String? = null
    // 分割线
    var separatorLine: String? = null
    // App背景色
    var mainBackground: String? = null
    var secondaryText: String? = null
    var tertiaryText: String? = null
    var secondaryBackground: String? = null

    var brand2Disable: String? = null
    var brand2Highlight: String? = null
    var brandDisable: String? = null
    var brandHighlight: String? = null
    var hudBackground: String? = null
    var linkText: String? = null

    var maskBackground: String? = null
    var stateError: String? = null
    var stateSafe: String? = null
    var stateWarning: String? = null
    var inputLineDisable: String? = null
    var inputLineEnable: String? = null
}
