/*
 * Converts a Long to base 32 text, so 33 gives "11".
 */
package com.peldania.lib_utils

/**
 * 进制转换
 */
object DigitsUtils {
    @JvmStatic
    fun decimalToBase32(value: Long): String = value.toString(32)
}
