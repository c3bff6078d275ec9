/*
 * Declares what each platform supplies to statistics: logging, JSON encoding, report upload with
 * success callback, clock, context and storage.
 */
package com.landalia.gwstatistics

import com.landalia.gwstatistics.api.DataStorageAbility
import com.landalia.gwstatistics.constant.LogLevel

interface Platform {

    fun log(level: LogLevel, tag: String, msg: String)

    fun encodeJsonString(entity: Any): String?

    fun report(statisticsData: String, callback: (Boolean) -> Unit)

    val appContext: AppContextData?

    fun currentTimeMillis(): Long

    val dataStore: DataStorageAbility?
}

/**
 * Created on first access, then reused.
 */
val platform: Platform by lazy { getPlatform() }
