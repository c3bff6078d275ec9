/*
 * Maps the language of a Context's configuration locale to fixed integer region codes, and tests
 * the JVM default locale for country CN or language zh.
 */
package com.landalia.base_gw_utils.locale

import android.content.Context

import java.util.Locale

object LocaleUtils {

    private fun getSystemLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]!!
    }

    /**
     * Matches on the language of the first configuration locale; any language not listed yields 1.
     */
    fun getRegionCode(context: Context): Int {
        val locale = getSystemLocale(context)
        return when (locale.language) {
            "cs" -> 18
            "de" -> 5
            "fa" -> 15
            "fr" -> 7
            "id" -> 16
            "it" -> 9
            "ja" -> 11
            "ko" -> 6
            "ms" -> 17
            "nl" -> 20
            "pl" -> 13
            "pt" -> {
                // Portuguese is split by country: pt-BR gives 8, and any other pt locale gives 1,
                // the same value as the fallback.
                if (locale.country == "BR") {
                    8
                } else {
                    1
                }
            }
            "ru" -> 10
            "sk" -> 19
            "es" -> 12
            "th" -> 3
            "tr" -> 14
            "vi" -> 4
            "zh" -> 2
            else -> 1
        }
    }

    /**
     * 是否中国
     */
    fun isCN(): Boolean {
        // Reads Locale.getDefault rather than a Context configuration, so it can disagree with
        // getRegionCode when the two locales differ.
        return Locale.getDefault().country.equals("CN", ignoreCase = true)
    }

    /**
     * 是否中文语言
     */
    fun isZhLanguage(): Boolean {
        return Locale.getDefault().language.equals("zh", ignoreCase = true)
    }
}
