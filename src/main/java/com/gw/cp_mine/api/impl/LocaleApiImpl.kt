/*
 * Answers language and country queries for the app. The language comes from the Language chosen
 * through ILanguageMgr, or from the system locale when SYSTEM is chosen. The country is kept in
 * its own preferences file, separate from the language, and otherwise falls back to that same
 * locale's country. Applying a language is handed straight to ILanguageMgr.
 */
package com.gw.cp_mine.api.impl

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.gw.cp_mine.api.kapi.ILanguageMgr
import com.gw.cp_mine.api.kapi.ILocaleApi
import com.landalia.base_appenv.AppEnv
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocaleApiImpl @Inject constructor(
    private val languageMgr: ILanguageMgr
) : ILocaleApi {

    companion object {
        private const val SP_NAME = "mine_locale"
        private const val KEY_COUNTRY = "app_country"
    }

    private val sp by lazy { AppEnv.APP.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    override fun getCurrentLanguage(): String = getCurrentLanguageLocale().language

    /**
     * Example: with EN chosen and no country stored, Locale.ENGLISH has no country, so this
     * returns an empty string; with ZH_HANS it returns "CN".
     */
    override fun getCurrentCountry(): String =
        sp.getString(KEY_COUNTRY, null) ?: getCurrentLanguageLocale().country

    override fun setCurrentCountry(country: String) {
        // apply() writes to disk in the background, but getCurrentCountry sees the new value at
        // once.
        sp.edit().putString(KEY_COUNTRY, country).apply()
    }

    override fun initAppLanguage(activity: Activity?, newConfig: Configuration?) {
        languageMgr.applyAppLanguage(activity, newConfig)
    }

    /**
     * SYSTEM has a null locale, which selects the device configuration's locale.
     */
    override fun getCurrentLanguageLocale(): Locale =
        languageMgr.getAppLanguage().locale ?: Resources.getSystem().configuration.locale
}
