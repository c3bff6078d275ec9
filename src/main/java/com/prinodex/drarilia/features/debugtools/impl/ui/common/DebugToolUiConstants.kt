/*
 * Holds the shared glyph and title strings for the debug-tool screens; DebugToolTopBar reads
 * BACK_ARROW from here.
 */
package com.prinodex.drarilia.features.debugtools.impl.ui.common

object DebugToolUiConstants {
    // 页面右侧的 > 指示符文本
    const val NAV_ARROW: String = "›"

    // 页面左侧返回箭头符号（放大）
    const val BACK_ARROW: String = "‹"

    // 页面顶部的主标题（不带返回箭头）
    const val TITLE_DEBUG_TOOL: String = "开发者"

    // 枚举项展开/收起的小箭头
    const val ENUM_ARROW: String = "▾"
}
