/*
 * Saves the chosen Language under its constant name and applies it. The saved name is parsed again
 * on every read. The resulting locale, or the system locale for SYSTEM, becomes the JVM default
 * and is written into the application's resources and, when an activity is given, into the
 * activity's resources.
 */
package com.gw.cp_mine.kits

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.entity.Language
import com.landalia.base_appenv.AppEnv
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageMgr @Inject constructor() : ILanguageMgr {

    companion object {
        private const val SP_NAME = "mine_language"
        private const val KEY_LANGUAGE = "app_language"
    }

    private val sp by lazy { AppEnv.APP.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    /**
     * Renaming a constant makes a previously saved name fall back to SYSTEM.
     */
    override fun getAppLanguage(): Language = Language.of(sp.getString(KEY_LANGUAGE, null))

    override fun saveAppLocaleLanguage(language: Language) {
        sp.edit().putString(KEY_LANGUAGE, language.name).apply()
    }

    override fun applyAppLanguage(activity: Activity?, newConfig: Configuration?) {
        // Resources.getSystem() reflects the device setting rather than this app's overrides, so
        // choosing SYSTEM again restores the device locale.
        val locale = getAppLanguage().locale ?: Resources.getSystem().configuration.locale
        Locale.setDefault(locale)
        // listOfNotNull drops the activity entry when activity is null, so then only the
        // application's resources are updated.
        listOfNotNull(AppEnv.APP.resources, activity?.resources).forEach { res ->
            val config = Configuration(newConfig ?: res.configuration)
            config.setLocale(locale)
            res.updateConfiguration(config, res.displayMetrics)
        }
    }
}
