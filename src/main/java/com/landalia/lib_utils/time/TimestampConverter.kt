package com.landalia.lib_utils.time

object TimestampConverter {

    /** A Unix time in seconds or milliseconds, as milliseconds (values below 10^12 are seconds). */
    @JvmStatic
    fun convertToMilliseconds(timestamp: Long): Long =
        if (timestamp in 1 until 1_000_000_000_000L) timestamp * 1000 else timestamp
}
