/*
 * Shared prefix and suffix strings for log and crash file names.
 */
package com.peldania.log

object Constants {
    const val XCRASH_PREFIX = "tombstone_"
    const val APP_LOG_PREFIX = "Jalvovel_Log_"
    const val APP_LOG_CACHE_PREFIX = "xlog"
    const val APP_LOG_XCRASH_END = "xcrash"
}
