/*
 * Declares the platform-specific services the shared code needs: initialization, clock, default
 * language, config download and database creation. The implementation is resolved lazily and only
 * once, through getPlatform, on first use of platform.
 */
package com.gw.gwiotapi

import com.gw.gwiotapi.database.GwDatabase
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.LanguageCode

const val gwIotApiVersion = "1.0.0"

internal interface Platform {
    enum class Type {
        Android, iOS
    }

    val type: Type

    fun initialize(opts: InitOptions): GWResult<Unit>

    suspend fun initializeAsync(opts: InitOptions): GWResult<Unit>

    fun currentTimeMillis(): Long

    fun defaultLanguage(): LanguageCode

    fun downloadProductConfigFile(url: String): GWResult<String>

    fun createRoomDatabase(): GwDatabase
}

internal val platform: Platform by lazy { getPlatform() }
