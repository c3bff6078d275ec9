package com.prinodex.kmpsaas.accountmgr.platform.time

import kotlinx.datetime.Clock

/**
 * 基于系统时间实现的 TimeProvider（默认实现）。
 * 使用 kotlinx-datetime 获取 UTC 时间。
 */
object SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis(): Long {
        // Wall-clock epoch milliseconds, not monotonic: a device clock change can make later
        // readings smaller.
        return Clock.System.now().toEpochMilliseconds()
    }
}
