/*
 * Routes each LogLevel to the matching RaltaraLogUtils call: FATAL and ERROR share the error
 * channel, and OFF emits nothing. The three directory fields are mutable shared strings that stay
 * empty until something assigns them.
 */
package com.prinodex.kmpbase.logger

import com.raltara.loglibs.RaltaraLogUtils

internal object PlatformLog {

    var logDirectory = ""
    var crashLogDirectory = ""
    var adLogDirectory = ""

    fun log(level: LogLevel, tag: String, msg: String) {
        when (level) {
            LogLevel.FATAL, LogLevel.ERROR -> RaltaraLogUtils.e(tag, msg)
            LogLevel.WARNING -> RaltaraLogUtils.w(tag, msg)
            LogLevel.INFO -> RaltaraLogUtils.i(tag, msg)
            LogLevel.DEBUG -> RaltaraLogUtils.d(tag, msg)
            LogLevel.VERBOSE -> RaltaraLogUtils.v(tag, msg)
            LogLevel.OFF -> Unit
        }
    }
}
