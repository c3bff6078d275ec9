/*
 * Defines a fixed palette as Color values built from ARGB literals, where the top byte is alpha.
 * Each token is a getter, so every read builds its Color anew instead of reading a stored field.
 */
package com.prinodex.kmpbase.theme

import androidx.compose.ui.graphics.Color

/**
 * Visual color tokens as ARGB values.
 */
object PrinodexColors {
    val pageBackground: Color get() = Color(0xFFF9F9F9)
    val textPrimary: Color get() = Color(0xFF222222)
    val textSecondary: Color get() = Color(0xFF666666)
    val textMuted: Color get() = Color(0xFFB2B2B2)
    val mediaPlaceholder: Color get() = Color(0xFFD9D9D9)
    val textTertiary: Color get() = Color(0xFF999999)
    val primary: Color get() = Color(0xFF2976FF)
    /**
     * Same RGB as primary at alpha 0x29 (41 of 255), about 16% opacity.
     */
    val primarySubtle: Color get() = Color(0x292976FF)
    val textCalendar: Color get() = Color(0xFF333333)
    val white: Color get() = Color(0xFFFFFFFF)
    val black: Color get() = Color(0xFF000000)
    /**
     * Black at alpha 0x73 (115 of 255), about 45% opacity.
     */
    val scrim: Color get() = Color(0x73000000)
    val transparent: Color get() = Color(0x00000000)
    val divider: Color get() = Color(0xFFE2E2E2)
    val dividerStrong: Color get() = Color(0xFFCCCCCC)
    val controlDivider: Color get() = Color(0xFFBBBBBB)
}
