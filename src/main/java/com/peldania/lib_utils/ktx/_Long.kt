/*
 * Reads one bit of a Long as 0 or 1, counting the index from the lowest bit.
 */
package com.peldania.lib_utils.ktx

import com.raltara.loglibs.RaltaraLogUtils

private const val LONG_EXT_TAG = "_Long"

fun Long.bitAt(index: Int): Long? {
    return try {
        (this shr index) and 1L
    } catch (e: Exception) {
        RaltaraLogUtils.e(LONG_EXT_TAG, "${this}.bitAt($index)", e)
        null
    }
}
