/*
 * Ordered log levels, each carrying an int from 0 (OFF) to 6 (VERBOSE); fromString turns text into
 * a level.
 */
package com.prinodex.drarilia.features.debugtools.api.model.output

import java.util.Locale
import kotlin.text.equals

enum class DebugLogLevel(val value: Int) {
    /**
     * 关闭内容
     */
    OFF(0),

    /**
     * 致命错误
     */
    FATAL(1),

    /**
     * 错误
     */
    ERROR(2),

    /**
     * 警告
     */
    WARNING(3),

    /**
     * 信息
     */
    INFO(4),

    /**
     * 调试
     */
    DEBUG(5),

    /**
     * 详细
     */
    VERBOSE(6);


    companion object {
        fun fromString(name: String): DebugLogLevel {
            // "warn" in any letter case is mapped to WARNING, since no constant has that name.
            val logLevelName = if (name.equals("warn", ignoreCase = true)) {
                "WARNING"
            } else name;
            return try {
                // Uppercasing with Locale.ROOT keeps the match independent of the device locale,
                // so "info" becomes INFO and unknown text falls to the catch.
                DebugLogLevel.valueOf(logLevelName.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                DEBUG // 默认返回DEBUG
            }
        }
    }


}
