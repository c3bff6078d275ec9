/*
 * Declares string language and country getters, a country setter, a Locale getter, and
 * initialization taking a nullable activity and configuration.
 */
package com.gw.cp_mine.api.kapi

import android.app.Activity
import android.content.res.Configuration
import java.util.Locale

interface ILocaleApi {
    fun getCurrentLanguage(): String
    fun getCurrentCountry(): String
    fun setCurrentCountry(country: String)
    fun initAppLanguage(activity: Activity?, newConfig: Configuration?)
    fun getCurrentLanguageLocale(): Locale
}
