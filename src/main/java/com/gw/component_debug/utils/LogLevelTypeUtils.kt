/*
 * Maps an int to the first LogLevelType whose value matches, falling back to DEBUG.
 */
package com.gw.component_debug.utils

/**
 * @Description:     LogLevelType 工具类
 */
object LogLevelTypeUtils {

    /**
     * 将int型转换为LogLevelType ,
     */
    fun getLogLevelType(value: Int): LogLevelType {
        return LogLevelType.values().firstOrNull { it.value == value } ?: LogLevelType.DEBUG
    }

}
