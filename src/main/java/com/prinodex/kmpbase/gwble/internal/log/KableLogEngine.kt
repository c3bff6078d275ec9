/*
 * Adapts the Kable BLE library's logging interface to GWLog, so the library's messages go through
 * the app's logger. Each level maps to the GWLog method of the same name. A throwable is appended
 * to the message as its toString text, not as a stack trace.
 */
package com.prinodex.kmpbase.gwble.internal.log

import com.juul.kable.logs.LogEngine
import com.prinodex.kmpbase.logger.GWLog

/**
 * Kable 日志输出到 GWLog，tag 加上 GWBLE 前缀。
 */
internal object KableLogEngine : LogEngine {
    override fun verbose(throwable: Throwable?, tag: String, message: String) {
        GWLog.v(makeTag(tag), withThrowable(throwable, message))
    }

    override fun debug(throwable: Throwable?, tag: String, message: String) {
        GWLog.d(makeTag(tag), withThrowable(throwable, message))
    }

    override fun info(throwable: Throwable?, tag: String, message: String) {
        GWLog.i(makeTag(tag), withThrowable(throwable, message))
    }

    override fun warn(throwable: Throwable?, tag: String, message: String) {
        GWLog.w(makeTag(tag), withThrowable(throwable, message))
    }

    override fun error(throwable: Throwable?, tag: String, message: String) {
        GWLog.e(makeTag(tag), withThrowable(throwable, message))
    }

    /**
     * GWLog has no assert or fatal method, so assert-level messages are logged as errors.
     */
    override fun assert(throwable: Throwable?, tag: String, message: String) {
        GWLog.e(makeTag(tag), withThrowable(throwable, message))
    }

    private fun withThrowable(throwable: Throwable?, message: String) =
        if (throwable == null) message else "$message: $throwable"
}
