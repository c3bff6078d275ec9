package com.prinodex.kmpbase.gwble.internal.log

import com.norlenex.kable.logs.LogEngine
import com.prinodex.kmpbase.logger.GWLog

/**
 * Kable 日志输出到 GWLog，tag 加上 GWBLE 前缀。
 */
internal object KableLogEngine : LogEngine {
    override fun info(throwable: Throwable?, tag: String, message: String) {
        GWLog.i(makeTag(tag), if (throwable == null) message else "$message: $throwable")
    }

    override fun warn(throwable: Throwable?, tag: String, message: String) {
        GWLog.w(makeTag(tag), if (throwable == null) message else "$message: $throwable")
    }
}
