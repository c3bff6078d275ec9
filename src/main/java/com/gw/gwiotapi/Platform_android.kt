/*
 * Implements Platform for Android: initialize stores the Application from the options, and
 * createRoomDatabase builds the Room database from it, so initialize must run first.
 */
package com.gw.gwiotapi

import android.app.Application
import androidx.room.Room
import com.gw.gwiotapi.database.DB_FILE_NAME
import com.gw.gwiotapi.database.GwDatabase
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.LanguageCode
import java.net.URL
import java.util.Locale

internal object AndroidPlatform : Platform {
    lateinit var app: Application

    override val type: Platform.Type = Platform.Type.Android

    override fun initialize(opts: InitOptions): GWResult<Unit> {
        app = opts.app
        return GWResult.Success()
    }

    override suspend fun initializeAsync(opts: InitOptions): GWResult<Unit> {
        return GWResult.Success()
    }

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun defaultLanguage(): LanguageCode {
        val locale = Locale.getDefault()
        // Chinese is split by script or region: zh-Hant, or zh with TW, HK or MO, gives ZH_HANT,
        // and every other zh locale gives ZH_HANS.
        if (locale.language == "zh") {
            val hant = locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")
            return if (hant) LanguageCode.ZH_HANT else LanguageCode.ZH_HANS
        }
        // Other languages match an entry by isoCode, and a language with no matching entry falls
        // back to EN.
        return LanguageCode.entries.firstOrNull { it.isoCode == locale.language } ?: LanguageCode.EN
    }

    override fun downloadProductConfigFile(url: String): GWResult<String> {
        return try {
            // Reads the whole response synchronously on the calling thread; any exception, such as
            // a network or malformed-URL error, becomes a Failure.
            GWResult.Success(URL(url).readText())
        } catch (e: Exception) {
            GWResult.Failure(e)
        }
    }

    override fun createRoomDatabase(): GwDatabase {
        return Room.databaseBuilder(app, GwDatabase::class.java, DB_FILE_NAME).build()
    }
}

internal fun getPlatform(): Platform = AndroidPlatform
