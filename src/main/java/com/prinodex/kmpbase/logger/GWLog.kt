/*
 * Short helpers that forward each tag and text to PlatformLog at a fixed level; there is no helper
 * for FATAL.
 */
package com.prinodex.kmpbase.logger

object GWLog {
    fun v(tag: String, text: String) = PlatformLog.log(LogLevel.VERBOSE, tag, text)

    fun d(tag: String, text: String) = PlatformLog.log(LogLevel.DEBUG, tag, text)

    fun i(tag: String, text: String) = PlatformLog.log(LogLevel.INFO, tag, text)

    fun w(tag: String, text: String) = PlatformLog.log(LogLevel.WARNING, tag, text)

    fun e(tag: String, text: String) = PlatformLog.log(LogLevel.ERROR, tag, text)
}
